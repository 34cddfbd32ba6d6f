/*
 * getInstance hands out a shared instance kept in a static field, and onDestroy clears that field
 * when the shared instance itself is destroyed. onCreate turns off the base showAds flag before
 * the dialog is built. onCreateDialog creates a screen-wide dialog at the bottom with the
 * dialog_anim window animation. initViews then makes the exit button dismiss and fills content_tv.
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

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.EventMessage;

/**
 * Shared dialog whose text comes from AppState.userInfo; it shows no ads and cannot be
 * cancelled.
 */
public class UnusableDialog extends BaseDialogFragment {
    /**
     * Creates the instance on first call and then returns the same fragment until it is
     * destroyed.
     */
    public static UnusableDialog getInstance(){
        if(instance==null){
            instance=new UnusableDialog();
        }
        return instance;
    }
    private void onExitClick(View view) {
        dismiss();
    }

    /**
     * Holds the shared fragment; once onDestroy clears it, the next getInstance builds a fresh
     * one.
     */
    public static UnusableDialog instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, which runs before onCreateDialog, so the flag is already off when the
        // dialog is built.
        showAds = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a separately constructed UnusableDialog from clearing the
        // shared reference when it is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_unusable, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        // DialogFragment applies this flag to its Dialog, so Back does not cancel it either.
        setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is set; the height is left as the style gives it.
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);

        initViews();
        return dialog;
    }

    public final void initViews() {
        rootView.findViewById(R.id.exit).setOnClickListener(view -> onExitClick(view));
        ((TextView) rootView.findViewById(R.id.content_tv)).setText(AppState.userInfo.getAnnounce_content());
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
