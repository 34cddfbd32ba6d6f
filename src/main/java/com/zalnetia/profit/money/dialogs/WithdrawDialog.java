/*
 * Shows a full-screen dialog that cannot be cancelled, with a close icon and an animated open
 * button, reporting through an optional RedBagAdCallback. Closing plays a click, dismisses and
 * calls callback.close. Opening plays a click and calls SpellApiClient.withdrawSuperDouble, then
 * dismisses and calls close without waiting for the result. callback.onSuccess comes only from
 * that request's success path; its fail path calls nothing. onCreateDialog gives banner_fl to the
 * base class through setBannerContainer.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.ViewAnimUtil;
import unnamed.SpellApiClient;
import unnamed.RedBagAdCallback;
import unnamed.DisplayUtil;
import unnamed.TaskCallback;
import unnamed.EventMessage;

public class WithdrawDialog extends BaseDialogFragment {
    /**
     * Assigned directly by the caller; while null, both buttons only dismiss.
     */
    public RedBagAdCallback callback;

    public static WithdrawDialog newInstance() {
        return new WithdrawDialog();
    }

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);

        dismiss();
        if (null != callback) {
            callback.close();
        }
    }

    private void onOpenClick(View view) {
        MyApplication.playSound(R.raw.click);

        // dismiss and close follow this call directly, so onSuccess may reach the callback after
        // the dialog is already gone.
        SpellApiClient.withdrawSuperDouble(new TaskCallback() {
            @Override
            public void success() {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail() {

            }
        });
        dismiss();
        if (null != callback) {
            callback.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        lp.height = DisplayUtil.getScreenHeight(); // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // Must run after inflation because it passes a view found in rootView.
        setBannerContainer(rootView.findViewById(R.id.banner_fl));

        initViews();
        return dialog;
    }

    public final void initViews() {
        // Forced visible whatever the layout sets, so the close path is always offered.
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(view -> onCloseClick(view));
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.open), 1, 1.3f, 1000);
        rootView.findViewById(R.id.open).setOnClickListener(view -> onOpenClick(view));
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
