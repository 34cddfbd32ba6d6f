/*
 * Shows the result dialog after a red bag is claimed. It displays the amount just won, an optional
 * doubled amount the user earns by watching a reward video, and a hint about how far the user is
 * from the next withdrawal amount. Callers set the amount and the double flag before the dialog is
 * created, because initViews reads them once inside onCreateDialog. onCreateDialog also loads the
 * user's coin data; its callback stores in canWithdraw whether any withdrawal amount is reachable,
 * and onDismiss posts a withdraw-available event from that flag. On the double path the get button
 * leads to a reward video and then a server request, and the dialog closes only when that request
 * reports success.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.IsCanTxBean;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;
import com.william.gradient.GradientTextView;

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
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

public class GetRedBagSuccessDialog extends BaseDialogFragment {

    /**
     * canWithdraw is written by the coin-load callback and read in onDismiss, and it stays false
     * if the dialog closes before that callback runs. doubleRewardEnabled picks the layout once in
     * initViews and routes the get button.
     */
    public boolean canWithdraw = false, doubleRewardEnabled = false;

    /**
     * Amount shown in the dialog; updateRewardText shows both this value and twice this value.
     */
    public double rewardAmount = 0;

    /**
     * Holds the last response from the coin load, stored exactly as received.
     */
    public JSONObject rewardJson;

    public GradientTextView firstGradientText;
    public GradientTextView secondGradientText;
    public TextView moreTxView;
    public ImageView closeIv;
    public TextView doubleNumView;
    public TextView zjGetView;
    public TextView doubleGetView;
    public ImageView arrowIv;
    public LinearLayout doubleMoneyLayout;
    public LinearLayout doubleTopLayout;
    public TextView tv3View;
    public LinearLayout oldNumLayout;
    public ImageView videoIconIv;

    public static GetRedBagSuccessDialog newInstance() {
        return new GetRedBagSuccessDialog();
    }

    public void onDialogShow(boolean reShow) {

    }

    public void onDialogHide(boolean isCancel) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.dialogShowing = true;
    }


    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_red_bag_success03, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);


        // Stretches the window to the full screen size and anchors it bottom-center, so the layout
        // itself positions the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.height = DisplayUtil.getScreenHeight();
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(attributes);

        setNativeContainer(rootView.findViewById(R.id.native_fl));

        // initViews runs first so that moreTxView is assigned before the coin-load callback can
        // write to it.
        initViews();

        // Without a logged-in user no coin data is loaded, so canWithdraw stays false and the hint
        // keeps the visibility set by the layout.
        if (AppState.userInfo != null) {
            SpellApiClient.loadUserCoin(new JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    // A missing "info" array makes toString throw. The catch absorbs
                    // this, so canWithdraw and the hint stay unchanged.
                    try {
                        rewardJson = jsonObject;
                        if (rewardJson != null) {
                            JSONArray infoArray = rewardJson.optJSONArray("info");
                            JSONArray rewardsArray = rewardJson.optJSONArray("amazon_card");

                            List<WithdrawListEntity.InfoBean> info = new Gson().fromJson(
                                    infoArray.toString(), new TypeToken<List<WithdrawListEntity.InfoBean>>() {
                                    }.getType()
                            );
                            // A missing amazon_card array is parsed as an empty list, which makes
                            // both helpers fall back to the info list.
                            List<Double> rewards = new Gson().fromJson(
                                    rewardsArray == null ? "[]" : rewardsArray.toString(), new TypeToken<List<Double>>() {
                                    }.getType()
                            );

                            // Recorded before the isAdded check, so the result still reaches
                            // onDismiss even when the view update is skipped.
                            canWithdraw = hasAffordableReward(info, rewards);

                            if (isAdded()) {
                                // minReward is the next amount the user has not yet passed; zero
                                // means there is none, and the hint is hidden.
                                double minReward = findMinReward(info, rewards);

                                if (minReward > 0) {
                                    // With reward display turned off, the hint is hidden even when
                                    // an amount is within reach.
                                    if (AppState.canShowReward) {
                                        moreTxView.setVisibility(View.VISIBLE);

                                        String fullTitle;
                                        String balanceText;

                                        // Non-new users see the gap as an amount: with minReward 5
                                        // and score 3.2, the rounded difference 1.8 is passed as a
                                        // float to both strings.
                                        if (!AppState.userInfo.isIs_new_user()) {
                                            balanceText = String.format(
                                                    MyApplication.getAppContext().getString(R.string.more_mj_tx2),
                                                    (float) ResourceUtils.roundAmount(minReward - AppState.userInfo.getScore())
                                            );
                                            fullTitle = String.format(
                                                    MyApplication.getAppContext().getString(R.string.more_mj_tx),
                                                    (float) ResourceUtils.roundAmount(minReward - AppState.userInfo.getScore())
                                            );
                                        } else {
                                            double toWithdraw = minReward;
                                            double currentCoin = AppState.userInfo.getCoin();

                                            // New users see the gap in coins: the reward is
                                            // converted with the user's coin multiple, the current
                                            // coins are subtracted, and the cast to int drops any
                                            // fraction.
                                            int diff = (int) (CoinUtil.multiply(toWithdraw, AppState.userInfo.getCoin_multiple()) - currentCoin);

                                            balanceText = String.format(
                                                    MyApplication.getAppContext().getString(R.string.more_coin_tx2),
                                                    String.valueOf(diff)
                                            );
                                            fullTitle = String.format(
                                                    MyApplication.getAppContext().getString(R.string.more_coin_tx),
                                                    String.valueOf(diff)
                                            );
                                        }

                                        SpannableString spannable = new SpannableString(fullTitle);
                                        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
                                                ContextCompat.getColor(context, R.color.more_mj_text)
                                        );
                                        // The highlighted range is where the short text occurs
                                        // inside the full title. Each tx2 string must therefore
                                        // appear verbatim inside its matching tx string; both
                                        // receive the same argument, so the number reads the same
                                        // in each.
                                        int start = fullTitle.indexOf(balanceText);
                                        int end = start + balanceText.length();
                                        spannable.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        moreTxView.setText(spannable);
                                    } else {
                                        moreTxView.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    moreTxView.setVisibility(View.INVISIBLE);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return dialog;
    }

    /**
     * Returns the first amount, in list order, that the user has not passed. For non-new users
     * that means score at or below the amount; for new users, coins at or below the converted
     * amount. The reward list is used when it is non-empty, otherwise the info list. A null user,
     * an empty info list or no match gives 0. With score 3.2 and rewards [1, 5, 10] it returns 5;
     * the result is the smallest such amount only if the list is sorted ascending.
     */
    public final double findMinReward(List<WithdrawListEntity.InfoBean> info, List<Double> rewards) {
        if (AppState.userInfo == null) {
            return 0;
        }
        if (!ListUtil.isEmpty(rewards)) {
            for (double reward : rewards) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= reward) {
                        return reward;
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(reward, AppState.userInfo.getCoin_multiple())) {
                        return reward;
                    }
                }
            }
        } else {
            if (info == null || info.size() == 0) {
                return 0;
            }
            for (WithdrawListEntity.InfoBean infoBean : info) {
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

    // An affordable amount counts when no withdraw state is saved,
    // or when the saved state lists it as not yet withdrawn.
    public final boolean hasAffordableReward(List<WithdrawListEntity.InfoBean> info, List<Double> rewards) {
        if (AppState.userInfo == null) {
            return false;
        }
        if (!ListUtil.isEmpty(rewards)) {
            for (double reward : rewards) {
                // The reward list is compared in coins whatever the new-user flag is; the info
                // list below uses score for non-new users.
                if (AppState.userInfo.getCoin() >= CoinUtil.multiply(reward, AppState.userInfo.getCoin_multiple())) {
                    // The saved txState is read and parsed again for each affordable amount. An
                    // empty string or an empty parsed list counts as nothing withdrawn yet.
                    // Otherwise the amount needs a matching entry whose haveTx is false, and if
                    // none matches the loop moves on to the next amount.
                    String state = SettingsStore.getInstance().getString("txState", "");
                    if (!TextUtils.isEmpty(state)) {
                        List<IsCanTxBean> isCanTxBeans = new Gson().fromJson(state, new TypeToken<List<IsCanTxBean>>() {
                        }.getType());
                        if (!ListUtil.isEmpty(isCanTxBeans)) {
                            for (IsCanTxBean isCanTxBean : isCanTxBeans) {
                                // Amounts are matched with exact double equality, so 5.0 in the
                                // saved state matches a reward of 5 but not 4.999.
                                if (isCanTxBean.getAmount() == reward && !isCanTxBean.isHaveTx()) {
                                    return true;
                                }
                            }
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } else {
            // Fallback used when the reward list is empty; each info amount goes through the same
            // saved-state check as above.
            for (WithdrawListEntity.InfoBean infoBean : info) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() >= infoBean.getAmount()) {
                        String state = SettingsStore.getInstance().getString("txState", "");
                        if (!TextUtils.isEmpty(state)) {
                            List<IsCanTxBean> isCanTxBeans = new Gson().fromJson(state, new TypeToken<List<IsCanTxBean>>() {
                            }.getType());
                            if (!ListUtil.isEmpty(isCanTxBeans)) {
                                for (IsCanTxBean isCanTxBean : isCanTxBeans) {
                                    if (isCanTxBean.getAmount() == infoBean.getAmount() && !isCanTxBean.isHaveTx()) {
                                        return true;
                                    }
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }
                } else {
                    if (AppState.userInfo.getCoin() >= CoinUtil.multiply(infoBean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        String state = SettingsStore.getInstance().getString("txState", "");
                        if (!TextUtils.isEmpty(state)) {
                            List<IsCanTxBean> isCanTxBeans = new Gson().fromJson(state, new TypeToken<List<IsCanTxBean>>() {
                            }.getType());
                            if (!ListUtil.isEmpty(isCanTxBeans)) {
                                for (IsCanTxBean isCanTxBean : isCanTxBeans) {
                                    if (isCanTxBean.getAmount() == infoBean.getAmount() && !isCanTxBean.isHaveTx()) {
                                        return true;
                                    }
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Does nothing until the view exists and the fragment is attached. Non-new users see the
     * currency symbol with formatted amounts, while new users see whole numbers. For a new user
     * with rewardAmount 37.9, the cast applies before the multiplication, so tv1 and tv3 show 37
     * and the doubled view shows 74. For non-new users the doubled value is computed before
     * formatting.
     */
    public final void updateRewardText() {
        if (rootView == null || !isAdded()) return;
        TextView tv1 = rootView.findViewById(R.id.tv1);
        if (context != null && AppState.userInfo != null) {
            if (!AppState.userInfo.isIs_new_user()) {
                // Zero or negative amounts show a plain 0 instead of being formatted.
                if (rewardAmount <= 0) {
                    tv1.setText(ResourceUtils.getCurrencySymbol() + "0");
                    tv3View.setText(ResourceUtils.getCurrencySymbol() + "0");
                    doubleNumView.setText(ResourceUtils.getCurrencySymbol() + "0");
                } else {
                    tv1.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(rewardAmount));
                    tv3View.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(rewardAmount));
                    doubleNumView.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(rewardAmount * 2));
                }
            } else {
                if (rewardAmount <= 0) {
                    tv1.setText("0");
                    tv3View.setText("0");
                    doubleNumView.setText("0");
                } else {
                    tv1.setText((int) rewardAmount + "");
                    tv3View.setText((int) rewardAmount + "");
                    doubleNumView.setText((int) rewardAmount * 2 + "");
                }
            }
        }
    }

    /**
     * Looks up every view from rootView, so it needs the layout inflated in onCreateDialog. The
     * double flag is read only here, so later changes do not switch the layout. The closing
     * updateRewardText call uses rewardAmount as it is at this moment.
     */
    public final void initViews() {
        closeIv = rootView.findViewById(R.id.closeIv);

        firstGradientText = rootView.findViewById(R.id.gtv_01);
        secondGradientText = rootView.findViewById(R.id.gtv_02);
        firstGradientText.setStartColor(MyApplication.getAppContext().getResources().getColor(R.color.gtv_df));
        firstGradientText.setEndColor(MyApplication.getAppContext().getResources().getColor(R.color.gtv_df));
        secondGradientText.setStartColor(MyApplication.getAppContext().getResources().getColor(R.color.gtv_start01));
        secondGradientText.setEndColor(MyApplication.getAppContext().getResources().getColor(R.color.gtv_end01));

        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.sure), 1f, 1.3f, 1000);
        rootView.findViewById(R.id.sure).setOnClickListener(this::onGetClick);
        moreTxView = rootView.findViewById(R.id.tv_more_mj_tx);

        doubleNumView = rootView.findViewById(R.id.tv_double_num);
        zjGetView = rootView.findViewById(R.id.tv_zj_get);
        doubleGetView = rootView.findViewById(R.id.stv_double_get);
        arrowIv = rootView.findViewById(R.id.iv_jiantou);
        doubleMoneyLayout = rootView.findViewById(R.id.ll_double_money);
        doubleTopLayout = rootView.findViewById(R.id.ll_double_top);
        tv3View = rootView.findViewById(R.id.tv3);
        oldNumLayout = rootView.findViewById(R.id.ll_old_num);
        videoIconIv = rootView.findViewById(R.id.iv_video_icon);


        // Double mode hides the plain amount, shows the doubled amount and the video icon, and
        // reveals the close button only after a 1500 ms delay.
        if (doubleRewardEnabled) {
            Analytics.logEvent("word_show_double_get", "", "");
            oldNumLayout.setVisibility(View.GONE);
            doubleTopLayout.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.VISIBLE);
            doubleMoneyLayout.setVisibility(View.VISIBLE);
            zjGetView.setVisibility(View.GONE);
            videoIconIv.setVisibility(View.VISIBLE);
            doubleGetView.setText(MyApplication.getAppContext().getString(R.string.get) + "x2");

            Handler handler2 = new Handler();
            handler2.postDelayed(this::showCloseButton, 1500);
        } else {
            // Plain mode leaves closeIv's visibility as the layout defines it.
            oldNumLayout.setVisibility(View.VISIBLE);
            doubleTopLayout.setVisibility(View.GONE);
            arrowIv.setVisibility(View.GONE);
            doubleMoneyLayout.setVisibility(View.GONE);
            zjGetView.setVisibility(View.GONE);
            videoIconIv.setVisibility(View.GONE);
            doubleGetView.setText(MyApplication.getAppContext().getString(R.string.get));
        }


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes any later get click on this instance take the plain
                // path.
                doubleRewardEnabled = false;
                MyApplication.playSound(R.raw.click);
                Analytics.logEvent("word_get_red_bag_click_get", "", "");
                Analytics.logEvent("word_double_click_close", "", "");
                dismiss();
            }
        });

        zjGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubleRewardEnabled = false;
                MyApplication.playSound(R.raw.click);
                Analytics.logEvent("word_get_red_bag_click_get", "", "");
                Analytics.logEvent("word_double_click_get", "", "");
                dismiss();
            }
        });

        updateRewardText();
    }

    private void showCloseButton() {
        closeIv.setVisibility(View.VISIBLE);
    }

    private void onGetClick(View v) {
        // In double mode the dialog stays open while the video plays; requestDoubleReward decides
        // whether it closes.
        if (doubleRewardEnabled) {
            Analytics.logEvent("word_double_get_get", "", "");
            AdHelper.showRewardVideo(getActivity(), (receive, load, fail) -> requestDoubleReward(receive, load, fail));
        } else {
            MyApplication.playSound(R.raw.click);
            Analytics.logEvent("word_get_red_bag_click_get", "", "");
            dismiss();
        }
    }

    /**
     * Only a received reward triggers the server request. load is passed along and fail is not
     * used. The HUD stays up until onDoubleRewardResult runs.
     */
    private void requestDoubleReward(boolean receive, boolean load, boolean fail) {
        if (receive) {
            showHud();
            SpellApiClient.receiveRedBag(RedBagType.DOUBLE_REWARD, "1", load, (success, money) -> {
                onDoubleRewardResult(success, money);
            });
        }
    }

    /**
     * The HUD is dismissed whatever the result, but the dialog closes only on success, so after a
     * failure the user can press get again.
     */
    private void onDoubleRewardResult(boolean success, double amount) {
        dismissHud();
        if (success) {
            Analytics.logEvent("word_double_get_success", "", "");
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // canWithdraw is set only by the coin-load callback, so dismissing before that response
        // arrives posts nothing.
        if (AppState.canShowReward && canWithdraw) {
            EventMessage eventMessage = new EventMessage(EventMessage.Type.WITHDRAW_AVAILABLE);
            EventBus.getDefault().post(eventMessage);
        }
    }

    /**
     * Only true is applied; passing false leaves the flag unchanged. It must be called before the
     * dialog is created to affect the layout.
     */
    public void setDoubleRewardEnabled(boolean doubleRewardEnabled) {
        if (doubleRewardEnabled) {
            this.doubleRewardEnabled = doubleRewardEnabled;
        }
    }

    /**
     * Read when the views are built; later calls do not refresh the shown text unless
     * updateRewardText runs again.
     */
    public void setRewardAmount(double amount) {
        this.rewardAmount = amount;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {
    }
}
