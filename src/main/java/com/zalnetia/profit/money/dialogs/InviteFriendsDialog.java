/*
 * Shows a full-screen invite prompt that cannot be cancelled and whose close control is a
 * four-second countdown ring, clickable only once the countdown ends. onCreateDialog inflates the
 * layout, sizes the window to the screen, picks a layout and ad container by screen width, finds
 * the countdown bar and then calls setupViews, which needs that bar already found. setupViews
 * starts the countdown, wires the close, go-invite and countdown clicks, and fills the reward
 * label from the shared AppState invite and user info. Closing through the countdown logs an
 * event, plays a click, requests an ad through AdHelper and dismisses; the go-invite button
 * dismisses and opens InviteFriendsActivity.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.InviteFriendsActivity;
import com.zalnetia.profit.money.customView.CircleTextProgressbar;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.ViewAnimUtil;

public class InviteFriendsDialog extends BaseDialogFragment {
    /**
     * Set in onCreateDialog before setupViews runs; setupViews configures it and the countdown
     * listener reaches it through getCountdownBar.
     */
    public CircleTextProgressbar countdownBar;
    public ImageView mjIcon;
    public ImageView handIcon;
    /**
     * Reward amount label; its layout text is replaced only when invite info, reward config and
     * user info are all present.
     */
    public TextView rewardText;

    /**
     * Takes no arguments, so the dialog keeps nothing in fragment arguments and reads everything
     * it shows from AppState when the dialog is created.
     */
    public static InviteFriendsDialog newInstance() {
        return new InviteFriendsDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the Dialog's content below rather
        // than being attached to a container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_friends, null);
        FragmentActivity activity = getActivity();
        // Fails at once with a NullPointerException when the fragment has no activity, since the
        // Dialog needs an activity context.
        Objects.requireNonNull(activity);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // With cancelling off, outside touches ignored and the back key disabled below, the user
        // can leave only through the dialog's own controls.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window covers the whole screen so the content layout can be placed inside it by the
        // width rules that follow.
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
            // The bottom margin keeps room under the content for the banner added to the root
            // layout.
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addBanner(adContainer);
        } else {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Same placement as the middle case, but the margin leaves room for the native ad
            // instead of a banner.
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addNative(adContainer);
        }

        // Must be found here, before setupViews, which configures and starts this bar straight
        // away.
        countdownBar = rootView.findViewById(R.id.ctp_pro);

        // The added rule and margin take effect only once the params are set back on the view.
        contentLayout.setLayoutParams(contentLayoutParams);
        setupViews();
        return dialog;
    }

    /**
     * Called once from onCreateDialog after rootView and countdownBar exist; sets up the
     * countdown, the click handlers, the reward label and the two icons.
     */
    public final void setupViews() {
        mjIcon = rootView.findViewById(R.id.iv_icon_mj);

        // 使用 ctp_pro 进行倒计时
        countdownBar.setTimeMillis(4000);
        countdownBar.setOutLineColor(Color.TRANSPARENT);
        countdownBar.setInCircleColor(Color.TRANSPARENT);
        countdownBar.setProgressColor(Color.WHITE);
        countdownBar.setProgressLineWidth(3);
        countdownBar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        countdownBar.start();
        // Disabled right after starting, so taps do nothing until the listener enables the bar
        // again at progress 100.
        countdownBar.setEnabled(false);
        // The listener does not use the 'what' value it is given; only the progress value drives
        // the label.
        countdownBar.setCountdownProgressListener(3, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Skips the update once the host activity is no longer alive or the bar is gone,
                // so a late progress report does not touch the views of a closed screen.
                if (!canUpdateCountdown(InviteFriendsDialog.this)) return;
                if (getCountdownBar(InviteFriendsDialog.this) == null) return;

                // Only these exact values change the label: anything up to 25 shows 4, and 50, 75
                // and 90 show 3, 2 and 1; other values keep the previous digit, so a report of 60
                // still shows 3.
                if (progress <= 25) {
                    getCountdownBar(InviteFriendsDialog.this).setText("4");
                }
                if (progress == 50) {
                    getCountdownBar(InviteFriendsDialog.this).setText("3");
                }
                if (progress == 75) {
                    getCountdownBar(InviteFriendsDialog.this).setText("2");
                }
                if (progress == 90) {
                    getCountdownBar(InviteFriendsDialog.this).setText("1");
                }
                // At 100 the label becomes X and the bar is enabled, which is the only point where
                // the click handler below can fire.
                if (progress == 100) {
                    getCountdownBar(InviteFriendsDialog.this).setText("X");
                    getCountdownBar(InviteFriendsDialog.this).setEnabled(true);
                }
            }
        });
        // The ad is requested and the dialog dismissed at once, without waiting on the ad
        // callbacks, whose bodies are empty.
        countdownBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("word_invite_close", "", "");
                MyApplication.playSound(R.raw.click);
                AdHelper.showAd(getActivity(), new AdCallback() {
                    @Override
                    public void show() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
                dismiss();
            }
        });

        // This icon only plays the click sound.
        rootView.findViewById(R.id.closeIv).setOnClickListener(InviteFriendsDialog::playClickSound);
        // Go-invite dismisses first and then starts InviteFriendsActivity from this fragment.
        rootView.findViewById(R.id.tv_get).setOnClickListener(this::onGoInviteClicked);
        rewardText = rootView.findViewById(R.id.tv_every_frd_get);
        // The reward label is filled only when invite info, its reward config and the user info
        // exist; otherwise the layout's text stays.
        if (null != AppState.inviteInfo && AppState.inviteInfo.getReward_config() != null && AppState.userInfo != null) {
            String rewardNum = AppState.inviteInfo.getReward_config().getReward_total_money();
            // A null or non-numeric reward string throws here.
            double rewardCoin = Double.parseDouble(rewardNum);
            // The cast truncates the CoinUtil.multiply result toward zero, so a product of 1234.9
            // shows as 1234.
            String number = String.valueOf((int) CoinUtil.multiply(rewardCoin, AppState.userInfo.getCoin_multiple()));
            rewardText.setText(number);
        }

        handIcon = rootView.findViewById(R.id.iv_hand);
        ViewAnimUtil.startScaleAnim(handIcon, 1, 1.2f, 1000);


        mjIcon.setBackgroundResource(ResourceUtils.getIconRes(0));
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    public static void playClickSound(View v) {
        MyApplication.playSound(R.raw.click);
    }

    /**
     * Logs the event, closes the dialog and opens the invite screen, in that order.
     */
    private void onGoInviteClicked(View v) {
        Analytics.trackEvent("word_invite_dialog_click_go_invite", "", "");
        dismiss();
        startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
    }

    /**
     * Static accessors used by the anonymous countdown listener; canUpdateCountdown relies on
     * isActivityAlive from BaseDialogFragment.
     */
    public static boolean canUpdateCountdown(InviteFriendsDialog inviteFriendsDialog) {
        return inviteFriendsDialog.isActivityAlive();
    }

    public static CircleTextProgressbar getCountdownBar(InviteFriendsDialog inviteFriendsDialog) {
        return inviteFriendsDialog.countdownBar;
    }
}
