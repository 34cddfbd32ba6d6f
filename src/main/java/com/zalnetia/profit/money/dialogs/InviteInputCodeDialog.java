/*
 * Takes an invite code typed by the user and submits it through SpellApiClient.bindInviteCode,
 * rejecting empty input and the user's own code before any request is made. onCreateDialog binds
 * views with ButterKnife first, then builds the same full-screen window as the other invite
 * dialogs, one that cannot be cancelled and whose ad layout depends on screen width, and finally
 * calls setupViews. The confirm button reaches onViewClicked through
 * InviteInputCodeDialog_ViewBinding; the close icon dismisses after a click sound. A successful
 * bind logs an event, shows a toast and dismisses, while a failure only shows a toast and leaves
 * the dialog open for another try.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

public class InviteInputCodeDialog extends BaseDialogFragment {
    /**
     * Filled by ButterKnife.bind in onCreateDialog and set back to null by the binding's unbind.
     */
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_qd)
    public TextView tv_qd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_input_code, null);
        // Binding right after inflation puts et_code, tv_qd and the onViewClicked handler in place
        // before setupViews or any click.
        ButterKnife.bind(this, rootView);
        FragmentActivity activity = getActivity();
        // Stops with a NullPointerException when the fragment has no activity, since the Dialog
        // below needs one.
        Objects.requireNonNull(activity);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Together with the two calls above, this leaves the close icon and a successful bind as
        // the only ways out.
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        ViewGroup contentLayout = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Small screens center the content; larger ones dock it above an ad container
        if (DisplayUtil.getScreenWidthDp() < 500) {
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenWidthDp() < 720) {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Leaves room under the content for the banner added to the root layout.
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addBanner(adContainer);
        } else {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addNative(adContainer);
        }

        // The rule and margin only apply once the params are set back on the view.
        contentLayout.setLayoutParams(contentLayoutParams);
        setupViews();
        return dialog;
    }


    public final void setupViews() {
        // Only animates tv_get and wires the close icon; the confirm button gets its handler from
        // the ButterKnife binding.
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1, 1.1f, 1000);

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    /**
     * Plays the click sound and then closes the dialog.
     */
    private void onCloseClicked(View v) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }


    /**
     * Reached through the debounced listener that InviteInputCodeDialog_ViewBinding sets on tv_qd.
     */
    @OnClick({R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // The text is trimmed before every check and before sending, so ' abc ' and 'abc'
                // count as the same code and whitespace-only input counts as empty.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    // Uses the application context for the string when the fragment has no
                    // activity.
                    if (getActivity() != null) {
                        ToastUtil.show(getActivity().getString(R.string.input_code));
                    } else {
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.input_code));
                    }
                } else {
                    // Comparing with the user's own invite code from AppState blocks self-invites
                    // without a request; when inviteInfo is null this check is skipped and the
                    // code is sent.
                    if (AppState.inviteInfo != null && et_code.getText().toString().trim().equals(AppState.inviteInfo.getInvite_code())) {
                        if (getActivity() != null) {
                            ToastUtil.show(getActivity().getString(R.string.dot_you_code));
                        } else {
                            ToastUtil.show(MyApplication.getAppContext().getString(R.string.dot_you_code));
                        }
                        return;
                    }
                    // The field is read again here, so the code sent is the field's text at click
                    // time.
                    SpellApiClient.bindInviteCode(et_code.getText().toString().trim(), new TaskCallback() {
                        @Override
                        public void success() {
                            Analytics.trackEvent("word_invite_write_code_success", "", "");
                            // The fragment may have no activity by the time the result arrives, so
                            // each toast picks its string source at that moment.
                            if (getActivity() != null) {
                                ToastUtil.show(getActivity().getString(R.string.bind_yqm_success));
                            } else {
                                ToastUtil.show(MyApplication.getAppContext().getString(R.string.bind_yqm_success));
                            }
                            // Only success closes the dialog.
                            dismiss();
                        }


                        @Override
                        public void onFail() {
                            // On failure the dialog stays open with the entered code, so the user
                            // can retry.
                            if (getActivity() != null) {
                                ToastUtil.show(getActivity().getString(R.string.bind_yqm_fail));
                            } else {
                                ToastUtil.show(MyApplication.getAppContext().getString(R.string.bind_yqm_fail));
                            }
                        }
                    });

                }
                break;
        }
    }
}
