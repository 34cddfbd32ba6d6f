/*
 * Runs a six-slot prize wheel in a full-screen dialog where each spin costs one rewarded video and
 * the server picks the winning slot. A tap on start goes through onSpinClick, the ad callback
 * onAdFinished, the server callback onSpinResult, and then spinWheel. When the animation ends, the
 * slot is highlighted, and half a second later the player either gets an extra spin or sees the
 * reward dialog. spinCount and limitBean must be set before the dialog builds its views, because
 * initViews reads them there. The start button is disabled at the beginning of the chain and
 * enabled again at each exit, so taps are ignored while the ad, the request and the animation run.
 */
package com.zalnetia.profit.money.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.NewLimitBean;
import com.zalnetia.profit.money.entitys.limitTurntableRes;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.Logger2;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;

public class LimitTurntableDialog extends BaseDialogFragment {

    /**
     * Highlight overlays for slots 1 to 6, matched to the ids the server returns; all are hidden
     * when a spin starts and one is shown when it stops.
     */
    public ImageView selector01, selector02, selector03, selector04, selector05, selector06;
    public RelativeLayout startLayout;
    /**
     * The wheel view that rotates; its rotation is kept between spins, and spinWheel starts each
     * new spin from that value modulo 360.
     */
    public View turntableLayout;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a red-bag list in the shared AppState the wheel is not usable, so the dialog
        // shows a message and closes right after it is created.
        if (AppState.redBagList == null || AppState.redBagList.getList() == null){
            // The fragment's own context may be null at this point, so the application context is
            // the fallback; the same pattern repeats for every string below.
            if(context != null){
                ToastUtil.showMessage(context.getString(R.string.turntable09));
            }else {
                ToastUtil.showMessage(MyApplication.getAppContext().getString(R.string.turntable09));
            }
            dismiss();
        }
    }

    @Override
    public void handleEvent(EventMessage messageEvent) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand: it is not cancelable at dialog level, it fills the screen,
        // and the banner frame goes to the base class before the views are wired.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_limit_turntable, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        setBannerContainer((FrameLayout) rootView.findViewById(R.id.banner_fl));
        initViews();
        return dialog;
    }

    /**
     * Wires the close and start buttons and fills the slot labels; spinCount and limitBean must
     * already be set, because both are read here.
     */
    public final void initViews() {
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        turntableLayout = rootView.findViewById(R.id.turntable_rl);
        TextView tv_hbgold_1 = rootView.findViewById(R.id.number_tv_1);
        TextView tv_hbgold_2 = rootView.findViewById(R.id.number_tv_2);
        TextView tv_hbgold_3 = rootView.findViewById(R.id.number_tv_3);
        TextView tv_hbgold_4 = rootView.findViewById(R.id.number_tv_4);
        TextView tv_hbgold_5 = rootView.findViewById(R.id.number_tv_5);
        TextView tv_hbgold_6 = rootView.findViewById(R.id.number_tv_6);
        ImageView iv_logo_1 = rootView.findViewById(R.id.icon_iv_1);
        ImageView iv_logo_2 = rootView.findViewById(R.id.icon_iv_2);
        ImageView iv_logo_3 = rootView.findViewById(R.id.icon_iv_3);
        ImageView iv_logo_4 = rootView.findViewById(R.id.icon_iv_4);
        ImageView iv_logo_5 = rootView.findViewById(R.id.icon_iv_5);
        ImageView iv_logo_6 = rootView.findViewById(R.id.icon_iv_6);
        selector01 = (ImageView) rootView.findViewById(R.id.iv_sele01);
        selector02 = (ImageView) rootView.findViewById(R.id.iv_sele02);
        selector03 = (ImageView) rootView.findViewById(R.id.iv_sele03);
        selector04 = (ImageView) rootView.findViewById(R.id.iv_sele04);
        selector05 = (ImageView) rootView.findViewById(R.id.iv_sele05);
        selector06 = (ImageView) rootView.findViewById(R.id.iv_sele06);

        // List entries 0 to 3 fill slots 1 to 4 and entry 4 fills slot 6, so a non-empty list must
        // hold at least five entries; with no list the labels keep their layout text.
        if (limitBean != null && !ListUtil.isEmpty(limitBean.getLp().getLpBeanList())){
            tv_hbgold_1.setText("$"+ String.valueOf(limitBean.getLp().getLpBeanList().get(0)));
            tv_hbgold_2.setText("$"+ String.valueOf(limitBean.getLp().getLpBeanList().get(1)));
            tv_hbgold_3.setText("$"+ String.valueOf(limitBean.getLp().getLpBeanList().get(2)));
            tv_hbgold_4.setText("$"+ String.valueOf(limitBean.getLp().getLpBeanList().get(3)));
            tv_hbgold_6.setText("$"+ String.valueOf(limitBean.getLp().getLpBeanList().get(4)));
        }
        // Slot 5 never shows an amount, because it is the extra-spin slot that handleSpinEnd
        // treats on its own.
        tv_hbgold_5.setText("SPIN+1");
        iv_logo_5.setBackgroundResource(R.mipmap.hb_chou_ico);

        timesText = (TextView) rootView.findViewById(R.id.times_tv);
        timesText.setText(MyApplication.getAppContext().getString(R.string.turntable08) + spinCount);

        startLayout = (RelativeLayout) rootView.findViewById(R.id.start);
        getNowTextView = (StrokeTextView) rootView.findViewById(R.id.stv_get_now);
        videoIcon = (ImageView) rootView.findViewById(R.id.iv_video);
        // With no spins left, the button shows the no-more-spins text at once; onSpinResult sets
        // the same text when a server result brings the count to zero.
        if (spinCount <= 0) {
            if(context != null){
                getNowTextView.setText(context.getString(R.string.no_way_add_pro));
            }else {
                getNowTextView.setText(MyApplication.getAppContext().getString(R.string.no_way_add_pro));
            }
        }
        rootView.findViewById(R.id.start).setOnClickListener(this::onSpinClick);
    }

    private void onCloseClick(View view) {
        Analytics.logEvent("word_turntable_close", "","");
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    private void onSpinClick(View view) {
        Analytics.logEvent("word_click_turntable_rot", "","");
        // Disabled before anything else so a second tap cannot start a second ad; every path out
        // of the spin chain enables it again.
        startLayout.setEnabled(false);
        MyApplication.playSound(R.raw.click);
        // Clears the previous spin's highlight.
        hideSelectors();
        // The local count only acts as a gate here; the server reply in onSpinResult sets the real
        // remaining count.
        if (spinCount <= 0) {
            startLayout.setEnabled(true);
            ToastUtil.showMessage(MyApplication.getAppContext().getString(R.string.no_way_add_pro));
        } else {
            AdHelper.showRewardVideo(getActivity(), this::onAdFinished);
        }
    }

    private void onAdFinished(boolean rewarded, boolean shown, boolean clicked) {
        // Only a rewarded view leads to a server request; a skipped or failed ad just re-enables
        // the button and leaves spinCount unchanged.
        if (rewarded) {
            if(context != null){
                getNowTextView.setText(context.getString(R.string.lottery_but));
            }else {
                getNowTextView.setText(MyApplication.getAppContext().getString(R.string.lottery_but));
            }
            // The video icon is hidden because the ad for this spin has already been watched.
            videoIcon.setVisibility(View.GONE);
            SpellApiClient.loadTurntableState(result -> {
                onSpinResult(result);
            });
        } else {
            startLayout.setEnabled(true);
        }
    }

    public final void hideSelectors() {
        selector01.setVisibility(View.GONE);
        selector02.setVisibility(View.GONE);
        selector03.setVisibility(View.GONE);
        selector04.setVisibility(View.GONE);
        selector05.setVisibility(View.GONE);
        selector06.setVisibility(View.GONE);
    }

    /**
     * A null result ends here, the wheel does not turn and the button takes taps again. spinCount takes the remaining count
     * from the server rather than being decremented locally.
     */
    private void onSpinResult(limitTurntableRes result) {
        if (result == null) {
            startLayout.setEnabled(true);
            return;
        }
        Analytics.logEvent("word_limit_cj_view_video", "","");
        // Posted before the animation starts, so listeners get the result at once rather than
        // after the three-second spin.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.LIMIT_TURNTABLE_RESULT,result));
        spinCount = result.getNum();
        // The count label is only updated while the fragment is attached, because this reply
        // arrives asynchronously.
        if (isAdded()) {
            if(context != null){
                timesText.setText(context.getString(R.string.turntable08) + result.getNum());
            }else {
                timesText.setText(MyApplication.getAppContext().getString(R.string.turntable08) + result.getNum());
            }
        }
        if (result.getNum() == 0) {
            if(context != null){
                getNowTextView.setText(context.getString(R.string.no_way_add_pro));
            }else {
                getNowTextView.setText(MyApplication.getAppContext().getString(R.string.no_way_add_pro));
            }
        }
        Logger2.debug("轮盘返回结果：" + result.getId());
        // Four full turns (1440°) plus 60° for each slot after the first, plus a random offset of
        // less than 15° either way; for id 3 the target is 1440 + 120 = 1560°, so it lands between
        // 1545° and 1575°.
        float angle = (float) (1440 + (result.getId() - 1) * 60 + Math.random() * 15 * (Math.random() < 0.5 ? -1 : 1));
        Logger2.debug("轮盘角度：" + angle);
        spinWheel(result.getId(), angle);
    }

    /**
     * Animates from the current angle reduced modulo 360 to the negated target, so the wheel
     * always turns counterclockwise. For example, after a spin that ended at -1560°, the next spin
     * starts at -120°, which looks the same on screen.
     */
    public final void spinWheel(int selectorIndex, float degrees) {
        ObjectAnimator spinAnimator = new ObjectAnimator();
        spinAnimator.setFloatValues(turntableLayout.getRotation() % 360, -degrees);
        // Three seconds on an accelerate-decelerate curve, so the wheel speeds up and then slows
        // down.
        spinAnimator.setDuration(3000);
        spinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimator.addUpdateListener(this::onRotationUpdate);
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The slot is highlighted at once, and the prize step runs 500 ms later.
                showSelector(selectorIndex);
                new Handler().postDelayed(() -> handleSpinEnd(selectorIndex), 500);
                // The button becomes usable again as soon as the wheel stops, which is during the
                // 500 ms wait.
                startLayout.setEnabled(true);
            }

            private void handleSpinEnd(int selectorIndex) {
                // The fixed amounts are a fallback for when no list was loaded; an id outside 1 to
                // 6 keeps 0.0 and still opens the reward dialog.
                double prizeAmount = 0.0;
                
                switch (selectorIndex){
                    case 1:
                        prizeAmount = 0.1;
                        break;
                    case 2:
                        prizeAmount = 1.0;
                        break;
                    case 3:
                        prizeAmount = 2;
                        break;
                    case 4:
                        prizeAmount = 50;
                        break;
                    case 5:
                        //增加抽奖次数
                        spinCount++;
                        // Slot 5 adds one spin locally and returns before the reward dialog, so
                        // the turntable stays open; the next server reply replaces this count.
                        if(context != null){
                            ToastUtil.showTip(context.getString(R.string.turntable11) + " +1");
                            timesText.setText(context.getString(R.string.turntable08) + spinCount);
                        }else {
                            ToastUtil.showTip(MyApplication.getAppContext().getString(R.string.turntable11) + " +1");
                            timesText.setText(MyApplication.getAppContext().getString(R.string.turntable08) + spinCount);
                        }
                        return;
                    case 6:
                        prizeAmount = 100;
                        break;
                }
                // When the slot labels were filled from the list, the amount comes from the same
                // entry that is printed on the slot.
                if (selectorIndex >= 1 && selectorIndex <= 6 && limitBean != null
                        && !ListUtil.isEmpty(limitBean.getLp().getLpBeanList())) {
                    // Slot 6 reads entry 4 because slot 5 has no entry in the list; for example,
                    // slot 4 reads entry 3.
                    int listIndex = selectorIndex == 6 ? 4 : selectorIndex - 1;
                    prizeAmount = limitBean.getLp().getLpBeanList().get(listIndex);
                }
                
                if (isActivityAlive()) {
                    GetRedBagSuccessDialog03 dialog03 = GetRedBagSuccessDialog03.newInstance();
                    dialog03.setRewardAmount(prizeAmount);
                    dialog03.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void dismiss() {
                            // When the reward dialog goes away, the turntable closes as well if no
                            // spins remain; otherwise it stays open for another spin.
                            if (spinCount == 0) {
                                LimitTurntableDialog.super.dismiss();
                            }
                        }
                    });
                    dialog03.showWithRandomTag(getChildFragmentManager());
                }
            }
        });
        spinAnimator.start();
    }

    public final void showSelector(int selectorIndex) {
        // An id outside 1 to 6 shows no highlight.
        switch (selectorIndex) {
            case 1:
                selector01.setVisibility(View.VISIBLE);
                break;
            case 2:
                selector02.setVisibility(View.VISIBLE);
                break;
            case 3:
                selector03.setVisibility(View.VISIBLE);
                break;
            case 4:
                selector04.setVisibility(View.VISIBLE);
                break;
            case 5:
                selector05.setVisibility(View.VISIBLE);
                break;
            case 6:
                selector06.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void onRotationUpdate(ValueAnimator animator) {
        float rotationValue = (float) animator.getAnimatedValue();
        // Applied on every frame; values are negative during a spin, which is why rotation % 360
        // at the next start can be negative.
        turntableLayout.setRotation(rotationValue);
    }

    public static LimitTurntableDialog newInstance() {
        LimitTurntableDialog fragment = new LimitTurntableDialog();
        return fragment;
    }

    /**
     * Spins left: set through setSpinCount before showing, replaced by the server count after each
     * result, and raised by one on the extra-spin slot.
     */
    public int spinCount;
    public TextView timesText;
    public ImageView videoIcon;
    public StrokeTextView getNowTextView;
    
    public void setSpinCount(int count) {
        spinCount = count;
    }

    /**
     * Supplies the slot amounts; it is read when the labels are filled and again when a prize is
     * paid, so the shown and paid amounts come from the same entries.
     */
    public NewLimitBean limitBean;
    public void setLimitBean(NewLimitBean limitBean) {
        this.limitBean = limitBean;
    }
    
    
}
