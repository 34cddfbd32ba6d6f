/*
 * Builds a full-screen dialog that cannot be cancelled, asks for an email address and passes it to
 * a registered OnEmailConfirmListener. onCreateDialog inflates the layout and sizes the window. It
 * then places the content according to the screen height in dp and calls bindEvents, which wires
 * the close icon and the confirm button. EmailClickListener reads emailInput, so bindEvents must
 * run before any click. It rejects empty or @-less input with a toast; otherwise it hands the
 * trimmed text to the listener set through setListener, without dismissing.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.ToastUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Analytics;

public class TxInfoDiaLog04 extends BaseDialogFragment {

    /**
     * Assigned in bindEvents and null until onCreateDialog has run; EmailClickListener depends on
     * that order.
     */
    public EditText emailInput;
    /**
     * Optional receiver of the confirmed address; while null, a valid confirm only plays the click
     * sound.
     */
    public OnEmailConfirmListener listener;

    public static TxInfoDiaLog04 newInstance() {
        return new TxInfoDiaLog04();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_info03, null);
        // requireNonNull throws NullPointerException at once if the fragment is not attached to an
        // activity.
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        // Back and outside taps do not cancel the Dialog, so the close icon is the visible way to
        // leave.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is given the full screen size; gravity then anchors it at the bottom centre.
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        lp.height = DisplayUtil.getScreenHeight(); // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        ViewGroup content = rootView.findViewById(R.id.dialog_content_rl);
        // The cast holds only while dialog_content_rl sits inside a RelativeLayout; any other
        // parent would throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Three height bands in dp. Below 500 the content is centred with nothing added. From 500
        // to 719 it sits at the bottom above margin_banner_height and addBanner fills the root. At
        // 720 and above it uses margin_native_height and addNative. For example, a 640dp-tall
        // screen takes the middle branch.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);

            // This local shadows the field; this.rootView is the inflated layout it is looked up
            // in.
            RelativeLayout rootView = this.rootView.findViewById(R.id.dialog_root_rl);
            addBanner(rootView);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);

            RelativeLayout rootView = this.rootView.findViewById(R.id.dialog_root_rl);
            addNative(rootView);
        }
        // Reassigning the params makes the added rule and bottom margin take effect.
        content.setLayoutParams(params);


        // bindEvents must come after inflation because it looks up its views in rootView.
        bindEvents();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void bindEvents() {
        // Logged each time the dialog is created, not on each click.
        Analytics.logEvent("word_pay_amazon_show_email", "", "");

        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);

                dismiss();
            }
        });
        Button but_qd = rootView.findViewById(R.id.but_qd);
        emailInput = rootView.findViewById(R.id.et_email);
        but_qd.setOnClickListener(new EmailClickListener());
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    public void setListener(OnEmailConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnEmailConfirmListener {
        void onConfirm(String email);
    }

    /**
     * An inner class, so it reads emailInput, listener and getString from the enclosing fragment.
     * It trims the text. Empty input shows input_email; text without "@" shows email_error03;
     * anything else goes to the listener. For example, "  a@b " is passed on as "a@b", while "ab"
     * only shows the error toast.
     */
    public class EmailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MyApplication.playSound(R.raw.click);

            if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.input_email));
                return;
            }

            if (!emailInput.getText().toString().trim().contains("@")) {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.email_error03));
                return;
            }

            if (null != listener) {
                listener.onConfirm(emailInput.getText().toString().trim());
            }
        }
    }
}
