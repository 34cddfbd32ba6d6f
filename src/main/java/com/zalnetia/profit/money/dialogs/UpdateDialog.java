/*
 * Builds a screen-wide update prompt at the bottom of the screen that cannot be cancelled.
 * onCreate clears showAds before onCreateDialog runs. initViews sends clicks from updateTv and
 * cancelTv to this fragment's onClick, and labels newVersionTv from AppState.versionInfo when it
 * exists. onClick dismisses on cancel and opens Google Play on update.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener{
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so the base class sees the flag off when the dialog is
        // built.
        showAds=false;
    }

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        // With outside taps also disabled, cancelTv is the way to close the prompt.
        setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);

        initViews();
        return dialog;
    }

    public final void initViews(){
        rootView.findViewById(R.id.updateTv).setOnClickListener(UpdateDialog.this);
        rootView.findViewById(R.id.cancelTv).setOnClickListener(UpdateDialog.this);
        TextView newVersionTv=rootView.findViewById(R.id.newVersionTv);
        // When versionInfo is null the label keeps its layout text. Otherwise it reads
        // newest_version_code followed directly by the version; a version of "2.1" is appended as
        // "2.1" with no separator.
        if(AppState.versionInfo != null){
            newVersionTv.setText(getString(R.string.newest_version_code)+AppState.versionInfo.getApp_version());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override public void onClick(View view) {
        int viewId=view.getId();
        if(R.id.cancelTv == viewId){
            dialog.dismiss();
        }else if(R.id.updateTv == viewId){
            // The store opens but the dialog stays up, so the user still needs cancelTv to close
            // it.
            ResourceUtils.openGooglePlay(getActivity());
        }
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
