/*
 * Shows a screen-sized limited-withdrawal progress dialog driven by a NewLimitBean that must be
 * passed to setLimitBean before showing; without one the dialog dismisses itself. A progress value
 * from 0 to 100 is drawn as a bar and a dollar figure, and the main button's label and icons
 * follow the bean's start flag and the status held in AppState.userInfo. Tapping the button starts
 * the event through SpellApiClient.loadNewStart, plays a reward video whose success reports a red
 * bag and refreshes progress, or opens the turntable or invite dialog. Progress also changes
 * through LIMIT_PROGRESS_UPDATED and LIMIT_TURNTABLE_RESULT events, each showing a rising "+$"
 * delta measured against lastMoney. When the countdown ends, the bean is reset and the dialog
 * closes.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.NewLimitBean;
import com.zalnetia.profit.money.entitys.NewStatrLinit;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.limitTurntableRes;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Locale;

import unnamed.ActionGuard;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.NewStartCallback;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

public class LimitDialog extends BaseDialogFragment {
    /**
     * Made visible only when status is 3; nothing in this class hides it again.
     */
    public TextView inviteTip;
    public ImageView tipIcon;
    /**
     * Visible only while status is 2 (a spin is available) and hidden for statuses 1 and 3.
     */
    public ImageView spinIcon;

    /**
     * Must be set before the dialog is shown; both onCreate and onCreateDialog dismiss when it is
     * null, and several methods read it without checking.
     */
    public NewLimitBean limitBean;

    public RelativeLayout limitLayout;
    public ImageView topBg;
    public TextView aniText;
    public ImageView myLeft;
    public ImageView proLeft;

    public ProgressBar progressBar;
    public TextView progressText;
    public LinearLayout cdTimeLayout;
    public CountdownView countdownView;

    public StrokeTextView buttonText;

    public LimitTipsDialog tipsDialog;

    /**
     * Percentage from 0 to 100, capped with Math.min wherever it is assigned; divided by 100 it
     * gives the fraction passed to CoinUtil.multiply with 10000.0.
     */
    public float progress=0;

    /**
     * Dollar figure from the previous progress update, used as the base for the "+$" delta. It
     * starts at 1.00, so the first update animates. Once progress reaches 0 it stores 0, and the
     * next update shows no animation.
     */
    public double lastMoney=1.00;

    public static LimitDialog newInstance() {
        return new LimitDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bean is not restored on recreation, so a dialog without one closes at once instead
        // of drawing empty state.
        if(limitBean==null){
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_limit02, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizing the window to the full screen width and height lets the layout cover the screen
        // while anchoring to the bottom centre.
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // Views are bound only when there is a bean, because initViews and refreshButtons read it.
        if(limitBean!=null){
            initViews();
        }else{
            dismiss();
        }

        return dialog;
    }

    public final void initViews() {
        inviteTip=rootView.findViewById(R.id.tv_invite_tip);
        spinIcon=rootView.findViewById(R.id.iv_spin);
        topBg=rootView.findViewById(R.id.iv_top_bg);
        proLeft=rootView.findViewById(R.id.iv_pro_left);
        myLeft=rootView.findViewById(R.id.iv_my_left);

        // The stored country falls back to the device locale's country. The stored payment method
        // falls back to an empty string, which is never "PAYPAL".
        String contry = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        String method = SettingsStore.getInstance().getString("method", "");
        // For MY, IN and VN with any method other than PAYPAL, the badge for that country is
        // shown. With PAYPAL, visibility is left as the layout sets it. Any other country hides
        // the badge.
        if (contry.equals("MY")) {
            if (!method.equals("PAYPAL")) {
                myLeft.setVisibility(View.VISIBLE);
                myLeft.setBackgroundResource(R.mipmap.limit_icon_left_top_my);
            }
        } else if (contry.equals("IN")) {
            if (!method.equals("PAYPAL")) {
                myLeft.setVisibility(View.VISIBLE);
                myLeft.setBackgroundResource(R.mipmap.limit_icon_left_top_hi);
            }
        } else if (contry.equals("VN")) {
            if (!method.equals("PAYPAL")) {
                myLeft.setVisibility(View.VISIBLE);
                myLeft.setBackgroundResource(R.mipmap.limit_icon_left_top_vn);
            }
        } else {
            myLeft.setVisibility(View.GONE);
        }


        topBg.setBackgroundResource(ResourceUtils.getIconRes(15));
        proLeft.setBackgroundResource(ResourceUtils.getIconRes(10));

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        buttonText = (StrokeTextView) rootView.findViewById(R.id.stv_tx);
        aniText=rootView.findViewById(R.id.tv_ani);

        TextView tv2= rootView.findViewById(R.id.tv2);
        // Reads AppState.userInfo with no null check, so user info must be loaded before the
        // dialog opens. The cap is cast to int, which drops the fraction: 2999.9 shows as "$2999".
        int maxTotal= (int) AppState.userInfo.getLimit_withdraw_data().getMoney();
        tv2.setText("$"+maxTotal);

        limitLayout= rootView.findViewById(R.id.limit);
        ViewAnimUtil.startScaleAnim(limitLayout, 1f, 1.1f, 1000L);

        progressBar= rootView.findViewById(R.id.pro);
        progressText= rootView.findViewById(R.id.pro_tv);

        cdTimeLayout=rootView.findViewById(R.id.ll_cd_time);
        countdownView= rootView.findViewById(R.id.tv_2day_time);
        tipIcon=rootView.findViewById(R.id.iv_tip);
        tipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });

        // Runs only after every view field above is found, since refreshButtons writes to them.
        refreshButtons();
        limitLayout.setOnClickListener(this::onGetClick);
    }

    private void onCloseClick(View v) {
        Analytics.logEvent("word_close_xstx", "", "");
        MyApplication.playSound(R.raw.click);
        // checkSession comes from the base class; it runs before dismiss so it still sees the
        // dialog attached.
        checkSession();
        dismiss();
    }

    private void onGetClick(View v) {
        // Rapid repeat taps are dropped, so a second request or ad cannot start while the first is
        // in flight.
        if (ActionGuard.isFastClick()) {
            return;
        }
        if(limitBean==null){
            return;
        }
        // Not started (is_start 0): the server start call must succeed before anything else. The
        // callback starts the countdown, relabels the button, marks the bean started locally and
        // goes straight into claimLimit's reward video.
        if (limitBean.getIs_start() == 0) {
            showHud();
            SpellApiClient.loadNewStart(new NewStartCallback() {
                @Override
                public void onResult(NewStatrLinit newStatrLinit) {
                    dismissHud();
                    // A null result means the start failed; the bean stays unstarted, so the next
                    // tap tries again.
                    if (newStatrLinit ==null) {
                        return;
                    }

                    setupCountdown(newStatrLinit.getCount_down());

                    if (context != null) {
                        buttonText.setText(context.getString(R.string.limit_get_pos));
                    } else {
                        buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    }

                    limitBean.setIs_start(1);

                    claimLimit();
                }
            });
        } else {
            // Statuses 1, 2 and 3 lead to claim, turntable or invite. Any other status, or missing
            // user info, makes the tap do nothing.
            if(AppState.userInfo!=null) {
                int status = AppState.userInfo.getLimit_withdraw_data().getStatus();
                //status=1:可以领取;status=2:可以进行转盘;status=3:可以进行分享

                if (status == 1) {
                    claimLimit();

                }else if(status==2){
                    Analytics.logEvent("word_limit_cj_get_pro", "", "");
                    showTurntableDialog();

                }else if(status==3){
                    Analytics.logEvent("word_limit_click_invite_fd", "", "");
                    showInviteDialog();
                }
            }
        }
    }

    /**
     * Skipped once the fragment is detached, because refreshProgress writes to views.
     */
    private void onRewardDone(boolean success, double amount) {
        if (isAdded() == false) {
            return;
        }
        refreshProgress();
    }

    private void onRedBagResult(boolean success, boolean closed, boolean clicked) {
        if (success) {
            // The reward count is reloaded from SettingsStore rather than trusting the in-memory
            // value, incremented, and written back to both places. A stored 4 becomes 5.
            int lrn = AppState.limitRewardNumber = SettingsStore.getInstance().getInt("LimitRewardNumber", 0);
            lrn += 1;
            AppState.limitRewardNumber = lrn;
            SettingsStore.getInstance().putInt("LimitRewardNumber", AppState.limitRewardNumber);
            // The red bag is reported only after a successful ad. Its callback refreshes progress,
            // which reads the new value from AppState.userInfo.
            SpellApiClient.receiveRedBag(RedBagType.LIMIT_WITHDRAW, "", false, (rewarded, amount) -> onRewardDone(rewarded, amount));
        } else {
            // Any unsuccessful ad outcome, whether closed or clicked, only shows the loading
            // toast; no count is saved and no red bag is requested.
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.ad_is_loading));
        }
    }

    public void refreshButtons(){
        // isActivityAlive comes from the base class and guards against updating views after the
        // host activity is gone.
        if(!isActivityAlive()){
            return;
        }

        // Any exception while updating, such as a null view or null withdraw data, is caught and
        // dropped, so the labels may be left only partly updated.
        try {
            if (limitBean != null) {

                if (limitBean.getIs_start() == 0) {
                    cdTimeLayout.setVisibility(View.INVISIBLE);
                } else {
                    limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);

                    if (context != null) {
                        buttonText.setText(context.getString(R.string.limit_get_pos));
                    } else {
                        buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    }

                    // A countdown is started only for a started bean with time left;
                    // setupCountdown also ignores values of 0 or less.
                    if (limitBean.getCount_down() > 0) {
                        setupCountdown(limitBean.getCount_down());
                    }
                }

                // Uses the bean's progress, not the user info's; refreshProgress uses the latter.
                // A process of 130 is capped at 100.
                progress = (float) Math.min(limitBean.getProcess(), 100);
                progressBar.setProgress((int) progress);
                // progress/100 is at most 1, so the min with 100 never changes it. A progress of
                // 37 passes 0.37 and 10000.0.
                progressText.setText("$" + CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0));
                if (AppState.userInfo != null) {
                    // Zero progress overrides any label set above: "start" for an unstarted bean,
                    // otherwise the claim label, and the countdown row is hidden.
                    if (progress == 0f) {
                        cdTimeLayout.setVisibility(View.INVISIBLE);
                        limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);
                        if (limitBean.getIs_start() == 0) {
                            if (context != null) {
                                buttonText.setText(context.getString(R.string.main_start));
                            } else {
                                buttonText.setText(MyApplication.getAppContext().getString(R.string.main_start));
                            }
                        } else {
                            if (context != null) {
                                buttonText.setText(context.getString(R.string.limit_get_pos));
                            } else {
                                buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                            }
                        }
                    } else {
                        // With progress above zero, the label and icons follow the server status
                        // rather than the bean's start flag.
                        limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);
                        //状态，1可以领取，2可以抽奖，3可以分享
                        int status = AppState.userInfo.getLimit_withdraw_data().getStatus();
                        if (status == 1) {
                            buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                            spinIcon.setVisibility(View.GONE);
                        } else if (status == 2) {
                            buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                            spinIcon.setVisibility(View.VISIBLE);
                        } else if (status == 3) {
                            buttonText.setText(MyApplication.getAppContext().getString(R.string.invite_fd_add_pro));
                            spinIcon.setVisibility(View.GONE);
                            inviteTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Logs at most one analytics event, for the half-open band the amount falls in. 2500 falls in
     * [2000, 3000) and logs word_limit_more_2000. Amounts below 500 log nothing. The last bands
     * narrow to 500 and then 480 wide, and everything from 9980 up logs the final event.
     */
    public final void trackMoneyMilestone(double money) {
        if (money >= 500 && money < 1000) {
            Analytics.logEvent("word_limit_more_500", "", "");
        } else if (money >= 1000 && money < 1500) {
            Analytics.logEvent("word_limit_more_1000", "", "");
        } else if (money >= 1500 && money < 2000) {
            Analytics.logEvent("word_limit_more_1500", "", "");
        } else if (money >= 2000 && money < 3000) {
            Analytics.logEvent("word_limit_more_2000", "", "");
        } else if (money >= 3000 && money < 4000) {
            Analytics.logEvent("word_limit_more_3000", "", "");
        } else if (money >= 4000 && money < 5000) {
            Analytics.logEvent("word_limit_more_4000", "", "");
        } else if (money >= 5000 && money < 6000) {
            Analytics.logEvent("word_limit_more_5000", "", "");
        } else if (money >= 6000 && money < 7000) {
            Analytics.logEvent("word_limit_more_6000", "", "");
        } else if (money >= 7000 && money < 8000) {
            Analytics.logEvent("word_limit_more_7000", "", "");
        } else if (money >= 8000 && money < 9000) {
            Analytics.logEvent("word_limit_more_8000", "", "");
        } else if (money >= 9000 && money < 9500) {
            Analytics.logEvent("word_limit_more_9000", "", "");
        }else if (money >= 9500 && money < 9980) {
            Analytics.logEvent("word_limit_more_9500", "", "");
        }else if (money >= 9980) {
            Analytics.logEvent("word_limit_more_9980", "", "");
        }
    }

    /**
     * Must be called before the dialog is shown; the dialog keeps and mutates this same object.
     */
    public void setLimitBean(NewLimitBean limitBean) {
        this.limitBean = limitBean;
    }

    /**
     * Called after a reward and on LIMIT_PROGRESS_UPDATED. It redraws from AppState.userInfo, logs
     * a milestone, animates the gain, and then records the new amount as lastMoney for the next
     * call.
     */
    public final void refreshProgress() {
        if (AppState.userInfo != null) {
            progress = Math.min(AppState.userInfo.getLimit_withdraw_data().getProcess(), 100F);
            progressBar.setProgress((int) progress);
            double money=CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0);
            progressText.setText("$" + money);
            // At zero progress, limitBean is read without a null check, so the bean must still be
            // set here.
            if(progress==0f){
                cdTimeLayout.setVisibility(View.INVISIBLE);
                limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);
                if(limitBean.getIs_start()==0){
                    if(context!=null) {
                        buttonText.setText(context.getString(R.string.main_start));
                    }else{
                        buttonText.setText(MyApplication.getAppContext().getString(R.string.main_start));
                    }
                }else{
                    if(context!=null) {
                        buttonText.setText(context.getString(R.string.limit_get_pos));
                    }else{
                        buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    }
                }
            }else{
                limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);
                //状态，1可以领取，2可以抽奖，3可以分享
                int status=AppState.userInfo.getLimit_withdraw_data().getStatus();
                if(status==1){
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    spinIcon.setVisibility(View.GONE);
                }else if(status==2){
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    spinIcon.setVisibility(View.VISIBLE);
                }else if(status==3){
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.invite_fd_add_pro));
                    spinIcon.setVisibility(View.GONE);
                    inviteTip.setVisibility(View.VISIBLE);
                }
            }

            // Milestones are logged on every refresh, so the same band can be logged again on a
            // later update.
            trackMoneyMilestone(money);

            // The delta is new amount minus lastMoney. From 1.00 to 0.37 of 10000 it shows "+$"
            // with 3700 less 1.00. It can be negative if progress went down.
            if (lastMoney > 0) {
                aniText.setVisibility(View.VISIBLE);
                double addmoney=CoinUtil.subtract(CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0),lastMoney);
                aniText.setText("+$" + addmoney);
                playRewardAnimation();
            }
            // Stored after the animation so the next update measures its gain from this amount.
            lastMoney = CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0);
        }

    }

    @Override
    public void handleEvent(EventMessage message) {
        // Only these two event types are handled; others are ignored.
        if(message.getType() == EventMessage.EventType.LIMIT_PROGRESS_UPDATED){
            refreshProgress();
        }else if(message.getType() == EventMessage.EventType.LIMIT_TURNTABLE_RESULT){
            try{
                // The payload must be a limitTurntableRes. A wrong type, a null payload or null
                // user info throws, and the catch below silently skips the whole update.
                limitTurntableRes turntableRes= (limitTurntableRes) message.getData();
                limitBean.setNum(turntableRes.getNum());
                limitBean.setProcess(turntableRes.getProcess());
                // The turntable result's status is written into the shared user info, so later
                // taps and refreshes use it.
                AppState.userInfo.getLimit_withdraw_data().setStatus(turntableRes.getStatus());
                if (turntableRes.getStatus() == 1) {
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    spinIcon.setVisibility(View.GONE);
                } else if (turntableRes.getStatus() == 2) {
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.limit_get_pos));
                    spinIcon.setVisibility(View.VISIBLE);
                } else if (turntableRes.getStatus() == 3) {
                    buttonText.setText(MyApplication.getAppContext().getString(R.string.invite_fd_add_pro));
                    spinIcon.setVisibility(View.GONE);
                    inviteTip.setVisibility(View.VISIBLE);
                }

                // Mirrors refreshProgress but takes progress from the turntable result and logs no
                // milestone.
                progress = Math.min(turntableRes.getProcess(), 100F);
                progressBar.setProgress((int) progress);
                progressText.setText("$" + CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0));

                if(lastMoney>0){
                    aniText.setVisibility(View.VISIBLE);
                    double addmoney=CoinUtil.subtract(CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0),lastMoney);
                    aniText.setText("+$" + addmoney);
                    playRewardAnimation();
                }
                lastMoney = CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0);
            }catch (Exception e){

            }
        }
    }

    /**
     * The UM event is sent on every call, even when canClick refuses the click or progress is
     * already full.
     */
    public final void claimLimit() {
        MyApplication.sendUMEvent("Click_Limit_Btn");

        if (ViewAnimUtil.canClick()) {
            Analytics.logEvent("word_click_xstx_get_pos", "", "");
            // No ad is offered once progress reaches 100, so a full bar cannot earn more.
            if (progress < 100f) {
                AdHelper.showRewardVideo(getActivity(), (success, closed, clicked) -> onRedBagResult(success, closed, clicked));
            }
        }
    }

    public final void showInviteDialog() {
        InviteShareDialog share = InviteShareDialog.newInstance();
        share.setShowTurntableTip(true);
        share.showWithRandomTag(getChildFragmentManager());
    }

    /**
     * Hands over the bean's spin count and the bean itself, so the turntable dialog works on the
     * same object; without a bean it opens with defaults.
     */
    public final void showTurntableDialog() {
        LimitTurntableDialog limit = LimitTurntableDialog.newInstance();
        if (limitBean != null) {
            limit.setSpinCount(limitBean.getNum());
            limit.setLimitBean(limitBean);
        }
        limit.showWithRandomTag(getChildFragmentManager());
    }

    public final void showTipsDialog(){
        // Built once and reused for every later tap.
        if(tipsDialog==null){
            tipsDialog= LimitTipsDialog.newInstance();
        }

        tipsDialog.showWithRandomTag(getChildFragmentManager());
    }

    /**
     * Plays once per progress gain; if it starts again before finishing, the new animation
     * replaces the running one on aniText.
     */
    public final void playRewardAnimation(){
        AnimationSet localAnimationSet = new AnimationSet(true);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        // X stays fixed, and Y moves from 0 to minus one full parent height, so the text rises by
        // the parent's height while fading from opaque to transparent over 1000 ms.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.ABSOLUTE, 0.0F,
                Animation.RELATIVE_TO_PARENT, -1.0F);

        localAnimationSet.addAnimation(localAlphaAnimation);
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.setDuration(1000);
        aniText.startAnimation(localAnimationSet);
        localAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // aniText is made visible just before each animation and hidden here, so it shows
                // only while rising.
                aniText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //设置时间
    public final void setupCountdown(long countdown) {
        // A zero or negative countdown leaves the countdown row as it is and sets no end listener.
        if (countdown <= 0) {
            return;
        }

        cdTimeLayout.setVisibility(View.VISIBLE);
        countdownView.f(countdown);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // On expiry the shared bean goes back to the not-started state with status 1, so a
                // later open of the dialog begins fresh.
                if(limitBean!=null){
                    limitBean.setProcess(0);
                    limitBean.setCount_down(0l);
                    limitBean.setIs_start(0);
                    limitBean.setStatus(1);
                }

                progress=0f;
                progressBar.setProgress((int) progress);
                progressText.setText("$" + CoinUtil.multiply(Math.min(progress / 100, 100), 10000.0));
                cdTimeLayout.setVisibility(View.INVISIBLE);
                limitLayout.setBackgroundResource(R.mipmap.limit_tx_but_bg);

                // The dialog closes right after the reset, so the cleared bar is only briefly
                // visible.
                dismiss();
            }
        });
    }

}
