/*
 * Shows the invite reward rules in a full-width dialog pinned to the top of the screen.
 * onCreateDialog inflates and binds the layout, makes the dialog non-cancellable, sizes the window
 * and then calls setupViews. setupViews animates the get button, wires the close icon and fills
 * tv_rules from AppState.inviteInfo.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ViewAnimUtil;

public class InviteTipsDialog extends BaseDialogFragment {
    @BindView(R.id.tv_rules)
    public TextView tv_rules;

    public static InviteTipsDialog newInstance(){
        return new InviteTipsDialog();
    }

    /**
     * Plays the click sound and then dismisses; with cancelling disabled, this icon is the way to
     * close the dialog.
     */
    private void closeWithSound(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_tips, null);
        ButterKnife.bind(this, rootView);
        // requireNonNull throws immediately if the fragment is not attached to an activity.
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only the width and gravity change; the height keeps whatever value the window attributes
        // already had.
        lp.width = DisplayUtil.getScreenWidth();
        lp.gravity =  Gravity.TOP;
        w.setAttributes(lp);
        setupViews();

        return dialog;
    }

    public final void setupViews() {
        View tv_btn = rootView.findViewById(R.id.tv_get);
        ViewAnimUtil.startScaleAnim(tv_btn, 1.0f, 1.1f, 1000L);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::closeWithSound);
        // If the info, its reward config or the rule text is missing or empty, tv_rules keeps its
        // layout text. Otherwise the rule is parsed as HTML, so any markup in it appears as
        // formatting.
        if (AppState.inviteInfo != null){
            if (AppState.inviteInfo.getReward_config() != null){
                if (!TextUtils.isEmpty(AppState.inviteInfo.getReward_config().getReward_rule())){
                    tv_rules.setText(Html.fromHtml(AppState.inviteInfo.getReward_config().getReward_rule()));
                }
            }
        }
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
