/*
 * Invite-promotion dialog that builds its own Dialog in onCreateDialog instead of relying on a
 * layout id. It inflates dialog_strategy into the base class's rootView and sizes the window to
 * the full screen height and the screen width minus 20dp, centred horizontally. A touch outside
 * the dialog does not close it. initViews shows the close icon, starts a pulsing animation on the
 * invite image and routes both clicks to handlers that play a click sound. The invite tap opens a
 * ShareDialog only for a signed-in user with a live activity.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.ViewAnimUtil;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.EventMessage;

public class StrategyDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_strategy, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With CENTER_HORIZONTAL gravity, the 20dp removed from the width leaves a 10dp gap on
        // each side.
        params.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(20.0f);
        params.height = DisplayUtil.getScreenHeight();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        // initViews looks views up in rootView, so it must run after the inflate above.
        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public final void initViews() {
        // The close icon is forced visible whatever the layout declares.
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        ImageView inviteIv = rootView.findViewById(R.id.invite);
        ViewAnimUtil.startScaleAnim(inviteIv, 1.0f, 1.2f, 1000L);
        inviteIv.setOnClickListener(this::onInviteClick);
    }

    private void onInviteClick(View view) {
        MyApplication.playSound(R.raw.click);
        // All three conditions must hold: a session token, a live activity and a non-null
        // FragmentActivity. Otherwise the tap only plays the sound.
        if(AppState.token != null && isActivityAlive() && getActivity()!=null)new ShareDialog().showWithRandomTag(getActivity().getSupportFragmentManager());
    }

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

}
