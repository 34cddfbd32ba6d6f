/*
 * Shows a full-screen, centred dialog that cannot be cancelled and offers two actions: opening
 * Google Play through ResourceUtils, or dismissing. onCreateDialog inflates dialog_tx_success and
 * lets ButterKnife fill the two @BindView fields from that view. It then sizes the window and
 * calls bindEvents, which needs those fields already bound. Each tap logs an analytics event
 * before it acts.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Analytics;
import unnamed.ResourceUtils;

/**
 * 提现成功弹窗
 */
public class TxSuccessDialog extends BaseDialogFragment {
    /**
     * Filled by ButterKnife.bind through TxSuccessDialog_ViewBinding; it is public so that class
     * can assign it.
     */
    @BindView(R.id.rl_go_google)
    public RelativeLayout rl_go_google;
    @BindView(R.id.tv_next_time)
    public TextView tv_next_time;

    public static TxSuccessDialog newInstance() {
        return new TxSuccessDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_success, null);
        // Binding must follow inflation and precede bindEvents; it throws if either id is missing
        // from the layout.
        ButterKnife.bind(this, rootView);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        // Neither Back nor outside taps cancel the Dialog; only tv_next_time calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the whole screen and its content is centred.
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        lp.height = DisplayUtil.getScreenHeight(); // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        bindEvents();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void bindEvents() {
        // Opening the store logs and launches Google Play but leaves this dialog showing.
        rl_go_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_tx_next_go_google", "", "");
                ResourceUtils.openGooglePlay(MyApplication.getAppContext());
            }
        });
        tv_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_tx_success_next_time", "", "");
                dismiss();
            }
        });
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

}
