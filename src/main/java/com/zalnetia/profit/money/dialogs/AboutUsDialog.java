/*
 * Shows a non-cancelable, full-width dialog at the top of the screen with the about text from the
 * cached invite info. If that info is not loaded yet, it requests it and fills the text on
 * success. A close image plays the click sound and dismisses, and the get button gets a 1.0 to 1.1
 * scale animation.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteInfoEntityNew;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ViewAnimUtil;

public class AboutUsDialog extends BaseDialogFragment {
    @BindView(R.id.tv_rules)
    public TextView tvRules;

    /**
     * Takes no arguments; all content comes from AppState or the network.
     */
    public static AboutUsDialog newInstance() {
        AboutUsDialog videoDetailDialog = new AboutUsDialog();
        return videoDetailDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_about_us, null);
        // Binding must come before setupViews, which writes to tvRules.
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // Neither outside touches nor back presses close it; only the close image does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, pinned to the top of the window.
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);

        setupViews();

        return dialog;
    }

    public final void setupViews() {

        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1.0f, 1.1f, 1000L);

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        // Cached info is used when present; a null or empty about text leaves the layout's default
        // text.
        InviteInfoEntityNew inviteInfoEntity = AppState.inviteInfo;
        if (inviteInfoEntity != null) {
            String text = inviteInfoEntity.getAbout();
            if (!TextUtils.isEmpty(text)) {
                tvRules.setText(text);
            }
        } else {
            // 重新请求一次
            SpellApiClient.loadInviteInfoWithCallback(new TaskCallback() {
                @Override
                public void success() {
                    // Relies on the loader having set AppState.inviteInfo before success runs.
                    String text = AppState.inviteInfo.getAbout();
                    if (!TextUtils.isEmpty(text)) {
                        tvRules.setText(text);
                    }
                }

                @Override
                public void fail() {
                }
            });
        }

    }

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Events are ignored by this dialog.
     */
    @Override
    public void handleEvent(EventMessage eventMessage) {

    }
}
