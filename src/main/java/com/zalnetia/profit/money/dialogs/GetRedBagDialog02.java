/*
 * A full-screen reward dialog that offers the user a payout through a "get" button, with a
 * 4-second countdown that turns into an X close button. onCreateDialog inflates the layout, places
 * the content block and an optional banner or native ad by screen height, then calls setupViews,
 * which wires the countdown, the buttons and an asynchronous coin request. That request fills a
 * tip line saying how far the user is from the next withdraw threshold, using pickReward. Every
 * exit path reports to the optional RedBagAdCallback before dismissing.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.CircleTextProgressbar;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Analytics;
import unnamed.JsonCallback;
import unnamed.ListUtil;
import unnamed.RedBagAdCallback;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

public class GetRedBagDialog02 extends BaseDialogFragment {
    public ImageView payIcon;
    public CircleTextProgressbar countdownProgressbar;
    public TextView moreTextView;
    /**
     * Receives onGet(rewarded) or close(); it may be null, and every call site checks before use.
     */
    public RedBagAdCallback callback;
    /**
     * When true, the get button shows a rewarded video first and only reports and dismisses after
     * a successful result; set it before the dialog is shown.
     */
    public boolean adRequired = false;


    /**
     * Callers configure the new instance afterwards through setCallback and setAdRequired.
     */
    public static GetRedBagDialog02 newInstance() {

        return new GetRedBagDialog02();
    }

    /**
     * Depends on rootView and countdownProgressbar, which onCreateDialog assigns before calling
     * this.
     */
    public final void setupViews() {
        payIcon = rootView.findViewById(R.id.iv_pay_icon);
        payIcon.setBackgroundResource(ResourceUtils.getIconRes(13));
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.getRedBagRl), 1.0f, 1.3f, 1000);
        // The countdown lasts 4000 ms; the visible digits come from the progress listener below,
        // not from the bar itself.
        countdownProgressbar.setTimeMillis(4000);

        countdownProgressbar.setOutLineColor(Color.TRANSPARENT);
        countdownProgressbar.setInCircleColor(Color.TRANSPARENT);
        countdownProgressbar.setProgressColor(Color.WHITE);
        countdownProgressbar.setProgressLineWidth(3);
        countdownProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        countdownProgressbar.start();
        // The bar stays disabled, and so cannot be tapped to close, until the listener sees
        // progress 100.
        countdownProgressbar.setEnabled(false);
        // Labels are matched by exact progress values, so 50, 75, 90 and 100 must be reported
        // exactly; at other values the previous text stays, and anything at or below 25 shows "4".
        countdownProgressbar.setCountdownProgressListener(3, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Skips label updates once isActivityAlive reports false for this dialog.
                if (!(isDialogReady(GetRedBagDialog02.this))) {
                    return;
                }
                if (getCountdownProgressbar(GetRedBagDialog02.this) == null) {
                    return;
                }
                if (progress <= 25) {
                    getCountdownProgressbar(GetRedBagDialog02.this).setText("4");
                }
                if (progress == 50) {
                    getCountdownProgressbar(GetRedBagDialog02.this).setText("3");
                }
                if (progress == 75) {
                    getCountdownProgressbar(GetRedBagDialog02.this).setText("2");
                }
                if (progress == 90) {
                    getCountdownProgressbar(GetRedBagDialog02.this).setText("1");
                }
                if (progress == 100) {
                    getCountdownProgressbar(GetRedBagDialog02.this).setText("X");
                    getCountdownProgressbar(GetRedBagDialog02.this).setEnabled(true);
                }
            }
        });
        countdownProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.playSound(R.raw.click);
                if (getCallback(GetRedBagDialog02.this) != null) {
                    getCallback(GetRedBagDialog02.this).close();
                }
                // checkSession runs after the callback's close and before dismissal, only on this
                // countdown exit and not on the close icon.
                checkSession();
                dismiss();
            }
        });

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        moreTextView = rootView.findViewById(R.id.tv_more_mj_tx);
        rootView.findViewById(R.id.getRedBagRl).setOnClickListener(this::onGetClick);


        // Without user info no request is made and the tip view keeps its layout default.
        if (AppState.userInfo != null) {
            SpellApiClient.loadUserCoin(new JsonCallback() {
                @Override
                public void onResult(JSONObject respData) {
                    if (respData == null) {
                        return;
                    }
                    // Either array may be absent; a missing one becomes a null list, which
                    // pickReward treats like an empty one.
                    JSONArray infoJA = respData.optJSONArray("info");
                    JSONArray cashoutJA = respData.optJSONArray("amazon_card");
                    List<WithdrawListEntity.InfoBean> infoBeanList = infoJA == null ? null : new Gson().fromJson(infoJA.toString(), new TypeToken<List<WithdrawListEntity.InfoBean>>() {
                    }.getType());
                    List<Double> infoDoubleList = cashoutJA == null ? null : new Gson().fromJson(cashoutJA.toString(), new TypeToken<List<Double>>() {
                    }.getType());

                    // The response can arrive after the fragment is detached, so views and
                    // resources are only touched while it is still added.
                    if (isAdded()) {
                        double reward = pickReward(infoBeanList, infoDoubleList);
                        // A reward of 0 means no threshold was found at or above the user's
                        // balance, so the tip is hidden.
                        if (reward > 0) {
                            if (AppState.userInfo != null) {
                                if (AppState.showMoreTip) {
                                    getMoreTextView(GetRedBagDialog02.this).setVisibility(View.VISIBLE);
                                    String mjTxtTip;
                                    String finalString;
                                    if (!AppState.userInfo.isIs_new_user()) {
                                        // For a non-new user the gap is reward minus score, e.g.
                                        // threshold 5 and score 3.2 give 1.8, formatted as a float
                                        // into both the short and the full string.
                                        mjTxtTip = String.format(MyApplication.getInstance().getString(R.string.more_mj_tx2), (float) ResourceUtils.roundAmount(reward - AppState.userInfo.getScore()));
                                        finalString = String.format(MyApplication.getInstance().getString(R.string.more_mj_tx), (float) ResourceUtils.roundAmount(reward - AppState.userInfo.getScore()));
                                    } else {
                                        // For a new user the gap is counted in coins: threshold
                                        // times the coin multiple minus current coins, truncated
                                        // to int, e.g. 5 × 10000 − 32000 = 18000.
                                        int coinV = (int) (CoinUtil.multiply(reward, AppState.userInfo.getCoin_multiple()) - AppState.userInfo.getCoin());
                                        mjTxtTip = String.format(MyApplication.getInstance().getString(R.string.more_coin_tx2), String.valueOf(coinV));
                                        finalString = String.format(MyApplication.getInstance().getString(R.string.more_coin_tx), String.valueOf(coinV));
                                    }
                                    SpannableString spannableString = new SpannableString(finalString);
                                    // The colour span covers the first occurrence of the short
                                    // text inside the full sentence, located with indexOf.
                                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostContext(GetRedBagDialog02.this), R.color.more_mj_text)), finalString.indexOf(mjTxtTip), finalString.indexOf(mjTxtTip) + mjTxtTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    getMoreTextView(GetRedBagDialog02.this).setText(spannableString);
                                } else {
                                    getMoreTextView(GetRedBagDialog02.this).setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            getMoreTextView(GetRedBagDialog02.this).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * The listeners created in setupViews reach this dialog's state through these static
     * accessors, each of which reads one member of the given dialog.
     */
    public static boolean isDialogReady(GetRedBagDialog02 signDialogFragment) {
        return signDialogFragment.isActivityAlive();
    }

    public static CircleTextProgressbar getCountdownProgressbar(GetRedBagDialog02 signDialogFragment) {
        return signDialogFragment.countdownProgressbar;
    }

    public static RedBagAdCallback getCallback(GetRedBagDialog02 signDialogFragment) {
        return signDialogFragment.callback;
    }

    public static double calculateReward(GetRedBagDialog02 signDialogFragment, List<WithdrawListEntity.InfoBean> infoBeanList, List<Double> infoDoubleList) {
        return signDialogFragment.pickReward(infoBeanList, infoDoubleList);
    }

    public static TextView getMoreTextView(GetRedBagDialog02 signDialogFragment) {
        return signDialogFragment.moreTextView;
    }

    public static Context getHostContext(GetRedBagDialog02 signDialogFragment) {
        return signDialogFragment.context;
    }

    /**
     * Only a successful result reports onGet with the rewarded flag and dismisses; on failure the
     * dialog stays open. isLoaded is not consulted.
     */
    private void onAdResult(boolean isSuccess, boolean isRewarded, boolean isLoaded) {
        if (isSuccess) {
            if (callback != null) {
                callback.onGet(isRewarded);
            }
            dismiss();
        }
    }

    /**
     * Ignored entirely when ViewAnimUtil.canClick() returns false; otherwise it logs two events
     * and plays the click sound before branching.
     */
    private void onGetClick(View view) {
        if (ViewAnimUtil.canClick()) {
            MyApplication.sendUMEvent("PtDialogGet");
            MyApplication.playSound(R.raw.click);
            Analytics.logEvent("word_group_item_get", "", "");
            if (adRequired) {
                // Dismissal is deferred to onAdResult, so the dialog stays open while the ad is
                // showing.
                AdHelper.showRewardVideo(getActivity(), (isSuccess, isRewarded, isLoaded) -> {
                    onAdResult(isSuccess, isRewarded, isLoaded);
                });
            } else {
                if (callback != null) {
                    // Without an ad the callback is always told the reward was not ad-backed.
                    callback.onGet(false);

                }
                dismiss();
            }
        }
    }

    /**
     * The close icon works at any time, unlike the countdown button, which is enabled only at
     * progress 100.
     */
    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        if (callback != null) {
            callback.close();
        }
        dismiss();
    }

    // Returns the first withdraw amount the user has not reached yet, or 0 if there is none.
    public final double pickReward(List<WithdrawListEntity.InfoBean> infoBeanList, List<Double> infoDoubleList) {
        // A non-empty amount list takes precedence and the bean list is then ignored; e.g. score
        // 3.2 with amounts [1, 5, 10] stops at 5, and if every amount is below the score the loop
        // ends and 0 is returned.
        double reward = 0;
        if (AppState.userInfo == null) {
            return reward;
        }
        if (!ListUtil.isEmpty(infoDoubleList)) {
            for (Double doubleValue : infoDoubleList) {
                double d = doubleValue;
                // Non-new users are compared by score; new users by coins against the amount
                // scaled by their coin multiple.
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= d) {
                        reward = d;
                        return reward;
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(d, AppState.userInfo.getCoin_multiple())) {
                        reward = d;
                        return reward;
                    }
                }

            }
        } else {
            // The fallback list is read only when the amount list is null or empty, with the same
            // first-match rule applied to each bean's amount.
            if (infoBeanList == null) {
                return reward;
            }
            if (infoBeanList.size() == 0) {
                return reward;
            }

            for (WithdrawListEntity.InfoBean bean : infoBeanList) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= bean.getAmount()) {
                        reward = bean.getAmount();
                        return reward;
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        reward = bean.getAmount();
                        return reward;
                    }
                }
            }
        }
        return reward;
    }

    public void setCallback(RedBagAdCallback callback) {
        this.callback = callback;
    }

    public void setAdRequired(boolean adRequired) {
        this.adRequired = adRequired;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent because it becomes the dialog's content view
        // directly.
        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_get_red_bag3, null);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Cancel, outside touch and the back key are all disabled, so the dialog closes only
        // through the close icon, the get button or the countdown X.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        final Window window = dialog.getWindow();
        // The window is sized to the full screen and anchored to the bottom; the content block is
        // then positioned inside it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        ViewGroup dialogContentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentRlParams = (RelativeLayout.LayoutParams) dialogContentRl.getLayoutParams();

        // Below 500 dp of height the content is centred with no ad; below 720 dp it sits above a
        // banner-height margin with a banner; otherwise it sits above a native-ad margin with a
        // native ad.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            contentRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            contentRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentRlParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        } else {
            contentRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentRlParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            addNative(rootView.findViewById(R.id.dialog_root_rl));
        }
        // Must be assigned before setupViews, which configures and starts this bar immediately.
        countdownProgressbar = rootView.findViewById(R.id.ctp_pro);

        // The rules added above only take effect once the params are set back on the view.
        dialogContentRl.setLayoutParams(contentRlParams);
        setupViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The bar may be null if dismissal happens before onCreateDialog assigned it, so it is
        // checked before stopping the countdown.
        if (countdownProgressbar != null) {
            countdownProgressbar.stop();
        }
        super.onDismiss(dialog);
    }

    /**
     * Events delivered to this dialog are ignored.
     */
    @Override
    public void handleEvent(EventMessage event) {
    }
}
