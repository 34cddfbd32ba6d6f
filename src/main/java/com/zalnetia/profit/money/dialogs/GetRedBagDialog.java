/*
 * A full-screen, non-cancelable reward ("red bag") dialog. onCreateDialog sizes the window and
 * places the content by screen height, adding a banner or native ad below it on taller screens,
 * then calls setupContent. setupContent fills in the views and starts a 4-second countdown that
 * unlocks the close button. It also loads the user's coin data in the background to show how far
 * the user is from the next withdraw amount. Tapping the reward area reports through
 * RedBagAdCallback, first playing a reward video when needVideo is set. Shared AppState.userInfo
 * and AppState.withdrawEnabled decide what is shown.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.CircleTextProgressbar;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.JsonCallback;
import unnamed.ListUtil;
import unnamed.RedBagAdCallback;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

public class GetRedBagDialog extends BaseDialogFragment {

    /**
     * Read by setupContent for the video icon and by onGetClick to decide whether a reward video
     * must play before onGet, so it should be set before the dialog is created.
     */
    public boolean needVideo = false;
    /**
     * When false, the countdown is hidden and no close listener is attached, so the get button
     * becomes the only way this class dismisses the dialog.
     */
    public boolean showCountdown = true;

    public ImageView videoImage;
    public ImageView mjImage;
    public TextView paypalText;
    public TextView moreTextView;
    public CircleTextProgressbar countdownProgress;
    /**
     * May stay null; every use below is guarded by a null check.
     */
    public RedBagAdCallback callback;
    /**
     * Detached from its parent in onDestroyView if it is still attached.
     */
    public View floatingView;
    public LinearLayout adLayout;

    /**
     * No arguments bundle is set; configuration goes through the setters and public fields after
     * construction.
     */
    public static GetRedBagDialog newInstance() {
        GetRedBagDialog fragment = new GetRedBagDialog();

        return fragment;
    }

    public void setCallback(RedBagAdCallback callback) {
        this.callback = callback;
    }

    public void setNeedVideo(boolean needVideo) {
        this.needVideo = needVideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_red_bag4, null);
        this.rootView = rootView;
        Analytics.logEvent("word_red_bag_show", "", "");
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Cancel, outside touch and back key are all disabled, so only the countdown's close
        // button or the get button can dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        // 设置dialog的windows样式
        Window dlgWindows = dialog.getWindow();
        WindowManager.LayoutParams windowLayoutParams = dlgWindows.getAttributes();
        //设置dialog宽度为屏幕的
        windowLayoutParams.width = DisplayUtil.getScreenWidth();
        windowLayoutParams.height = DisplayUtil.getScreenHeight();
        windowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dlgWindows.setAttributes(windowLayoutParams);


        ViewGroup main = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) main.getLayoutParams();
        // Small screens centre the content; larger ones leave room for a banner or a native ad below it
        if (DisplayUtil.getScreenHeightDp() < 500) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            // For example, a 640dp screen takes this banner branch and an 800dp screen takes the
            // native branch. Both pin the content to the bottom and reserve a margin of the
            // matching dimension so the ad added into dialog_root_rl fits beneath it.
            if (DisplayUtil.getScreenHeightDp() < 720) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
                addBanner(rootView.findViewById(R.id.dialog_root_rl));
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
                addNative(rootView.findViewById(R.id.dialog_root_rl));
            }
        }
        countdownProgress = rootView.findViewById(R.id.ctp_pro);
        // Reassigning the edited params makes the view apply the added rule and bottom margin.
        main.setLayoutParams(lp);

        adLayout = this.rootView.findViewById(R.id.ll_dialog_ad);
        adLayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Runs last because setupContent needs rootView and countdownProgress to be assigned
        // above.
        setupContent();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (floatingView != null) {
            ViewGroup parent = (ViewGroup) floatingView.getParent();
            if (parent != null) {
                parent.removeView(floatingView);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // Stopping the countdown keeps its timer from running after dismissal. The field is null
        // only if the dialog is dismissed before onCreateDialog assigned it.
        if(countdownProgress != null) {
            countdownProgress.stop();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupContent() {
        videoImage = rootView.findViewById(R.id.iv_video);
        if (needVideo) {
            videoImage.setVisibility(View.VISIBLE);
        } else {
            videoImage.setVisibility(View.GONE);
        }
        paypalText = rootView.findViewById(R.id.tv_tx_paypal);
        mjImage = rootView.findViewById(R.id.iv_get_red_bag_mj);
        Drawable drawable;
        // Uses the inherited context when present and falls back to the application context
        // otherwise; the icon ids come from ResourceUtils.
        if(context != null) {
            drawable = context.getResources().getDrawable(ResourceUtils.getIconRes(11));
        } else {
            drawable = MyApplication.getAppContext().getResources().getDrawable(ResourceUtils.getIconRes(11));
        }
        mjImage.setBackgroundResource(ResourceUtils.getIconRes(12));

        // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws nothing without them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        paypalText.setCompoundDrawables(drawable, null, null, null);
        paypalText.setText(String.format(MyApplication.getAppContext().getString(R.string.withdraw_now), ResourceUtils.getPayName()));
        // The get area pulses between scale 1.0 and 1.3 over 1000 ms.
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.getRedBagRl), 1.0f, 1.3f, 1000L);
        if (showCountdown) {
            countdownProgress.setVisibility(View.VISIBLE);
            // The timer runs 4000 ms with transparent outline and inner colour and a white 3-wide
            // progress ring. It is disabled right after start so taps are ignored until the
            // listener re-enables it at 100.
            countdownProgress.setTimeMillis(4000);
            countdownProgress.setOutLineColor(0);
            countdownProgress.setInCircleColor(0);
            countdownProgress.setProgressColor(0xFFFFFFFF);
            countdownProgress.setProgressLineWidth(3);
            countdownProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
            countdownProgress.start();
            countdownProgress.setEnabled(false);
            // The label changes only when the reported progress is at most 25 or exactly 50, 75,
            // 90 or 100. Any value in between keeps the previous label; at 60, for example, "3"
            // from 50 stays.
            countdownProgress.setCountdownProgressListener(3, new CircleTextProgressbar.OnCountdownProgressListener() {
                @Override
                public void onProgress(int what, int progress) {
                    // Progress callbacks can arrive after the activity is gone or the field is
                    // cleared, so both cases return without touching the view.
                    if(!isActivityAlive()){
                        return;
                    }
                    if(countdownProgress == null) {
                        return;
                    }
                    if (progress <= 25) {
                        countdownProgress.setText("4");

                    }
                    if (progress == 50) {
                        countdownProgress.setText("3");
                    }
                    if (progress == 75) {
                        countdownProgress.setText("2");
                    }
                    if (progress == 90) {
                        countdownProgress.setText("1");
                    }
                    if (progress == 100) {
                        countdownProgress.setText("X");
                        // The close button only becomes usable once the countdown has finished
                        countdownProgress.setEnabled(true);
                    }
                }
            });
            countdownProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback's close and the RED_BAG_CLOSED event both fire before dismiss,
                    // so listeners hear of the close before onDismiss stops the countdown.
                    MyApplication.playSound(R.raw.click);
                    Analytics.logEvent("word_red_bag_get_close", "", "");
                    if (callback != null) {
                        callback.close();
                    }
                    EventBus.getDefault().post(new EventMessage(EventMessage.EventType.RED_BAG_CLOSED));
                    checkSession();
                    dismiss();
                }
            });
        } else {
            countdownProgress.setVisibility(View.INVISIBLE);
        }

        moreTextView = rootView.findViewById(R.id.tv_more_mj_tx);
        LinearLayout paypalRl = rootView.findViewById(R.id.ll_paypal);
        // With no userInfo, the layout's own visibility for the withdraw row and hint is left
        // unchanged.
        if (AppState.userInfo != null) {
            if(AppState.withdrawEnabled) {
                paypalRl.setVisibility(View.VISIBLE);
                moreTextView.setVisibility(View.VISIBLE);
            } else {
                paypalRl.setVisibility(View.INVISIBLE);
                moreTextView.setVisibility(View.INVISIBLE);
            }
        }

        this.rootView.findViewById(R.id.getRedBagRl).setOnClickListener(this::onGetClick);
        if (AppState.userInfo != null) {
            // The response is parsed in the background: the "info" array becomes InfoBean objects
            // and "amazon_card" becomes doubles, with a missing array yielding a null list.
            SpellApiClient.loadUserCoin(new JsonCallback() {
                @Override
                public void onResult(JSONObject object) {
                    if (object != null) {

                        JSONArray info = object.optJSONArray("info");
                        JSONArray amount = object.optJSONArray("amazon_card");
                        List<WithdrawListEntity.InfoBean> infoBeans = info == null ? null : new Gson().fromJson(info.toString(), new TypeToken<List<WithdrawListEntity.InfoBean>>() {
                        }.getType());
                        List<Double> amounts = amount == null ? null : new Gson().fromJson(amount.toString(), new TypeToken<List<Double>>() {
                        }.getType());
                        // The result may arrive after the fragment is removed, so views are
                        // touched only while it is still added.
                        if (!isAdded()) {
                            return;
                        }
                        double moreDouble = findBestAmount(infoBeans, amounts);
                        // A result of 0 means no unmet withdraw amount was found, so the hint is
                        // hidden.
                        if (moreDouble > 0.0) {
                            if (AppState.userInfo != null) {
                                if(AppState.withdrawEnabled) {
                                    moreTextView.setVisibility(View.VISIBLE);
                                    String moreTx;
                                    String partTx;
                                    // Existing users see the rounded gap between the amount and
                                    // their score. New users see the coins needed, truncated to
                                    // int; for example, amount 5.0 × coin_multiple 10000 − coin
                                    // 32000 gives 18000.
                                    if (!AppState.userInfo.isIs_new_user()) {
                                        partTx = String.format(MyApplication.getAppContext().getString(R.string.more_mj_tx2), (float) ResourceUtils.roundAmount(moreDouble - AppState.userInfo.getScore()));
                                        moreTx = String.format(MyApplication.getAppContext().getString(R.string.more_mj_tx), (float) ResourceUtils.roundAmount(moreDouble - AppState.userInfo.getScore()));
                                    } else {
                                        int need = (int) (CoinUtil.multiply(moreDouble, AppState.userInfo.getCoin_multiple()) - AppState.userInfo.getCoin());
                                        partTx = String.format(MyApplication.getAppContext().getString(R.string.more_coin_tx2), String.valueOf(need));
                                        moreTx = String.format(MyApplication.getAppContext().getString(R.string.more_coin_tx), String.valueOf(need));
                                    }
                                    // The colour span covers the first occurrence of partTx inside
                                    // moreTx, so each pair of string resources must keep the
                                    // partTx text embedded in the moreTx text.
                                    SpannableString spannableString = new SpannableString(moreTx);
                                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.more_mj_text)), moreTx.indexOf(partTx), moreTx.indexOf(partTx) + partTx.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    moreTextView.setText(spannableString);
                                } else {
                                    moreTextView.setVisibility(View.INVISIBLE);
                                }
                            }

                        } else {
                            moreTextView.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            });
        }

    }

    /**
     * Returns the first withdraw amount the user has not reached yet, or 0 if there is none.
     */
    public final double findBestAmount(List<WithdrawListEntity.InfoBean> infoBeans, List<Double> amounts) {
        // Without userInfo there is nothing to compare against, so 0 is returned.
        if (AppState.userInfo == null) {
            return 0;
        }
        // The amounts list takes precedence; infoBeans is consulted only when ListUtil.isEmpty
        // reports amounts empty. The first entry in list order that the user has not exceeded
        // wins, and equality counts as not yet reached: with amounts [1, 5, 10] and score 5, the
        // result is 5.
        if (!ListUtil.isEmpty(amounts)) {
            for (double amount : amounts) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= amount) {
                        return amount;
                    }
                } else {
                    // New users are compared in coins, so the amount is first scaled by
                    // coin_multiple through CoinUtil.multiply.
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(amount, AppState.userInfo.getCoin_multiple())) {
                        return amount;
                    }
                }
            }
        } else {
            // A null or empty fallback list also yields 0.
            if (infoBeans == null) {
                return 0;
            }
            if (infoBeans.size() == 0) {
                return 0;
            }
            for (WithdrawListEntity.InfoBean infoBean : infoBeans
            ) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= infoBean.getAmount()) {
                        return infoBean.getAmount();
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(infoBean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        return infoBean.getAmount();
                    }
                }
            }
        }
        return 0;
    }


    private void onGetClick(View v) {
        // Taps are acted on only when ViewAnimUtil.canClick allows them.
        if (ViewAnimUtil.canClick()) {

            Analytics.logEvent("word_red_bag_click_get", "", "");
            MyApplication.sendUMEvent("PtDialogGet");
            MyApplication.playSound(R.raw.click);
            if (needVideo) {
                // On the video path the dialog stays open until onAdResult decides whether to
                // report and dismiss.
                AdHelper.showRewardVideo(getActivity(), (packageName, adName, hasVideo) -> onAdResult(packageName, adName, hasVideo));
            } else {
                // Without a video, the reward is reported with false and the dialog closes at
                // once.
                if (callback != null) {
                    callback.onGet(false);
                }
                dismiss();
            }
        }

    }

    private void onAdResult(boolean packageName, boolean adName, boolean hasVideo) {
        // Only a true first flag reports the reward, passing the second flag to onGet, and
        // dismisses; otherwise the dialog stays open so the user can tap again.
        if (packageName) {
            if (callback != null) {
                callback.onGet(adName);
            }
            dismiss();
        }

    }

    @Override
    public void handleEvent(EventMessage event) {

    }
}
