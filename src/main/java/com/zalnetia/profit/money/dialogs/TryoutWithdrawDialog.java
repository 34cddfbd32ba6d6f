/*
 * Shows a full-screen, non-cancelable dialog anchored to the bottom, with a pulsing open button
 * and a close button. Open sends a trial withdrawal request through SpellApiClient; both buttons
 * dismiss the dialog and call close() on the optional callback.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.RedBagAdCallback;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

public class TryoutWithdrawDialog extends BaseDialogFragment {

    /**
     * Optional; the caller sets it after newInstance, and each use checks for null.
     */
    public RedBagAdCallback dialogCallback;

    public static TryoutWithdrawDialog newInstance() {
        return new TryoutWithdrawDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike TaskDialog, passes false to setBackKeyEnabled.
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        // Combines horizontal centering with bottom gravity, which anchors the window to the
        // bottom edge.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);

        FrameLayout adLayout = rootView.findViewById(R.id.banner_fl);
        // Hands the banner_fl frame to BaseDialogFragment instead of calling addBanner.
        setBannerContainer(adLayout);

        setupViews();

        return dialog;
    }

    public final void setupViews() {
        //返回按钮
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        // Scales the open button between 1.0 and 1.3 over 1000 ms.
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.open), 1.0f, 1.3f, 1000L);
        rootView.findViewById(R.id.open).setOnClickListener(this::onOpenClick);
    }

    private void onOpenClick(View v) {
        MyApplication.playSound(R.raw.click);
        // The request is only started here; this class handles no result from it.
        SpellApiClient.trialWithdraw();
        dismiss();
        // Both buttons call the same close() callback, so the caller cannot tell open from close.
        if (dialogCallback != null) {
            dialogCallback.close();
        }
    }

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
        if (dialogCallback != null) {
            dialogCallback.close();
        }
    }

    @Override
    public void handleEvent(EventMessage message) {}
}
