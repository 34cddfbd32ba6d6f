/*
 * Presents a full-screen invite prompt with the inviter's avatar and name, a withdraw button that
 * hands off to an AutoInviteListener, and the reward per invited friend. The content block is
 * placed by screen height, with a banner or native ad added on taller screens. A circular 3000 ms
 * countdown labelled 3, 2, 1 turns into an enabled X close button when its progress reaches 100.
 * Back and outside touch cannot dismiss it. Analytics events are logged on creation, on withdraw
 * clicks and on countdown close.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.CircleTextProgressbar;
import com.zalnetia.profit.money.entitys.BindYQMBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.ViewAnimUtil;

public class AutoInviteDialog extends BaseDialogFragment {
    public LinearLayout llTop;
    public TextView tvGet;
    public TextView tvInviteUser;
    public TextView tvEveryFriendGet;
    public CircleImageView civHead;
    public CircleTextProgressbar countdownProgress;
    public ImageView ivIconMj;
    /**
     * Must be set with setListener before the withdraw button is tapped, because the click calls
     * onConfirm on it with no null check.
     */
    public AutoInviteListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_auto_invite, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // Back, outside touch and cancel are all disabled; the dialog closes through the countdown
        // button or the close image.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window fills the whole screen, and the content block is then placed inside it by
        // height.
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.height = DisplayUtil.getScreenHeight();
        attributes.gravity = Gravity.CENTER | Gravity.BOTTOM;
        window.setAttributes(attributes);

        ViewGroup contentView = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // Placement by screen height in dp: below 500 the content is centred with no ad. From 500
        // to 719 it sits at the bottom above a banner-height margin and addBanner is called. From
        // 720 up it sits above a native-height margin and addNative is called. A 640 dp screen
        // takes the banner branch.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            contentViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentViewParams.bottomMargin = ((int) getResources().getDimension(R.dimen.margin_banner_height));
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        } else {
            contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentViewParams.bottomMargin = ((int) getResources().getDimension(R.dimen.margin_native_height));
            addNative(rootView.findViewById(R.id.dialog_root_rl));
        }

        countdownProgress = rootView.findViewById(R.id.ctp_pro);
        // The rules added above apply only once the modified params are set back on the view.
        contentView.setLayoutParams(contentViewParams);

        llTop = rootView.findViewById(R.id.ll_top);
        // mutate gives this view its own drawable state, so an alpha of 100 out of 255 does not
        // change other views sharing that background.
        llTop.getBackground().mutate().setAlpha(100);

        civHead = rootView.findViewById(R.id.civ_head);
        tvInviteUser = rootView.findViewById(R.id.tv_invite_user);
        Analytics.logEvent("word_newuser_invite_tx", "", "");
        setupViews();
        return dialog;
    }

    public final void setupViews() {
        BindYQMBean bindYQMBean = AppState.bindInfo;
        // Avatar and name are filled only when both the bind info and its father info exist;
        // otherwise the layout defaults remain.
        if (bindYQMBean != null && bindYQMBean.getFather_info() != null) {
            ImageLoader2.load(context, civHead, AppState.bindInfo.getFather_info().getHead_img_url());
            tvInviteUser.setText(AppState.bindInfo.getFather_info().getUsername());
        }
        ivIconMj = rootView.findViewById(R.id.iv_icon_mj);
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1.0f, 1.1f, 1000L);
        countdownProgress.setTimeMillis(3000L);
        countdownProgress.setOutLineColor(0);
        countdownProgress.setInCircleColor(0);
        //设置进度条颜色
        countdownProgress.setProgressColor(Color.WHITE);
        //设置进度条的宽度
        countdownProgress.setProgressLineWidth(3);
        countdownProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        //启动进度条的动画
        countdownProgress.start();
        // Stays disabled until the listener sees progress 100, so the countdown cannot close the
        // dialog early.
        countdownProgress.setEnabled(false);
        // 倒计时
        countdownProgress.setCountdownProgressListener(3, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                if (!isActivityAlive()) {
                    return;
                }
                if (countdownProgress == null) {
                    return;
                }
                // Progress up to 30 shows 3, exactly 60 shows 2, exactly 90 shows 1 and exactly
                // 100 shows X; other values keep the previous label, and only 100 enables the
                // button.
                if (progress <= 30) {
                    countdownProgress.setText("3");
                }
                if (progress == 60) {
                    countdownProgress.setText("2");
                }
                if (progress == 90) {
                    countdownProgress.setText("1");
                }
                if (progress == 100) {
                    countdownProgress.setText("X");
                    countdownProgress.setEnabled(true);
                }

            }
        });
        // Once enabled, the countdown doubles as the close button and logs the close event.
        countdownProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_newuser_invite_close", "", "");
                MyApplication.playSound(R.raw.click);
                dismiss();
            }
        });

        // The close image dismisses without logging an event.
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        tvGet = rootView.findViewById(R.id.tv_get);
        WithdrawClickListener withdrawClickListener = new WithdrawClickListener();
        rootView.findViewById(R.id.tv_get).setOnClickListener(withdrawClickListener);
        // withdraw_now is a format string filled with the payment name.
        tvGet.setText(String.format(MyApplication.getAppContext().getString(R.string.withdraw_now), ResourceUtils.getPayName()));

        ivIconMj.setBackgroundResource(ResourceUtils.getIconRes(0));
        tvEveryFriendGet = rootView.findViewById(R.id.tv_every_frd_get);
        // The amount is shown only when invite info, its reward config and user info all exist.
        if (AppState.inviteInfo != null && AppState.inviteInfo.getReward_config() != null && AppState.userInfo != null) {
            // reward_total_money must be numeric: Double.parseDouble
            // throws on null or non-numeric text. The result is cast to int, dropping any
            // fraction.
            double money = CoinUtil.multiply(Double.parseDouble(AppState.inviteInfo.getReward_config().getReward_total_money()), AppState.userInfo.getCoin_multiple());
            tvEveryFriendGet.setText(String.valueOf((int) money));
        }


    }

    public void setListener(AutoInviteListener listener) {
        this.listener = listener;
    }

    public class WithdrawClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Analytics.logEvent("word_newuser_invite_click_tx", "", "");
            // Logs the click, then hands the action to the listener; the dialog itself stays open.
            listener.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    public interface AutoInviteListener {
        void onConfirm();
    }


}
