/*
 * Shows a centred dialog with a 280 dp QR code built from the link in the cached share info, with
 * the base class's ad flag turned off. Touching outside closes it, and dialog events are ignored.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.QrCodeUtil;

public class BigQrCodeDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in onCreate, before onCreateDialog builds the view.
        this.showAds = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.BigQRCodeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_big_qr_code, null);
        dialog.setContentView(rootView);
        // Outside touches close it; no cancelable or back-key setting is changed here.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        showQrCode();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Only hands off to the base class.
        super.onDismiss(dialog);
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    /**
     * 显示链接二维码
     */
    public final void showQrCode() {
        ImageView qrCodeImageView = rootView.findViewById(R.id.big_qr_code_iv);
        // AppState.shareInfo and its data must be non-null here, or this throws; the QR bitmap is
        // 280 dp square converted to pixels.
        Bitmap qrcodeBitmap = QrCodeUtil.createQrCode(AppState.shareInfo.getData().getLink(), DisplayUtil.dp2px(280.0f));
        qrCodeImageView.setImageBitmap(qrcodeBitmap);
    }
}
