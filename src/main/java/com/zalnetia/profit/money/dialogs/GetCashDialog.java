/*
 * Shows a bottom-anchored, full-screen dialog with a fixed-rate tip and a cash amount. Tapping the
 * get image shows GetRedBagSuccessDialog with cashAmount and then dismisses this dialog.
 * cashAmount is read when the dialog is created; updateAmountText does nothing until rootView
 * exists.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.ViewAnimUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;

/**
 * 提现弹窗
 */
public class GetCashDialog extends BaseDialogFragment {

    /**
     * Shown in tv2 and passed to the success dialog; set it before the dialog is created or call
     * updateAmountText afterwards.
     */
    public int cashAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_red_bag, null);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // With BOTTOM gravity, y is the offset up from the bottom edge, here 280 dp.
        lp.y = DisplayUtil.dp2px(280);
        window.setAttributes(lp);
        initTips();
        updateAmountText();
        return dialog;
    }


    private void onGetClicked(View view) {
        if (ViewAnimUtil.canClick()) {
            MyApplication.playSound(R.raw.click);

            GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
            dialog.setRewardAmount(cashAmount);
            // The success dialog goes on the activity's fragment manager, so it stays after this
            // dialog is dismissed.
            dialog.showWithRandomTag(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
            dismiss();
        }
    }

    public final void initTips() {
        TextView tipsTv = rootView.findViewById(R.id.tipsTv);
        // The format always gets a rate of 3000 and 0f as its second argument.
        int rate = 3000;


        String tips = String.format(getString(R.string.get_redbag_dialog_tips), rate, 0f);
        SpannableString sp = new SpannableString(tips);
        // The gold span starts just after the first "≈" and ends before the last character. For a
        // 12-character tip with "≈" at index 5, characters 6 to 10 are coloured. Without "≈",
        // indexOf returns -1, so the span starts at 0.
        int start = tips.indexOf("≈") + 1;
        int end = tips.length() - 1;
        int color = ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gold);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(sp);

        rootView.findViewById(R.id.getRedBagIv).setOnClickListener(this::onGetClicked);
    }


    public final void updateAmountText() {
        // Guards against calls made before onCreateDialog; onCreateDialog calls this again once
        // rootView exists.
        if (rootView != null) {
            ((TextView) rootView.findViewById(R.id.tv2)).setText(String.valueOf(cashAmount));
        }
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

}
