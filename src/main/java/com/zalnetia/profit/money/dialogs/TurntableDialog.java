/*
 * Runs a six-sector prize wheel whose spins are counted by the lp count in AppState.userInfo. A
 * click on the start view does one of two things. If spins remain, it spends one, asks
 * SpellApiClient.loadTurntableResult for the winning sector and animates the wheel there with
 * startSpin. If none remain, it plays a reward video whose success asks SpellApiClient.addLp for
 * more. When the animation ends, sector 5 adds three spins, sector 6 only shows a message, and any
 * other sector opens red-bag dialogs that claim the reward through SpellApiClient and reset the
 * wheel to zero rotation when they close.
 */
package com.zalnetia.profit.money.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Locale;

import unnamed.AdManager;
import unnamed.Logger2;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.RedBagAdCallback;
import unnamed.RedBagCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class TurntableDialog extends BaseDialogFragment {

    /**
     * Start button: onSpinClicked disables it, and it is enabled again either when no spin is
     * started or when startSpin's animation ends.
     */
    public RelativeLayout startLayout;
    /**
     * The view that startSpin rotates; its rotation carries over between spins and is set back to
     * 0 when a red-bag dialog closes.
     */
    public View turntableLayout;
    /**
     * Start-button label: the plain lottery text while spins remain, and that text plus "+3" once
     * the count reaches zero.
     */
    public StrokeTextView getNowTextView;
    /**
     * Visible together with the "+3" label, marking that the next click plays a reward video;
     * hidden again once spins are available.
     */
    public ImageView videoIcon;

    /**
     * Shows the turntable08 string followed by the current spin count, rewritten after every
     * change to that count.
     */
    public TextView timesTextView;


    private void onCloseClicked(View view) {
        Analytics.logEvent("word_turntable_close", "", "");
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Reward-video callback; only the first flag is read. On success it asks the server for more
     * spins, and once that succeeds it redraws the count from AppState.userInfo, gives the button
     * its plain label and hides the video icon. A failed request is ignored, so the button keeps
     * its "+3" state.
     */
    private void onAdFinished(boolean success, boolean unused1, boolean unused2) {
        if (success) {
            SpellApiClient.addLp(new TaskCallback() {

                @Override
                public void success() {
                    // context can be null once the fragment is detached, so the application
                    // context supplies the strings instead; the same fallback recurs throughout
                    // these dialogs.
                    if (TurntableDialog.this.context != null) {
                        TurntableDialog.this.timesTextView.setText(TurntableDialog.this.context.getString(R.string.turntable08) + AppState.userInfo.getLp_count());
                        TurntableDialog.this.getNowTextView.setText(TurntableDialog.this.context.getString(R.string.lottery_but));
                    } else {
                        TurntableDialog.this.timesTextView.setText(MyApplication.getAppContext().getString(R.string.turntable08) + AppState.userInfo.getLp_count());
                        TurntableDialog.this.getNowTextView.setText(MyApplication.getAppContext().getString(R.string.lottery_but));
                    }

                    TurntableDialog.this.videoIcon.setVisibility(View.GONE);
                }

                @Override
                public void onFail() {
                }
            });
        }

    }

    /**
     * Spends one spin locally before animating: the count in AppState.userInfo drops by one
     * without waiting for the server. The count label is written only while the fragment is added.
     * When the count lands on exactly zero, the button switches to its "+3" video state, so the
     * next click takes onSpinClicked's ad branch.
     */
    private void onSpinResult(int result) {
        UserInfoBean.InfoBean userInfo = AppState.userInfo;
        userInfo.setLp_count(userInfo.getLp_count() - 1);
        if (this.isAdded()) {
            if (this.context != null) {
                this.timesTextView.setText(this.context.getString(R.string.turntable08) + AppState.userInfo.getLp_count());
            } else {
                this.timesTextView.setText(MyApplication.getAppContext().getString(R.string.turntable08) + AppState.userInfo.getLp_count());
            }
        }

        if (AppState.userInfo.getLp_count() == 0) {
            if (this.context != null) {
                this.getNowTextView.setText(this.context.getString(R.string.lottery_but) + "+3");
            } else {
                this.getNowTextView.setText(MyApplication.getAppContext().getString(R.string.lottery_but) + "+3");
            }

            this.videoIcon.setVisibility(View.VISIBLE);
        }

        Logger2.debug("轮盘返回结果：" + result);
        // 60 degrees per sector, four full turns, plus a random offset of up to 15 degrees either way
        float angle = (float) ((result - 1) * 60 + 1440 + Math.random() * 15.0 * (Math.random() < 0.5 ? -1 : 1));
        Logger2.debug("轮盘角度：" + angle);
        // Worked angle: result 3 gives (3-1)*60+1440 = 1560, and the random offset puts it between
        // 1545 and 1575; startSpin turns the wheel to minus that value.
        this.startSpin(result, angle);
    }

    /**
     * Returns early when there is no user info, then branches on the spin count. Zero or less
     * plays a reward video that ends in onAdFinished. Otherwise it resets the label, hides the
     * video icon and fetches the server's sector, which arrives at onSpinResult.
     */
    private void onSpinClicked(View view) {
        Analytics.logEvent("word_click_turntable_rot", "", "");
        // Disabled first so repeated taps cannot start overlapping spins; each branch that starts
        // no spin re-enables it before leaving.
        this.startLayout.setEnabled(false);
        MyApplication.playSound(R.raw.click);
        if (AppState.userInfo == null) {
            this.startLayout.setEnabled(true);
            return;
        }
        if (AppState.userInfo.getLp_count() <= 0) {
            this.startLayout.setEnabled(true);
            AdManager.showRewardVideo(this.getActivity(), (success, unused1, unused2) -> {
                onAdFinished(success, unused1, unused2);
            });
        } else {
            if (this.context != null) {
                this.getNowTextView.setText(this.context.getString(R.string.lottery_but));
            } else {
                this.getNowTextView.setText(MyApplication.getAppContext().getString(R.string.lottery_but));
            }

            this.videoIcon.setVisibility(View.GONE);
            SpellApiClient.loadTurntableResult((result) -> {
                onSpinResult(result);
            });
        }
    }

    /**
     * Update listener for startSpin's animator. That animator has no target object, so copying the
     * animated value into turntableLayout here is what actually turns the wheel.
     */
    private void updateRotation(ValueAnimator animator) {
        float rotation = (Float) animator.getAnimatedValue();
        this.turntableLayout.setRotation(rotation);
    }

    /**
     * Must run after rootView is inflated, as onCreateDialog does, because every lookup reads it.
     * It fills the sector labels and icons, then sets the count and button state from
     * AppState.userInfo. When that is still null, those views keep their layout text.
     */
    public final void initViews() {
        this.rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.closeIv).setOnClickListener((view) -> {
            onCloseClicked(view);
        });
        this.turntableLayout = this.rootView.findViewById(R.id.turntable_rl);
        TextView numberTv5 = this.rootView.findViewById(R.id.number_tv_5);
        TextView numberTv6 = this.rootView.findViewById(R.id.number_tv_6);
        ImageView iconIv1 = this.rootView.findViewById(R.id.icon_iv_1);
        ImageView iconIv2 = this.rootView.findViewById(R.id.icon_iv_2);
        ImageView iconIv3 = this.rootView.findViewById(R.id.icon_iv_3);
        ImageView iconIv4 = this.rootView.findViewById(R.id.icon_iv_4);
        ImageView iconIv5 = this.rootView.findViewById(R.id.icon_iv_5);
        ImageView iconIv6 = this.rootView.findViewById(R.id.icon_iv_6);
        // Sectors 1 to 3 and 5 share ResourceUtils icon 16 and sector 4 uses icon 8; sector 6 gets
        // a fixed mipmap further down.
        iconIv1.setBackgroundResource(ResourceUtils.getIconRes(16));
        iconIv2.setBackgroundResource(ResourceUtils.getIconRes(16));
        iconIv3.setBackgroundResource(ResourceUtils.getIconRes(16));
        iconIv4.setBackgroundResource(ResourceUtils.getIconRes(8));
        iconIv5.setBackgroundResource(ResourceUtils.getIconRes(16));

        // A stored country setting wins and the device locale's country is only the default; "US"
        // shows "+1000", any other value "+10000".
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (country.equals("US")) {
            numberTv5.setText("+1000");
        } else {
            numberTv5.setText("+10000");
        }

        if (this.context != null) {
            numberTv6.setText(this.context.getString(R.string.turntable06));
        } else {
            numberTv6.setText(MyApplication.getAppContext().getString(R.string.turntable06));
        }

        iconIv6.setImageResource(R.mipmap.double_ico2);
        this.timesTextView = this.rootView.findViewById(R.id.times_tv);
        if (AppState.userInfo != null) {
            if (this.context != null) {
                this.timesTextView.setText(this.context.getString(R.string.turntable08) + AppState.userInfo.getLp_count());
            } else {
                this.timesTextView.setText(MyApplication.getAppContext().getString(R.string.turntable08) + AppState.userInfo.getLp_count());
            }
        }

        this.startLayout = this.rootView.findViewById(R.id.start);
        this.getNowTextView = this.rootView.findViewById(R.id.stv_get_now);
        this.videoIcon = this.rootView.findViewById(R.id.iv_video);
        // Same zero-spin state that onSpinResult sets, so a dialog opened with no spins left
        // starts in video mode.
        if (AppState.userInfo != null && AppState.userInfo.getLp_count() <= 0) {
            if (this.context != null) {
                this.getNowTextView.setText(this.context.getString(R.string.lottery_but) + "+3");
            } else {
                this.getNowTextView.setText(MyApplication.getAppContext().getString(R.string.lottery_but) + "+3");
            }

            this.videoIcon.setVisibility(View.VISIBLE);
        }

        this.rootView.findViewById(R.id.start).setOnClickListener((view) -> {
            onSpinClicked(view);
        });
    }

    /**
     * Animates from the current rotation reduced modulo 360 to -angle over 3000 ms with
     * ease-in/ease-out, so the wheel turns toward negative angles. Java's % keeps the sign: a
     * wheel left at -1560 restarts from -120, where it visibly stopped, not from 0.
     */
    public final void startSpin(final int result, float angle) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setFloatValues(this.turntableLayout.getRotation() % 360.0F, -angle);
        animator.setDuration(3000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener((animation) -> {
            updateRotation(animation);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The button is enabled at once, but the reward for result appears only 1000 ms
                // later, through a new Handler bound to the current thread's looper.
                super.onAnimationEnd(animation);
                (new Handler()).postDelayed(() -> {
                    showSpinReward(result);
                }, 1000L);
                TurntableDialog.this.startLayout.setEnabled(true);
            }

            // Handles the landed sector. 5 adds three spins to the local count and relabels, 6
            // only shows a toast, and every other value falls through to the red-bag flow. The
            // wheel's rotation is not reset for 5 or 6.
            private void showSpinReward(int slot) {
                if (slot == 5) {
                    UserInfoBean.InfoBean userInfo = AppState.userInfo;
                    userInfo.setLp_count(userInfo.getLp_count() + 3);
                    if (TurntableDialog.this.context != null) {
                        ToastUtil.show(TurntableDialog.this.context.getString(R.string.turntable11) + " +3");
                        TurntableDialog.this.timesTextView.setText(TurntableDialog.this.context.getString(R.string.turntable08) + AppState.userInfo.getLp_count());
                    } else {
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.turntable11) + " +3");
                        TurntableDialog.this.timesTextView.setText(MyApplication.getAppContext().getString(R.string.turntable08) + AppState.userInfo.getLp_count());
                    }

                } else if (slot == 6) {
                    if (TurntableDialog.this.context != null) {
                        ToastUtil.show(TurntableDialog.this.context.getString(R.string.turntable12));
                    } else {
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.turntable12));
                    }

                } else {
                    // the configured amounts are read but not used
                    switch (slot) {
                        case 1:
                            AppState.redBagList.getList().getLp().getValue1().intValue();
                            break;
                        case 2:
                            AppState.redBagList.getList().getLp().getValue2().intValue();
                            break;
                        case 3:
                            AppState.redBagList.getList().getLp().getValue3().intValue();
                            break;
                        case 4:
                            AppState.redBagList.getList().getLp().getValue4().intValue();
                            break;
                    }

                    // The red-bag dialog is attached to the activity's fragment manager, so it is
                    // shown only while that activity is alive; slot travels to the server as a
                    // string with RedBagType.LP when a reward is claimed.
                    if (TurntableDialog.this.isActivityAlive()) {
                        SuperGetRedBagDialog superDialog = SuperGetRedBagDialog.newInstance();
                        superDialog.showWithRandomTag(TurntableDialog.this.getActivity().getSupportFragmentManager());
                        superDialog.setListener(new RedBagCallback() {
                            // Claims the red bag for this slot, forwarding doubled unchanged; the
                            // server's answer comes back to onRewardResult below.
                            @Override
                            public void onReceive(boolean doubled) {
                                SpellApiClient.receiveRedBag(RedBagType.LP, String.valueOf(slot), doubled, (received, amount) -> {
                                    this.onRewardResult(received, amount);
                                });
                            }

                            // Super-double path: after the server confirms the withdrawal, a
                            // success dialog shows the int stored under "suNum", or 0 when nothing
                            // is stored.
                            @Override
                            public void onSuperReceive() {
                                if (TurntableDialog.this.isActivityAlive()) {
                                    SpellApiClient.withdrawSuperDouble(new TaskCallback() {
                                        @Override
                                        public void success() {
                                            if (TurntableDialog.this.getActivity() != null) {
                                                GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                                successDialog.onDialogHide(false);
                                                successDialog.onDialogShow(true);
                                                successDialog.setRewardAmount(SettingsStore.getInstance().getInt("suNum", 0));
                                                successDialog.showWithRandomTag(TurntableDialog.this.getActivity().getSupportFragmentManager());
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }

                            // Tells the server to reset the turntable and puts the wheel back at 0
                            // degrees, so the next startSpin starts from there.
                            @Override
                            public void close() {
                                SpellApiClient.resetTurntable();
                                TurntableDialog.this.turntableLayout.setRotation(0.0F);
                            }

                            // A success dialog appears only when the server reports the reward
                            // received and the activity is still alive; it shows amount as given
                            // and offers doubling.
                            private void onRewardResult(boolean received, double amount) {
                                if (received && TurntableDialog.this.isActivityAlive()) {
                                    GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                    successDialog.onDialogHide(true);
                                    successDialog.setRewardAmount(amount);
                                    successDialog.setDoubleRewardEnabled(true);
                                    successDialog.showWithRandomTag(TurntableDialog.this.getActivity().getSupportFragmentManager());
                                }

                            }

                            // Opens a GetRedBagDialog that needs a video. Its callbacks mirror the
                            // super dialog's: they claim with the same slot and reset the wheel on
                            // close.
                            @Override
                            public void onOpenNormal() {
                                if (TurntableDialog.this.isActivityAlive()) {
                                    GetRedBagDialog redBagDialog = GetRedBagDialog.newInstance();
                                    redBagDialog.setNeedVideo(true);
                                    redBagDialog.showWithRandomTag(TurntableDialog.this.getActivity().getSupportFragmentManager());
                                    redBagDialog.setCallback(new RedBagAdCallback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onGet(boolean doubled) {
                                            SpellApiClient.receiveRedBag(RedBagType.LP, String.valueOf(slot), doubled, (received, amount) -> {
                                                this.onRewardResult(received, amount);
                                            });
                                        }

                                        @Override
                                        public void close() {
                                            SpellApiClient.resetTurntable();
                                            TurntableDialog.this.turntableLayout.setRotation(0.0F);
                                        }

                                        // Here the wheel reset waits until the success dialog is
                                        // dismissed; when nothing was received, no success dialog
                                        // appears.
                                        private void onRewardResult(boolean received, double amount) {
                                            if (received && TurntableDialog.this.isActivityAlive()) {
                                                GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                                successDialog.setRewardAmount(amount);
                                                successDialog.setDoubleRewardEnabled(true);
                                                successDialog.showWithRandomTag(TurntableDialog.this.getActivity().getSupportFragmentManager());
                                                successDialog.setOnDialogDismissListener(() -> {
                                                    resetRotation();
                                                });
                                            }

                                        }

                                        private void resetRotation() {
                                            SpellApiClient.resetTurntable();
                                            TurntableDialog.this.turntableLayout.setRotation(0.0F);
                                        }
                                    });
                                }

                            }
                        });
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // showSpinReward reads AppState.redBagList.getList() for sectors 1 to 4, so without that
        // data the dialog warns and dismisses itself before any spin.
        if (AppState.redBagList == null || AppState.redBagList.getList() == null) {
            if (this.context != null) {
                ToastUtil.showWarning(this.context.getString(R.string.turntable09));
            } else {
                ToastUtil.showWarning(MyApplication.getAppContext().getString(R.string.turntable09));
            }

            this.dismiss();
        }
    }

    /**
     * Builds a full-screen dialog from dialog_turntable. Window feature 1 is FEATURE_NO_TITLE and
     * gravity 1 is CENTER_HORIZONTAL, and outside touches cannot close it. initViews runs last
     * because it reads the rootView set here.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_turntable, null);
        this.dialog = new Dialog(this.getContext(), R.style.MyDialog);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(this.rootView);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.setBackKeyEnabled(true);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.height = DisplayUtil.getScreenHeight();
        attributes.gravity = 1;
        window.setAttributes(attributes);
        this.setBannerContainer(this.rootView.findViewById(R.id.banner_fl));
        this.initViews();
        return this.dialog;
    }

    @Override
    public void handleEvent(EventMessage event) {
    }


}
