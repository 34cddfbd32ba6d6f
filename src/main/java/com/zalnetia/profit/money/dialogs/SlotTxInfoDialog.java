/*
 * Full-screen dialog that shows a payment-method icon and asks for an email address. newInstance
 * puts the icon resource id into the fragment arguments; initViews reads it back, sets the icon
 * and wires the confirm and close buttons, while initData stretches the window to the screen size.
 * Confirming with a blank field only shows a toast and leaves the dialog open. Otherwise it shows
 * a success toast, notifies the optional OnSubmitListener and dismisses.
 */
package com.zalnetia.profit.money.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;

import unnamed.ToastUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;

public class SlotTxInfoDialog extends MyBaseDialogFragment {
    public interface OnSubmitListener {
        void onSubmit();
    }

    /**
     * Optional submit hook set through setCallback; when null, a valid submit still toasts and
     * dismisses.
     */
    public OnSubmitListener callback;
    @BindView(R.id.iv_pay_icon)
    public ImageView iv_pay_icon;
    @BindView(R.id.but_qd)
    public TextView but_qd;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    /**
     * Drawable resource id of the payment icon; stays 0 when the fragment has no arguments, and
     * the icon is then left as the layout defines it.
     */
    public int payImg;


    public static SlotTxInfoDialog newInstance(int payImg) {
        final Bundle args = new Bundle();
        args.putInt("payImg", payImg);
        SlotTxInfoDialog fragment = new SlotTxInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // dialog is held by the base class; sizing is skipped while it has not been created.
        if (dialog != null) {
            // 设置dialog宽度和高度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();


            layoutParams.width = DisplayUtil.getScreenWidth();
            layoutParams.height = DisplayUtil.getScreenHeight();

            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The PayPal mipmap is only a fallback for a bundle without the "payImg" key;
            // newInstance always supplies it.
            payImg = bundle.getInt("payImg", R.mipmap.fun_game_pay_type_paypal);
            iv_pay_icon.setBackgroundResource(payImg);
        }
        but_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes input of only spaces count as empty, so it is rejected like an empty
                // field.
                if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    ToastUtil.show(MyApplication.getAppContext().getString(R.string.content_empty));
                } else {
                    ToastUtil.show(MyApplication.getAppContext().getString(R.string.slot_tx_success));
                    // The callback is read through the static accessor from inside the anonymous
                    // listener and is only invoked when non-null.
                    if (getCallback(SlotTxInfoDialog.this) != null) {
                        getCallback(SlotTxInfoDialog.this).onSubmit();
                    }
                    dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.word_dialog_tx_info04;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    public void setCallback(OnSubmitListener callback) {
        this.callback = callback;
    }

    public static OnSubmitListener getCallback(SlotTxInfoDialog dialog) {
        return dialog.callback;
    }
}
