/*
 * "Super double" red-bag dialog with a daily show quota. onCreate checks the quota stored under
 * "suDayNum" and the user's withdraw flag, and dismisses at once with onExpired when the quota is
 * used up. onCreateDialog builds a non-cancellable full-screen window, places the content and an
 * ad slot according to screen width, consumes one show and posts SUPER_DAY_NUM_CHANGED, then calls
 * initViews. initViews runs a four-second countdown whose circle becomes the close control, wires
 * two buttons that each play a rewarded video, and asynchronously loads withdraw tiers to show how
 * far the user is from the next one.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.FrameLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ViewAnimUtil;
import unnamed.SpellApiClient;
import unnamed.Logger2;
import unnamed.RedBagCallback;
import unnamed.ListUtil;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.CoinUtil;
import unnamed.Analytics;
import unnamed.ResourceUtils;
import unnamed.JsonCallback;

public class SuperGetRedBagDialog extends BaseDialogFragment {
    /**
     * PayPal withdraw label with an icon drawn on its left; hidden when AppState.moreTxEnabled is
     * off.
     */
    public TextView paypalTxView;
    /**
     * Text about the user's shortfall to the next withdraw tier, filled in by the async coin
     * request.
     */
    public TextView moreTxView;
    public ImageView suMjIcon;
    public TextView suNumText;
    /**
     * Receives onExpired, onStartGet, onGet, onInstalled and close; every call site checks for
     * null, so the dialog works without it but reports nothing.
     */
    public RedBagCallback listener;
    /**
     * Countdown circle that also acts as the close button once it is enabled.
     */
    public CircleTextProgressbar progressBar;

    public static SuperGetRedBagDialog newInstance() {
        return new SuperGetRedBagDialog();
    }

    /**
     * Must be called before the fragment's onCreate runs, or an expired quota dismisses the dialog
     * without onExpired reaching anyone.
     */
    public void setListener(RedBagCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0, so a device that never stored a quota dismisses the dialog
        // immediately.
        int suNumDay = SettingsStore.getInstance().getInt("suDayNum", 0);
        // A null userInfo counts as able to withdraw, so the daily count alone decides. With no
        // shows left, dismissListener and showAds are cleared before dismiss so closing triggers
        // neither, and the listener gets onExpired.
        if ((AppState.userInfo != null ? AppState.userInfo.isWithdraw_su_able() : true) && suNumDay > 0) {
            //没有用完
        } else {
            Logger2.log("今日超级加倍用完");
            dismissListener = null;
            if (listener != null) {
                listener.onExpired();
            }
            showAds = false;
            // The dialog is dismissed before onCreateDialog builds its window, with
            // dismissListener and showAds already cleared.
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_surper_get_red_bag, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Turning off cancel, outside touch and the back key leaves the countdown close button and
        // the reward results as the only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        // 设置dialog宽度和高度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = DisplayUtil.getScreenHeight();
        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        ViewGroup dialogContentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogContentRl.getLayoutParams();
        // Width buckets in dp: below 500 the content is centred with no ad; from 500 to 719 it
        // sits at the bottom above a banner, offset by the banner height; at 720 and above it sits
        // above a native ad. For example, a 600dp-wide screen takes the banner branch.
        if (DisplayUtil.getScreenWidthDp() < 500) {//调整竖屏竖居中，内容页距离父上下之间的距离
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenWidthDp() < 720) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);//调整横屏底部，内容页距离父上下之间的距离
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin= (int) getResources().getDimension(R.dimen.margin_native_height);//调整横屏底部，内容页距离父上下之间的距离
            addNative(rootView.findViewById(R.id.dialog_root_rl));
        }
        dialogContentRl.setLayoutParams(params);
        // 超级加倍红包弹窗，用户是否可提现
        if (AppState.userInfo != null && AppState.userInfo.isWithdraw_su_able()){
            Analytics.logEvent("word_show_super_redbag","","");

        }

        //控制当前超级加倍弹窗可展示次数
        int suNumDay = SettingsStore.getInstance().getInt("suDayNum", 0);
        // Every window build uses up one show, for example a stored 3 becomes 2. The value is
        // written back without a lower bound.
        SettingsStore.getInstance().putInt("suDayNum", suNumDay - 1);
        // The event tells subscribers that the stored daily count has changed.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.SUPER_DAY_NUM_CHANGED));

        // initViews needs rootView, so it runs last, after the window is set up.
        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void initViews() {
        paypalTxView = rootView.findViewById(R.id.tv_tx_paypal);
        suMjIcon = rootView.findViewById(R.id.iv_su_mj);
        Drawable drawable = null;
        // context is the base class's field; when it is null the application context supplies the
        // resources instead.
        if (context != null) {
            drawable = context.getResources().getDrawable(ResourceUtils.getIconRes(11));
        }else {
            drawable = MyApplication.getAppContext().getResources().getDrawable(ResourceUtils.getIconRes(11));
        }
        suMjIcon.setBackgroundResource(ResourceUtils.getIconRes(9));
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        paypalTxView.setCompoundDrawables(drawable, null, null, null);

        progressBar = rootView.findViewById(R.id.ctp_pro);
        progressBar.setVisibility(View.VISIBLE);
        // The countdown runs 4000 ms.
        progressBar.setTimeMillis(1000 * 4);// circle progress bar anim during time
        // set progress circle color
        progressBar.setOutLineColor(Color.TRANSPARENT);
        progressBar.setInCircleColor(Color.TRANSPARENT); // circle color
        progressBar.setProgressColor(Color.WHITE); // circle progress color
        progressBar.setProgressLineWidth(3);
        progressBar.setProgressType(CircleTextProgressbar.ProgressType.COUNT); // countdown or loading progress
        progressBar.start();
        // The close circle starts disabled and is enabled only when the countdown reports time
        // 100, so the user cannot close the dialog early.
        progressBar.setEnabled(false);
        progressBar.setCountdownProgressListener(4 - 1, new CircleTextProgressbar.OnCountdownProgressListener() {//加倍倒计时
            @Override
            public void onProgress(int progress, int time) {
                // Progress callbacks may arrive after the activity is gone or the views are
                // released; both guards drop them.
                if (!isDialogAttached(SuperGetRedBagDialog.this)) return;
                if (getProgressBar(SuperGetRedBagDialog.this) == null) return;
                // The label shows "4" for any time up to 25. The later labels change only when the
                // reported time equals exactly 50, 75, 90 or 100.
                if (time <= 25) {
                    getProgressBar(SuperGetRedBagDialog.this).setText("4");
                }
                if (time == 50) {
                    getProgressBar(SuperGetRedBagDialog.this).setText("3");
                }
                if (time == 75) {
                    getProgressBar(SuperGetRedBagDialog.this).setText("2");
                }
                if (time == 90) {
                    getProgressBar(SuperGetRedBagDialog.this).setText("1");
                }
                if (time == 100) {
                    getProgressBar(SuperGetRedBagDialog.this).setText("X");
                    getProgressBar(SuperGetRedBagDialog.this).setEnabled(true);
                }
            }
        });
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                Analytics.logEvent("word_super_close", "", "");
                // Close order: sound, analytics, session check, listener.close, then dismiss.
                checkSession();
                if (getListener(SuperGetRedBagDialog.this) != null) {
                    getListener(SuperGetRedBagDialog.this).close();
                }
                dismiss();
            }
        });

        moreTxView = rootView.findViewById(R.id.tv_more_mj_tx);
        // With no user loaded, the view keeps the visibility set in the layout.
        if (AppState.userInfo != null) {
            if (AppState.moreTxEnabled) {
                moreTxView.setVisibility(View.VISIBLE);
            }else {
                moreTxView.setVisibility(View.INVISIBLE);
            }
        }
        FrameLayout superMjLayout = rootView.findViewById(R.id.getRedBagIv);
        ViewAnimUtil.startScaleAnim(superMjLayout, 1.0f, 1.3f, 1000L);
        rootView.findViewById(R.id.ptGetLl).setOnClickListener(this::onPtGetClick);
        suNumText = rootView.findViewById(R.id.tv2);
        int num = SettingsStore.getInstance().getInt("suNum", 0);
        // Shows the stored "suNum" value, or 0 when nothing has been stored.
        suNumText.setText(String.valueOf(num));
        superMjLayout.setOnClickListener(this::onSuperDoubleGetClick);
        //超级加倍提现金额
        TextView suTipsTx = rootView.findViewById(R.id.tips_bg);
        suTipsTx.setText(MyApplication.getAppContext().getString(R.string.super_red_tip02));

        // The tier request is made only for a loaded user; without one, moreTxView is never
        // updated here.
        if (AppState.userInfo!=null)
        SpellApiClient.loadUserCoin(new JsonCallback() {
            @Override
            public void onResult(JSONObject d) {
                // A null response leaves moreTxView as it was.
                if (d == null) {
                    return;
                }
                JSONArray info = d.optJSONArray("info");
                JSONArray amazon_card = d.optJSONArray("amazon_card");
                Gson gson = new Gson();
                // A missing "info" or "amazon_card" array becomes a null list, which
                // findRewardAmount treats as having no tiers.
                List<WithdrawListEntity.InfoBean> infoBeanList = info == null ? null : gson.fromJson(info.toString(), new TypeToken<List<WithdrawListEntity.InfoBean>>() {
                }.getType());
                List<Double> cardList = amazon_card == null ? null : gson.fromJson(amazon_card.toString(), new TypeToken<List<Double>>() {
                }.getType());
                // The response can arrive after the dialog is detached; parsing happens first, but
                // the views are touched only while the fragment is added.
                if (!isAdded()) {
                    return;
                }
                double amount = findRewardAmount(infoBeanList, cardList); //页面展示的奖励金额
                // An amount of 0 means no reachable tier, so the hint is hidden.
                if (amount > 0) {
                    if (AppState.userInfo != null) {
                        if (AppState.moreTxEnabled) {
                            getMoreTxView(SuperGetRedBagDialog.this).setVisibility(View.VISIBLE);
                            String moreTxTipStr = null;
                            String moreTxTipStr2 = null;
                            // Regular users see the shortfall in money: roundAmount(amount − score).
                            // For example, tier 10.0 and score 7.35 give 2.65. New users see it in
                            // coins: the tier converted with coin_multiple minus the current
                            // coins.
                            if (!AppState.userInfo.isIs_new_user()) {
                                moreTxTipStr2 = String.format(MyApplication.getAppContext().getString(R.string.more_mj_tx2), (float) ResourceUtils.roundAmount(amount - AppState.userInfo.getScore()));
                                moreTxTipStr = String.format(MyApplication.getAppContext().getString(R.string.more_mj_tx),
                                        (float) ResourceUtils.roundAmount(amount - AppState.userInfo.getScore()));
                            } else {
                                //换算coin
                                int coin = (int) (CoinUtil.multiply(amount, AppState.userInfo.getCoin_multiple()) - AppState.userInfo.getCoin());
                                moreTxTipStr2 = String.format(MyApplication.getAppContext().getString(R.string.more_coin_tx2), String.valueOf(coin));
                                moreTxTipStr = String.format(MyApplication.getAppContext().getString(R.string.more_coin_tx), String.valueOf(coin));
                            }
                            SpannableString moreTxSpanStr = new SpannableString(moreTxTipStr);
                            // Colours the first place where the short text appears inside the long
                            // text, so the shortfall figure stands out within the sentence.
                            moreTxSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostContext(SuperGetRedBagDialog.this), R.color.more_mj_text)),
                                    moreTxTipStr.indexOf(moreTxTipStr2), moreTxTipStr.indexOf(moreTxTipStr2) + moreTxTipStr2.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getMoreTxView(SuperGetRedBagDialog.this).setText(moreTxSpanStr);
                        } else {
                            getMoreTxView(SuperGetRedBagDialog.this).setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    getMoreTxView(SuperGetRedBagDialog.this).setVisibility(View.INVISIBLE);
                }
            }
        });
        //控制pt以及sub_ti开关
        if (!AppState.moreTxEnabled) {
            paypalTxView.setVisibility(View.GONE);
            suTipsTx.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the "super double" button sends an analytics event and a click sound, then notifies
     * onStartGet and sends a UM event. It then plays a rewarded video whose three result flags go
     * to onSuperGetResult. canClick gates repeated taps.
     */
    private void onSuperDoubleGetClick(View v) {
        if (!ViewAnimUtil.canClick()) {
            return;
        }
        //超级加倍红包领取点击量
        Analytics.logEvent("word_super_get","","");

        MyApplication.playSound(R.raw.click);
        if (listener != null) {
            listener.onStartGet();
        }
        MyApplication.sendUMEvent("SuperDoubleGet");
        AdHelper.showRewardVideo(getActivity(), (getReward, callback, installApp) -> onSuperGetResult(getReward, callback, installApp));
    }

    /**
     * Follows the same path as the super button, but with no analytics event. The video result
     * goes to onNormalGetResult instead.
     */
    private void onPtGetClick(View v) {
        if (!ViewAnimUtil.canClick()) {
            return;
        }

        MyApplication.playSound(R.raw.click);
        if (listener != null) {
            listener.onStartGet();
        }
        MyApplication.sendUMEvent("SuperPtGet");
        AdHelper.showRewardVideo(getActivity(), (getReward, callback, installApp) -> onNormalGetResult(getReward, callback, installApp));
    }

    /**
     * 返回值判断
     */
    private void onSuperGetResult(boolean getReward, boolean callback, boolean installApp) {
        StringBuilder loggetEvent = new StringBuilder();
        loggetEvent.append("是否获得奖励：")
                .append(getReward)
                .append("平台是否有回调：")
                .append(callback)
                .append("是否下载")
                .append(installApp);
        // Reward with install calls onInstalled and dismisses. Reward without install calls onGet
        // with the platform-callback flag and dismisses. No reward calls close but leaves the
        // dialog open, so the user can still try again or use the countdown close.
        if (getReward) {
            if (installApp) {
                Analytics.logEvent("word_super_get_have_Install","","");

                // The installed app's name is resolved only for the log line.
                String appName = AdHelper.getHostApp().applicationInfo.loadLabel(MyApplication.getAppContext().getPackageManager()).toString();
                Logger2.log("新安装的应用:" + AdHelper.getHostApp().packageName + " --- " + appName);
                if (listener != null) {
                    //超级加倍成功，显示下载窗体
                    listener.onInstalled();
                }
                dismiss();
            } else {
                Analytics.logEvent("word_super_get_no_have_Install","","");
                if (listener != null) {
                    listener.onGet(callback);//加倍领取成功
                }
                dismiss();
            }
        } else {
            Logger2.log("超级加倍领取，未领取成功");
            if (listener != null) {
                listener.close();//加倍领取失败
            }
        }
    }

    /**
     * 返回值判断
     */
    private void onNormalGetResult(boolean getReward, boolean callback, boolean installApp) {
        // The normal path dismisses whatever the outcome and reports onGet only when the reward
        // was granted.
        if (getReward) {
            if (listener != null) {
                listener.onGet(callback);//回调
            }
        } else {
            Logger2.log("普通领取，未领取成功");
        }
        dismiss();
    }

    /**
     * 计算页面展示的奖励金额
     */
    public final double findRewardAmount(List<WithdrawListEntity.InfoBean> infoBeanList, List<Double> cardList) {
        if (AppState.userInfo == null) return 0;
        if (!ListUtil.isEmpty(cardList)) {//优先使用亚马逊提现列表
            for (double d : cardList) {
                //判断是否此金额可被提现
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= d) {
                        return d;
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(d, AppState.userInfo.getCoin_multiple())) {
                        return d;
                    }
                }
            }
        } else {
            // Reached only when the card list is null or empty.
            if (infoBeanList == null) {
                return 0;
            }
            if (infoBeanList.size() == 0) {
                return 0;
            }
            for (WithdrawListEntity.InfoBean bean : infoBeanList) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() <= bean.getAmount()) {
                        return bean.getAmount();
                    }
                } else {
                    if (AppState.userInfo.getCoin() <= CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        return bean.getAmount();
                    }
                }
            }
        }

        return 0;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    /**
     * The static accessors let the anonymous callbacks reach the dialog's fields; each
     * dereferences the dialog, so a null argument throws.
     */
    public static CircleTextProgressbar getProgressBar(SuperGetRedBagDialog dialog) {

        return dialog.progressBar;
    }

    public static TextView getMoreTxView(SuperGetRedBagDialog dialog) {
        return dialog.moreTxView;
    }


    public static Context getHostContext(SuperGetRedBagDialog dialog) {
        return dialog.context;
    }


    public static RedBagCallback getListener(SuperGetRedBagDialog dialog) {

        return dialog.listener;
    }

    /**
     * Reports isActivityAlive, which is about the host activity rather than whether the fragment
     * is added.
     */
    public static boolean isDialogAttached(SuperGetRedBagDialog dialog) {
        return dialog.isActivityAlive();
    }

    /**
     * Delegates to findRewardAmount, so the result depends on the current AppState.userInfo rather
     * than only on the lists passed in.
     */
    public static double calcRewardAmount(SuperGetRedBagDialog dialog, List<WithdrawListEntity.InfoBean> infoBeanList, List<Double> cardList) {

        return dialog.findRewardAmount(infoBeanList, cardList);
    }
}
