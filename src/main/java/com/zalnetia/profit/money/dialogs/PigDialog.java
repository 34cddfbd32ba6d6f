/*
 * Shows a full-screen piggy-bank dialog that reads the user's piggy balance from AppState.userInfo
 * and either lets them collect it or tells them to come back tomorrow. onCreateDialog builds the
 * window, registers the banner slot and calls initView, which fills the amount, the button label
 * and the no-ad notice, then wires the get button by wallet state. A positive wallet plays a
 * rewarded video, whose success calls SpellApiClient.collectPiggyBank. When a PIGGY_BANK_COLLECTED
 * event later reaches handleEvent, it shows the success dialog with rewardAmount and dismisses
 * this one.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

/**
 * @Description 小猪钱包弹窗
 */
public class PigDialog extends BaseDialogFragment {

    public ImageView pigImage;
    /**
     * Captured in initView only when the wallet is positive, otherwise left at 0. It is the amount
     * handed to the success dialog, taken at build time.
     */
    public int rewardAmount = 0;

    public static PigDialog newInstance() {
        return new PigDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every fragment creation, before the dialog is built.
        MyApplication.sendUMEvent("Click_CQG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pig, null);
        dialog = new Dialog(getContext(), R.style.ShareDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // An outside tap dismisses the dialog without onCloseClick, so the close analytics event
        // and checkSession do not run on that path.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window covers the full screen and is anchored to the bottom centre.
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        FrameLayout banner_fl = rootView.findViewById(R.id.banner_fl);
        // The banner slot is registered with the base class before initView.
        setBannerContainer(banner_fl);
        initView();
        return dialog;
    }

    /**
     * Runs once from onCreateDialog after rootView is inflated; every view lookup below depends on
     * that.
     */
    public final void initView() {
        pigImage = rootView.findViewById(R.id.iv_pig_mj);
        rootView.findViewById(R.id.closeIv).setOnClickListener((view) -> onCloseClick(view));
        pigImage.setBackgroundResource(ResourceUtils.getIconRes(9));
        RelativeLayout getButton = rootView.findViewById(R.id.get);
        ViewAnimUtil.startScaleAnim(getButton, 1.0f, 1.2f, 1000L);
        TextView pigCountText = rootView.findViewById(R.id.pig_count);
        // This first pass runs only while the fragment is attached, and the block below overwrites
        // the text whenever userInfo exists. Returning users get the currency symbol plus the
        // formatted amount, while new users get the raw number, e.g. 250 prints as "250".
        if (isAdded() && AppState.userInfo != null) {
            if (!AppState.userInfo.isIs_new_user()) {
                if (context != null) {
                    pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_wallet()));
                } else {
                    pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_wallet()));
                }
            } else {
                pigCountText.setText(AppState.userInfo.getPiggy_wallet() + "");
            }
        }
        StrokeTextView getNowText = rootView.findViewById(R.id.stv_get_now);
        TextView noAdText = rootView.findViewById(R.id.tv_not_ad);
        // With userInfo null, the button keeps its layout label and has no listener, and the no-ad
        // notice keeps its layout visibility.
        if (AppState.userInfo != null) {
            // A wallet above 0 is collectable and hides the no-ad notice; 0 or below shows the
            // score, switches the label to tomorrow and shows the notice.
            if (AppState.userInfo.getPiggy_wallet() > 0) {
                rewardAmount = AppState.userInfo.getPiggy_wallet();
                if (AppState.userInfo != null) {
                    if (!AppState.userInfo.isIs_new_user()) {
                        if (context != null) {
                            pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_wallet()));
                        } else {
                            pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_wallet()));
                        }
                    } else {
                        pigCountText.setText(AppState.userInfo.getPiggy_wallet() + "");
                    }
                }
                getButton.setBackgroundResource(R.mipmap.but_yellow_bg);
                getNowText.setText(MyApplication.getAppContext().getString(R.string.get_now));
                noAdText.setVisibility(View.GONE);
                getButton.setOnClickListener((view) -> onGetClick(view));
            } else {
                if (AppState.userInfo != null) {
                    if (!AppState.userInfo.isIs_new_user()) {
                        if (context != null) {
                            pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_score()));
                        } else {
                            pigCountText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getPiggy_score()));
                        }
                    } else {
                        // The score goes through an int cast before printing, dropping any
                        // fractional part.
                        pigCountText.setText((int) AppState.userInfo.getPiggy_score() + "");
                    }
                }
                getButton.setBackgroundResource(R.mipmap.but_yellow_bg);
                getNowText.setText(MyApplication.getAppContext().getString(R.string.get_it_tom));
                noAdText.setVisibility(View.VISIBLE);
                // In this branch a tap only shows a toast; no ad or request is made.
                getButton.setOnClickListener((view) -> onTomorrowClick(view));
            }
        }
    }

    /**
     * Logs, plays the click sound and calls the base checkSession before dismissing.
     */
    private void onCloseClick(View view) {
        Analytics.logEvent("word_piggy_bank_close", "", "");
        MyApplication.playSound(R.raw.click);
        checkSession();
        dismiss();
    }

    private void onGetClick(View view) {
        Analytics.logEvent("word_piggy_bank_get", "", "");

        // The result goes to a static handler that does not reference this dialog; the dialog
        // stays open until the collected event arrives.
        AdHelper.showRewardVideo(getActivity(), (success, bannerShow, nativeShow) -> onRewardResult(success, bannerShow, nativeShow));
    }

    /**
     * Does nothing unless the ad succeeded, so the user can tap get again after a failed ad.
     */
    public static void onRewardResult(boolean success, final boolean bannerShow, final boolean nativeShow) {
        if (success) {
            SpellApiClient.collectPiggyBank();
        }
    }

    /**
     * Static and stateless, so repeated taps simply repeat the toast.
     */
    public static void onTomorrowClick(View view) {
        ToastUtil.show(MyApplication.getAppContext().getString(R.string.get_gift_tom));
    }

    @Override
    public void handleEvent(EventMessage event) {
        // Only the collected event is handled. isActivityAlive stops a new fragment from being
        // shown on a dead activity, and the success dialog is shown before this one is dismissed.
        if (event.getType() == EventMessage.EventType.PIGGY_BANK_COLLECTED) {
            if (isActivityAlive()) {
                GetRedBagSuccessDialog getRedBagSuccessDialog = GetRedBagSuccessDialog.newInstance();
                getRedBagSuccessDialog.setRewardAmount(rewardAmount);
                getRedBagSuccessDialog.showWithRandomTag(getParentFragmentManager());
                dismiss();
            }
        }
    }
}
