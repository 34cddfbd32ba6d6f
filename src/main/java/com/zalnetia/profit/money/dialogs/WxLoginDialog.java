/*
 * Shows a centred dialog built from dialog_wx_login; initViews routes taps on wx_login to the
 * static onLoginClick. Outside taps do not dismiss it. Only gravity is set, so the window size
 * comes from the MyDialog style. The Dialog's cancelable flag is not changed here.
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

import androidx.annotation.NonNull;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.EventMessage;

public class WxLoginDialog extends BaseDialogFragment {

    public static void onLoginClick(View view) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wx_login, null);
        // requireNonNull throws NullPointerException at once if the fragment is not attached.
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are left as the style gives them; only the position is set.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        initViews();
        return dialog;
    }

    public final void initViews() {
        // The listener calls a static method, so it touches no state of this fragment.
        rootView.findViewById(R.id.wx_login).setOnClickListener(view -> onLoginClick(view));
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
