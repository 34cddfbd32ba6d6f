/*
 * Shows a full-width tips dialog pinned to the top of the screen, with the tx_history_tips rules
 * text and a scale animation on tv_get. onCreateDialog inflates the layout and binds tv_rules
 * through ButterKnife before initViews writes to it. That order matters, since tv_rules is null
 * until bound. The close button plays a click and dismisses.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.ViewAnimUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;

public class TxHistoryTipsDialog extends BaseDialogFragment {

    public static TxHistoryTipsDialog newInstance() {
        return new TxHistoryTipsDialog();
    }


    private void onCloseClicked(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }


    @BindView(R.id.tv_rules)
    public TextView tv_rules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getActivity());
        rootView = layoutInflater.inflate(R.layout.dialog_tx_history_tips, null);
        ButterKnife.bind(this, rootView);
        // requireNonNull throws NullPointerException when the fragment has no activity at the time
        // the dialog is built.
        dialog = new Dialog(Objects.requireNonNull(this.getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is set; the height keeps whatever the window attributes already hold.
        params.width = DisplayUtil.getScreenWidth();
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        this.initViews();
        return dialog;
    }

    public final void initViews() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1.0F, 1.1F, 1000L);
        this.rootView.findViewById(R.id.closeIv).setOnClickListener((view) -> {
            onCloseClicked(view);
        });
        tv_rules.setText(MyApplication.getAppContext().getString(R.string.tx_history_tips));
    }


    @Override
    public void handleEvent(EventMessage event) {

    }
}
