/*
 * Shows a success screen with a redeemed amount and its code, where the user can copy the code or
 * close the screen. setCode and setAmount must be called before the dialog is created, because
 * initViews reads both fields once while onCreateDialog builds the view. The dialog fills the
 * screen, is placed at the bottom center, is not cancelable and does not close on outside taps,
 * which leaves the close button as the way out.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class LpkSuccessDiaLog extends BaseDialogFragment {
/**
 * The redeem code that is shown and copied; it stays empty until setCode is called.
 */
public String code = "" ;
    /**
     * The amount shown after the currency symbol from ResourceUtils; it stays 0 until setAmount is
     * called.
     */
    public double amount = 0;
    @Override
    public void handleEvent(EventMessage messageEvent) {

    }

    public static LpkSuccessDiaLog newInstance() {
        LpkSuccessDiaLog fragment = new LpkSuccessDiaLog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_lpk_success_tip, null);
        // requireNonNull fails at once if the fragment has no activity when the dialog is built.
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void  initViews(){
        // Logs the show event each time the view is built.
        Analytics.logEvent("word_pay_amazon_show_success","","");
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                dismiss();
            }
        });
        ((TextView)(rootView.findViewById(R.id.withdraw_number_tv))).setText(ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(amount));
        ((TextView)(rootView.findViewById(R.id.tv_code))).setText(MyApplication.getAppContext().getString(R.string.redeem_code)+":"+code);
        ((Button)rootView.findViewById(R.id.but_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy helper reports success as a boolean, and the user sees the matching
                // toast either way.
                if (ResourceUtils.copyToClipboard(code)){
                    ToastUtil.showMessage(MyApplication.getAppContext().getString(R.string.copy_succ));
                }else {
                    ToastUtil.showMessage(MyApplication.getAppContext().getString(R.string.copy_fail));
                }
            }
        });
    }

    public void setCode(String code){
        this.code = code;
    }
    public void setAmount(double amount){
        this.amount = amount;
    }

}
