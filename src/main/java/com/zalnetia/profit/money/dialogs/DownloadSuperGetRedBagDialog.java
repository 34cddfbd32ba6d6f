/*
 * Offers a super red bag for opening an installed app and using it long enough, or a normal bag
 * after a rewarded video. onCreate may give up at once when the user info says today's super
 * withdraw is used up. The layout's placement and its ad depend on screen height. After
 * installation, tapping starts a usage monitor on the last installed package; a reported duration
 * above 300 calls onSuperGet, otherwise close. All outcomes go to the RedBagCallback given through
 * setListener.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.ViewAnimUtil;
import unnamed.ToastUtil;
import unnamed.Logger2;
import unnamed.RedBagCallback;
import unnamed.DisplayUtil;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.UsageCallback;
import unnamed.ResourceUtils;
import unnamed.UsageAccessMonitor;

/**
 * 下载领取超级红包
 */
public class DownloadSuperGetRedBagDialog extends BaseDialogFragment {

    public FrameLayout getRedBagImage;
    public TextView tipsBg;
    public Handler handler2;
    /**
     * When true, the main button means "open the installed app" instead of "download".
     */
    public boolean isInstalled = false;
    public RedBagCallback listener;

    public static DownloadSuperGetRedBagDialog newInstance() {
        return new DownloadSuperGetRedBagDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoBean.InfoBean info = AppState.userInfo;
        // A null user info lets the dialog proceed. The listener must be set before onCreate runs,
        // or the unavailability notice is lost.
        if (info != null && !info.isWithdraw_su_able()) {
            Logger2.warn("今日超级加倍用完");
            if (listener != null) {
                listener.onSuperUnavailable();
            }
            showAds = false;
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_surper_get_red_bag, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        // Full screen, anchored bottom-centre; the content's exact position is set by the height
        // rules below.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);  //设置布局
        ViewGroup dialogContentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) dialogContentRl.getLayoutParams();
        // Below 500 dp the content is centred with no ad. From 500 dp up to 719 dp it sits above a
        // banner margin and gets a banner. From 720 dp it sits above a native margin and gets a
        // native ad. For example, 640 dp takes the banner branch.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp2.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        } else {
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp2.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            addNative(rootView.findViewById(R.id.dialog_root_rl));
        }
        dialogContentRl.setLayoutParams(lp2); //使设置好的布局参数应用到控件
        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the pending close-button callback so that it cannot run on views after
        // dismissal. handler2 is created in initViews.
        handler2.removeCallbacksAndMessages(null);
    }

    public final void initViews() {
        rootView.findViewById(R.id.closeIv).setVisibility(View.INVISIBLE);
        getRedBagImage = rootView.findViewById(R.id.getRedBagIv);
        ViewAnimUtil.startScaleAnim(getRedBagImage, 1.f, 1.3f, 1000L);
        handler2 = new Handler();
        // The close button stays invisible for AppState.closeDelay milliseconds.
        handler2.postDelayed(() -> showCloseButton(), AppState.closeDelay);

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.ptGetLl).setOnClickListener(this::onPtGetClicked);
        tipsBg = rootView.findViewById(R.id.tips_bg);
        getRedBagImage.setOnClickListener(this::onGetRedBagClicked);
        // An install recorded earlier in AppState makes the dialog open straight in the installed
        // state.
        if (AppState.downloadInfo.isHadInstall()) {
            showInstalledState();
        }
    }


    private void onCloseClicked(View view) {
        MyApplication.playSound(R.raw.click);
        if (listener != null) {
            listener.close();
        }
        dismiss();
    }


    private void onGetRedBagClicked(View view) {
        // Taps are ignored whenever ViewAnimUtil.canClick() returns false.
        if (ViewAnimUtil.canClick()) {
            MyApplication.playSound(R.raw.click);
            if (isInstalled) {
                MyApplication.sendUMEvent("Click_Download_Dialog_Open");
                if (isActivityAlive()) {
                    // Monitors the most recently installed package, not a fixed one.
                    UsageAccessMonitor.getInstance().start(getActivity(), ResourceUtils.getLastInstalledPackage().packageName, new UsageCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onUsageTime(Long duration) {

                            // The check is strictly greater than 5 * 60 = 300, so a duration of
                            // exactly 300 counts as a failure.
                            if (duration > 5 * 60) {
                                if (listener != null) {
                                    listener.onSuperGet();
                                    MyApplication.sendUMEvent("Download_Task_Success");
                                }

                            } else {
                                // The toast and failure event appear only when a listener is set,
                                // but the dialog is dismissed either way.
                                if (listener != null) {
                                    listener.close();
                                    ToastUtil.show(getString(R.string.get_bag_task_fail));
                                    MyApplication.sendUMEvent("Download_Task_Fail");
                                }
                            }

                            DownloadSuperGetRedBagDialog.this.dismiss();
                        }

                        @Override
                        public void onError(String errorText) {
                            // An error only shows its text; the dialog stays open so the user can
                            // try again.
                            ToastUtil.show(errorText);
                        }
                    });
                }

            } else {
                // Before installation, the tap reports the record through the listener and leaves
                // the dialog open.
                if (listener != null) {
                    listener.onDeleteRecord();
                }
                MyApplication.sendUMEvent("Click_Download_Dialog_Download");
            }

        }
    }

    /**
     * Reports the record before the video plays; the video's outcome arrives in onRedBagResult.
     */
    private void onPtGetClicked(View view) {
        if (ViewAnimUtil.canClick()) {
            MyApplication.playSound(R.raw.click);
            if (listener != null) {
                listener.onDeleteRecord();
            }
            MyApplication.sendUMEvent("SuperPtGet");
            AdHelper.showRewardVideo(getActivity(), this::onRedBagResult);
        }
    }

    /**
     * On success the listener gets the double flag and the dialog closes. On failure only a
     * warning is logged and the dialog stays.
     */
    private void onRedBagResult(boolean result, boolean isDouble, boolean showAd) {
        if (result) {
            if (listener != null) {
                listener.onNormalGet(isDouble);
            }
            dismiss();
        } else {
            Logger2.warn("普通领取，未领取成功");
        }
    }

    private void showCloseButton() {
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);

    }

    /**
     * Must run after initViews, because it uses the bound views. It also saves hadInstall to
     * AppState.downloadInfo, so later dialogs open in this state.
     */
    public void showInstalledState() {

        getRedBagImage.setBackgroundResource(R.mipmap.btn_tx03);
        tipsBg.setText(getString(R.string.super_red_tip03));
        isInstalled = true;
        AppState.downloadInfo.setHadInstall(true);

    }

    /**
     * Only valid after initViews has bound getRedBagImage.
     */
    public void setGetButtonEnabled(boolean enabled) {
        getRedBagImage.setEnabled(enabled);
    }
 
    public void setListener(RedBagCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }
}
