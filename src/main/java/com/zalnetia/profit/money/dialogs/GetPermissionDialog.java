/*
 * A centred dialog fragment asks the user to grant app permissions, with a single confirm button.
 * Its button handler reads the shared AppState.mainActivity and AppState.permissions, so both must
 * be set before the button is tapped. It either opens the system settings screen or reruns the
 * activity's permission check, depending on the activity's neverAskAgain flag.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.PermissionHelper;

public class GetPermissionDialog extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAds = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_permission, null);
        // Kept in the inherited field because bindClickListener looks the button up through
        // rootView, so this must be assigned before bindClickListener runs.
        this.rootView = rootView;
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        // 设置dialog的windows样式
        Window dlgWindows = dialog.getWindow();
        WindowManager.LayoutParams windowLayoutParams = dlgWindows.getAttributes();
        //设置dialog在画面中间
        windowLayoutParams.gravity = Gravity.CENTER;
        dlgWindows.setAttributes(windowLayoutParams);
        //设置dialog进入、退出的动画效果
        dlgWindows.setWindowAnimations(R.style.dialog_anim);
        bindClickListener();
        return dialog;
    }

    public final void bindClickListener() {
        rootView.findViewById(R.id.btn).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        MyApplication.playSound(R.raw.click);
        MyApplication.sendUMEvent("Permission_Dialog_Click");
        // The dialog is dismissed first, so it is gone whichever branch below runs.
        dialog.dismiss();
        MainActivity act = AppState.mainActivity;
        // When neverAskAgain is set, the shared permission list goes to
        // PermissionHelper.openSettings; otherwise the activity's own checkPermissions runs again.
        if (act.neverAskAgain) {
            PermissionHelper.openSettings(act, AppState.permissions);
        } else {
            act.checkPermissions();
        }
    }


    @Override
    public void handleEvent(EventMessage event) {

    }
}
