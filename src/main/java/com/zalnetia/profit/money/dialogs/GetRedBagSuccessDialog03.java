/*
 * Shows a reward amount in a dialog that the back key, an outside touch and
 * setBackKeyEnabled(false) all keep open, so the sure button is the only way to close it. The
 * amount must be set before the dialog is created, because initViews writes it into the text only
 * once.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ViewAnimUtil;

public class GetRedBagSuccessDialog03 extends BaseDialogFragment {

    public double rewardAmount = 0;

    public TextView rewardTextView;

    public static GetRedBagSuccessDialog03 newInstance() {
        return new GetRedBagSuccessDialog03();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_red_bag_success, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        // Full-screen window anchored bottom-center, the same setup as the other red bag dialog.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.height = DisplayUtil.getScreenHeight();
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(attributes);

        initViews();
        return dialog;
    }


    public final void initViews() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.sure), 1f, 1.3f, 1000);
        rootView.findViewById(R.id.sure).setOnClickListener(this::onSureClick);

        rewardTextView = rootView.findViewById(R.id.tv1);
        // Concatenating a double uses Java's default text form, so 2.5 shows as $2.5 and 3 as
        // $3.0.
        rewardTextView.setText("$" + rewardAmount);
    }

    /**
     * Takes effect only if called before onCreateDialog, since the text is set once there.
     */
    public void setRewardAmount(double amount) {
        this.rewardAmount = amount;
    }


    private void onSureClick(View v) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }


    @Override
    public void handleEvent(EventMessage eventMessage) {
    }
}
