/*
 * Shows a full-screen piggy-bank dialog that reads the user's piggy balance from AppState.userInfo
 * and lets them collect it. onCreateDialog builds the window, registers the banner slot and calls
 * initView, which fills the amount text and wires the get button to one of two handlers depending
 * on whether the wallet is positive. With a positive wallet, the click plays a rewarded video, and
 * a successful view calls SpellApiClient.collectPiggyBank. When a PIGGY_BANK_COLLECTED event later
 * reaches handleEvent, it opens the success dialog with the amount held in rewardAmount and closes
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

public class NewPigDialog extends BaseDialogFragment {

    public ImageView pigImage;
    /**
     * Set in initView only when the wallet is positive; otherwise it stays 0. handleEvent passes
     * it to the success dialog, so the amount shown there is the balance at build time, not at
     * collection time.
     */
    public int rewardAmount = 0;

    public static NewPigDialog newInstance() {
        return new NewPigDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged each time the fragment is created, before any dialog window exists.
        MyApplication.sendUMEvent("Click_CQG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent, so the view's size comes from the dialog window set up
        // below rather than from a container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_pig, null);
        dialog = new Dialog(getContext(), R.style.ShareDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // An outside tap dismisses the dialog without going through onCloseClick, so that path
        // skips the close analytics event and checkSession.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window covers the full screen and is anchored to the bottom centre, so the inflated
        // layout fills the whole display.
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        FrameLayout banner_fl = rootView.findViewById(R.id.banner_fl);
        // The banner container is handed to BaseDialogFragment before initView runs.
        setBannerContainer(banner_fl);
        initView();
        return dialog;
    }

    /**
     * Needs rootView to be inflated already; it is called once from onCreateDialog, and any
     * listener it sets replaces none made earlier.
     */
    public final void initView() {
        pigImage = rootView.findViewById(R.id.iv_pig_mj);
        rootView.findViewById(R.id.closeIv).setOnClickListener((view) -> onCloseClick(view));
        pigImage.setBackgroundResource(ResourceUtils.getIconRes(9));
        RelativeLayout getButton = rootView.findViewById(R.id.get);
        ViewAnimUtil.startScaleAnim(getButton, 1.0f, 1.2f, 1000L);
        TextView pigCountText = rootView.findViewById(R.id.pig_count);
        // This first pass writes the wallet only while the fragment is attached; the block below
        // rewrites the same text whenever userInfo exists. Returning users see the currency symbol
        // plus the formatted amount, while new users see the raw number, e.g. a wallet of 250
        // prints as "250".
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
        // With userInfo null, the get button gets no click listener, so tapping it does nothing.
        if (AppState.userInfo != null) {
            // A wallet above 0 is the collectable case; 0 or below falls through to showing the
            // score and a toast-only button.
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
                        // The score passes through an int cast before printing, which drops any
                        // fractional part.
                        pigCountText.setText((int) AppState.userInfo.getPiggy_score() + "");
                    }
                }
                getButton.setBackgroundResource(R.mipmap.but_yellow_bg);
                getNowText.setText(MyApplication.getAppContext().getString(R.string.get_now));
                // The label matches the collect case, but a tap only shows a toast and starts no
                // ad or request.
                getButton.setOnClickListener((view) -> onTomorrowClick(view));
            }
        }
    }

    /**
     * Logs the close, plays the click sound and runs the base class's checkSession before
     * dismissing.
     */
    private void onCloseClick(View view) {
        Analytics.logEvent("word_piggy_bank_close", "", "");
        MyApplication.playSound(R.raw.click);
        checkSession();
        dismiss();
    }

    private void onGetClick(View view) {
        Analytics.logEvent("word_piggy_bank_get", "", "");
        // The ad callback goes to a static method that never touches this dialog, so the dialog
        // stays open until the collected event arrives.
        AdHelper.showRewardVideo(getActivity(), (success, bannerShow, nativeShow) -> onRewardResult(success, bannerShow, nativeShow));
    }

    /**
     * On a failed or skipped ad nothing happens, and the user can tap get again.
     */
    public static void onRewardResult(boolean success, final boolean bannerShow, final boolean nativeShow) {
        if (success) {
            SpellApiClient.collectPiggyBank();
        }
    }

    /**
     * Static and stateless: it shows the same toast however often it is tapped.
     */
    public static void onTomorrowClick(View view) {
        ToastUtil.show(MyApplication.getAppContext().getString(R.string.get_gift_tom));
    }

    @Override
    public void handleEvent(EventMessage event) {
        // Only the collected event is handled. isActivityAlive keeps a new fragment from being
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
