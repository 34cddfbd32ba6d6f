/*
 * Shows a full-screen loading message whose text follows download-progress events from the event
 * bus, using one shared instance from getInstance. When that instance is destroyed, the static
 * reference is cleared, so the next getInstance call builds a fresh fragment.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.text.DecimalFormat;

import unnamed.DisplayUtil;
import unnamed.EventMessage;

/**
 * Loading
 */
public class LoadingDialog extends BaseDialogFragment {
    /**
     * Creates the shared instance on first use; callers get the same fragment until it is
     * destroyed.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public static LoadingDialog instance;

    public TextView messageText;

    @Override
    public void handleEvent(EventMessage messageEvent) {
        if (messageEvent.getType() == EventMessage.EventType.DOWNLOAD_PROGRESS) {
            // The event data must be a Float percentage; exactly 100 shows the wait text, and any
            // other value gets one decimal place, so 42.37 shows as the downloading text followed
            // by "42.4%".
            float percentage = (float) messageEvent.getData();
            if (percentage == 100) {
                messageText.setText(getString(R.string.please_wait));
            } else {
                DecimalFormat df1 = new DecimalFormat(".0");
                messageText.setText(getString(R.string.downloading) + df1.format(percentage) + "%");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the inherited showAds flag for this dialog.
        showAds = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment still held as the shared instance clears it, so destroying an older
        // instance cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        dialog = new Dialog(getContext(), R.style.ShareDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        dialogWindow.setAttributes(lp);
        // DialogFragment applies this fragment-level flag to the dialog after this method returns,
        // so the dialog ends up not cancelable despite the touch-outside call above.
        setCancelable(false);
        messageText = rootView.findViewById(R.id.text);
        messageText.setText(getString(R.string.Loading));
        return dialog;
    }
}
