/*
 * Shows a full-screen dialog anchored to the bottom that offers a choice between logging in and
 * giving up, along with the most the user could withdraw after logging in. onCreateDialog places
 * the content block according to screen height, adding a banner or a native ad slot to the root
 * layout. It then finds the views and hands off to bindActions for listeners and text. Give up
 * posts a GIVE_UP event on the default EventBus and then calls callback.onGiveUp. Login only calls
 * callback.onLogin. Neither button dismisses the dialog itself. The host assigns the public
 * callback field.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ViewAnimUtil;

public class HaveNotTxDialog extends BaseDialogFragment {

    public TextView maxGetTv;
    public Button giveUpButton, loginButton;
    /**
     * Hooks through which the host reacts to the two buttons. Each one runs after its analytics
     * event has been logged.
     */
    public interface ActionCallback {
        void onLogin();

        void onGiveUp();
    }


    @Override
    public void handleEvent(EventMessage baseResponse) {

    }

    /**
     * May stay null. Clicks still log, and give up still posts its bus event, without it.
     */
    public ActionCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Close icon path: it logs, plays the click sound and dismisses, with no bus event and no
     * callback call. Closing this way is not reported as a give-up.
     */
    private void onGiveUpClick(View view) {
        Analytics.logEvent("word_giveup_close", "", "");
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * One listener type serves both buttons and dispatches on the clicked view's id. Each button
     * gets its own instance, but the instances behave the same.
     */
    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.but_give_up:
                    Analytics.logEvent("word_giveup_giveup", "", "");
                    // Bus subscribers hear about the give-up before the callback runs, and they
                    // hear about it even when callback is null.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(EventMessage.EventType.GIVE_UP));
                    if (callback != null) {
                        callback.onGiveUp();
                    }
                    break;
                case R.id.but_login:
                    Analytics.logEvent("word_giveup_login", "", "");
                    if (callback != null) {
                        callback.onLogin();
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_have_not_tx, null);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        ViewGroup contentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentRl.getLayoutParams();
        // Screen height in dp picks one of three layouts. Below 500, the content is centered with
        // no ad. From 500 to 719, it sits at the bottom above a banner. From 720 up, it sits above
        // a native ad slot. A 640 dp screen, for example, takes the banner branch.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            //隐藏banner和广告占位图
            contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            if (DisplayUtil.getScreenHeightDp() < 720) {
                //显示banner,隐藏广告占位图
                contentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The bottom margin matches the banner height so the content block sits above the
                // banner added to the root layout instead of overlapping it.
                contentLp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
                RelativeLayout rootContentLl = rootView.findViewById(R.id.dialog_root_rl);
                addBanner(rootContentLl);//添加banner
            } else {
                //显示广告占位图,隐藏banner
                contentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                contentLp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
                RelativeLayout rootContentLl = rootView.findViewById(R.id.dialog_root_rl);
                addNative(rootContentLl);//添加广告位
            }
        }
        // Setting the params back applies the added rule and margin to the content view.
        contentRl.setLayoutParams(contentLp);

        giveUpButton = rootView.findViewById(R.id.but_give_up);
        loginButton = rootView.findViewById(R.id.but_login);
        maxGetTv = rootView.findViewById(R.id.tv_max_get);
        // bindActions needs the three views found just above, so it must run after these lookups.
        bindActions();
        return dialog;
    }

    public final void bindActions() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1f, 1.1f, 1000);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onGiveUpClick);
        giveUpButton.setOnClickListener(new ButtonClickListener());
        loginButton.setOnClickListener(new ButtonClickListener());
        // The maximum amount is filled in only when the invite reward config is loaded. Otherwise,
        // tv_max_get keeps whatever text the layout gives it.
        if (AppState.inviteInfo != null && AppState.inviteInfo.getReward_config() != null) {
            // The reward total comes as a decimal string. It is parsed and multiplied by the
            // user's coin multiple through CoinUtil.multiply, then cast to int, which drops the
            // fraction: 12.9 shows as 12. AppState.userInfo is read without a check, so it has to
            // be loaded whenever reward config is.
            double coin = CoinUtil.multiply(Double.parseDouble(AppState.inviteInfo.getReward_config().getReward_total_money()), AppState.userInfo.getCoin_multiple());
            String maxGetStr = String.format(MyApplication.getInstance().getString(R.string.login_can_tx), String.valueOf((int) (coin)));
            maxGetTv.setText(maxGetStr);
        }
    }
}
