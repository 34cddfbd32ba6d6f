/*
 * Shows a blocking login prompt with two login buttons and a close icon, and reports the user's
 * choice to an OutLoginListener set by the caller. onCreateDialog builds the non-cancelable
 * full-screen window, places the content card by screen height with a banner or native ad, looks
 * up the buttons and then calls initView. initView attaches click listeners, and
 * OutLoginClickListener dispatches on view id, logs analytics and forwards the choice to the
 * listener.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ViewAnimUtil;

public class OutLoginDialog extends BaseDialogFragment {

    public RelativeLayout googleButton;
    public RelativeLayout facebookButton;
    public OutLoginListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_out_login, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // With cancel, outside touch and back all off, and no dismiss call in this class, closing
        // the dialog is left to whoever implements the listener.
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        ViewGroup contentLayout = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        // Below 500dp the card is centred with no ad; from 500 to 719 it sits above a banner; from
        // 720 up it sits above a native ad.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            RelativeLayout rootRelativeLayout = rootView.findViewById(R.id.dialog_root_rl);
            addBanner(rootRelativeLayout);
        } else {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            RelativeLayout rootRelativeLayout = rootView.findViewById(R.id.dialog_root_rl);
            addNative(rootRelativeLayout);
        }
        contentLayout.setLayoutParams(layoutParam);
        // The buttons must be found before initView, which dereferences them to attach listeners.
        googleButton = rootView.findViewById(R.id.but_google_login);
        facebookButton = rootView.findViewById(R.id.but_facebook_login);
        // Logged once per dialog creation, before any button is tapped.
        Analytics.logEvent("word_newuser_login", "", "");
        initView();
        return dialog;
    }

    public final void initView() {
        View getText = rootView.findViewById(R.id.tv_get);
        ViewAnimUtil.startScaleAnim(getText, 1.0f, 1.1f, 1000L);
        // Each view gets its own listener instance; they behave alike because dispatch depends
        // only on the clicked view's id.
        rootView.findViewById(R.id.closeIv).setOnClickListener(new OutLoginClickListener());
        googleButton.setOnClickListener(new OutLoginClickListener());
        facebookButton.setOnClickListener(new OutLoginClickListener());
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    /**
     * An inner, non-static class, so it can read the enclosing dialog's listener field at click
     * time.
     */
    public class OutLoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.but_google_login:
                    // If no listener is set, login taps neither log nor act.
                    if (listener != null) {
                        Analytics.logEvent("word_newuser_login_google", "", "");
                        listener.onGoogleLogin();
                    }
                    break;
                case R.id.but_facebook_login:
                    if (listener != null) {
                        Analytics.logEvent("word_newuser_login_facebook", "", "");
                        listener.onFacebookLogin();
                    }
                    break;
                case R.id.closeIv:
                    Analytics.logEvent("word_newuser_login_close", "", "");
                    MyApplication.playSound(R.raw.click);
                    // The sound and analytics for close always fire, but the listener callback and
                    // the LOGIN_CLOSED EventBus post happen only when a listener is set.
                    if (listener != null) {
                        listener.onLoginClose();
                        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.LOGIN_CLOSED));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must be set before the user taps; taps made while it is null are dropped.
     */
    public void setListener(OutLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two login choices and for closing; they run on the click thread.
     */
    public interface OutLoginListener {

        void onFacebookLogin();

        void onGoogleLogin();

        void onLoginClose();
    }
}
