/*
 * Shows a full-screen tip dialog that cannot be cancelled and closes when its animated sure button
 * is tapped. initViews copies message into tv1 once, during onCreateDialog. setMessage must
 * therefore be called before the dialog is created; later calls do not change the shown text.
 * onCreateDialog also hands native_fl to the base class through setNativeContainer.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.ViewAnimUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;

public class TxTipDialog extends BaseDialogFragment {
    /**
     * Empty by default, so a dialog shown without setMessage displays blank text.
     */
    public String message = "";

    public static TxTipDialog newInstance() {
        return new TxTipDialog();
    }

    /**
     * Plays the click sound before dismissing; this button is the only dismiss path wired here.
     */
    private void onSureClick(View view) {
        MyApplication.playSound(R.raw.click);

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_tip, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside taps do not cancel the Dialog.
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full-screen size with bottom gravity, so the layout itself decides where the visible
        // content sits.
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        lp.height = DisplayUtil.getScreenHeight(); // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // Must run after inflation, since it passes a view found in rootView.
        setNativeContainer(rootView.findViewById(R.id.native_fl));

        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void initViews() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.sure), 1, 1.3f, 1000);
        rootView.findViewById(R.id.sure).setOnClickListener(view -> onSureClick(view));

        ((TextView) rootView.findViewById(R.id.tv1)).setText(message);
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    /**
     * Takes effect only if called before onCreateDialog runs.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
