/*
 * Shows the state and reason of an entry in a dialog sized to the full screen and anchored at the
 * bottom centre. Callers set state and reason through the setters before the dialog is created.
 * bindContent reads them once, from inside onCreateDialog, so setting them later does not change
 * the text on screen. State codes "1" to "5" each map to a string resource. Any other code leaves
 * tv_state with its layout text. The OK button only dismisses, and handleEvent ignores all events.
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

import unnamed.EventMessage;
import unnamed.DisplayUtil;

public class ReasonDiaLog extends BaseDialogFragment {

    /**
     * The empty defaults let bindContent run when no setter was called. Passing null to setState
     * would make state.equals throw a NullPointerException.
     */
    public String state = "";
    public String reason = "";

    public static ReasonDiaLog newInstance() {
        return (new ReasonDiaLog());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reason, null);

        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling and outside touches are off, but setBackKeyEnabled is passed true here,
        // unlike the false in RankTipsDialog.
        setBackKeyEnabled(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        // Width and height are both set to the full screen size, so the bottom gravity has an
        // effect only if the screen size differs from the window.
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        bindContent();

        return dialog;

    }

    public final void bindContent() {

        TextView tv_state = rootView.findViewById(R.id.tv_state);
        TextView tv_reason = rootView.findViewById(R.id.tv_reason);

        // For example, state "3" shows history_state_cg and "5" shows history_state_sb. An empty
        // state matches no branch.
        if (state.equals("1")) {
            tv_state.setText(MyApplication.getAppContext().getString(R.string.history_state_shz));
        } else if (state.equals("2")) {
            tv_state.setText(MyApplication.getAppContext().getString(R.string.history_state_zfz));
        } else if (state.equals("3")) {
            tv_state.setText(MyApplication.getAppContext().getString(R.string.history_state_cg));
        } else if (state.equals("4")) {
            tv_state.setText(MyApplication.getAppContext().getString(R.string.history_state_jj));
        } else if (state.equals("5")) {
            tv_state.setText(MyApplication.getAppContext().getString(R.string.history_state_sb));
        }

        // The reason text is shown as given, so the empty default leaves the view blank.
        tv_reason.setText(reason);

        Button but_ok = rootView.findViewById(R.id.but_ok);
        but_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * This has to be called before the dialog is created, because bindContent copies the value
     * into the view only once.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

}
