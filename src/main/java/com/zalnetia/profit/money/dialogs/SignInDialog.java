/*
 * Shows a sign-in dialog with two reward areas: a row of seven daily sign-in bags and five
 * online-time slots. onCreateDialog inflates and places the layout and builds views only when
 * AppState.userInfo exists. initViews then calls initDayViews and initOnlineViews, which fill
 * dayGroups and onlineGroups; every later lookup indexes into these lists. onClick sends each
 * tapped id to claimDayReward, claimOnlineReward, claimFirstOnlineReward or, for the seventh day,
 * a reward video. Online claims first call refreshProgress to recompute onlineMinutes, then go
 * through a GetRedBagDialog whose onGet callback calls SpellApiClient.receiveRedBag. After a
 * successful online claim the slot's bean in AppState is set to status 2 and an
 * ONLINE_RED_BAG_RECEIVED event is posted.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Logger2;
import unnamed.RedBagAdCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

/**
 * 签到弹框
 */
public class SignInDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Assigned in initViews before initDayViews runs, because initDayViews can call
     * refreshVideoRewardText, which shows and writes this view.
     */
    public StrokeTextView rewardNumTv;

    /**
     * Loaded in onCreateDialog from R.array.sign_day; bindOnlineItem indexes it by slot position 0
     * to 4, so the array needs at least five entries.
     */
    public String[] signDayNames; //七天签到天数动态名称

    /**
     * Index is day number minus one (day1 at 0, day7 at 6); the index of the next day to claim
     * equals the number of days already signed.
     */
    public List<ViewGroup> dayGroups; //七天的ViewGroup

    /**
     * Five slot groups in online_1..online_5 order, so a list index matches the same index in
     * onlineThresholds and in AppState's online beans.
     */
    public List<ViewGroup> onlineGroups; //在线五分钟的ViewGroup
    /**
     * Set in initOnlineViews before its first refreshProgress call, which writes to it.
     */
    public ProgressBar progressBar;
    /**
     * Recomputed by refreshProgress from AppState's online start time; the slot labels and both
     * claim paths compare it against onlineThresholds.
     */
    public int onlineMinutes; //当前在线时分
    /**
     * Minutes online at which each of the five slots opens; slot 0 has threshold 0, so
     * claimOnlineReward accepts it from the start.
     */
    public int[] onlineThresholds = {0, 5, 10, 20, 30}; //五个领取红包时间制定的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // rootView and dialog are not declared in this class, so they come from
        // BaseDialogFragment; they are set here before any init method runs, since all of them
        // look views up through rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_signin, null);
        // Must be loaded before initViews, because refreshProgress, called from initOnlineViews,
        // labels unopened slots with these names.
        signDayNames = getResources().getStringArray(R.array.sign_day);

        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(true);

        RelativeLayout dialogRootRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogRootRl.getLayoutParams();
        // Screens shorter than 720 dp center the content; taller ones pin it to the bottom above a
        // margin_banner_height margin and add a banner into dialog_root_rl. For example, 640 dp is
        // centered and 800 dp is bottom-aligned with a banner.
        if (DisplayUtil.getScreenHeightDp() < 720) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        }
        dialogRootRl.setLayoutParams(params);

        // Every init path reads AppState.userInfo (sign days and last sign date), so without it
        // the rows are never built and the dialog is dismissed before it is returned.
        if (AppState.userInfo != null) {
            initViews();
        } else {
            dismiss();
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is sized to the full screen on every resume, so the centered or bottom rule
        // from onCreateDialog is applied against the whole screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    /**
     * 签到视频完成回调
     */
    private void onVideoRewardResult(boolean isRewarded, boolean isClosed, boolean isCompleted) {
        // Only the rewarded flag is used; a video that closes or completes without a reward leaves
        // the count text as it was.
        if (isRewarded) {
            refreshVideoRewardText();
        }
    }

    /**
     * 刷新在线五分钟的进度条
     */
    public final void refreshProgress() {
        // Both the bar and the five slot labels below read this fresh value, so callers run this
        // method before comparing minutes with onlineThresholds.
        onlineMinutes = DateUtils.getMinutesSince(AppState.getOnlineStartTime());
        // Maps minutes to five bar steps using the thresholds 5, 10, 20 and 30. For example, 12
        // minutes is not below 5 or 10 but is below 20, so the bar shows 50; 30 minutes or more
        // shows 100.
        if (onlineMinutes < onlineThresholds[1]) {
            progressBar.setProgress(0);
        } else if (onlineMinutes < onlineThresholds[2]) {
            progressBar.setProgress(25);
        } else if (onlineMinutes < onlineThresholds[3]) {
            progressBar.setProgress(50);
        } else if (onlineMinutes < onlineThresholds[4]) {
            progressBar.setProgress(75);
        } else {
            progressBar.setProgress(100);
        }
        // All five slots are rebound on each refresh, so a label changes from the day name to the
        // open text once enough minutes have passed.
        bindOnlineItem(0);
        bindOnlineItem(1);
        bindOnlineItem(2);
        bindOnlineItem(3);
        bindOnlineItem(4);
    }

    /**
     * 填充在线领取红包
     */
    public final void bindOnlineItem(int pos) {
        // pos runs from 0 to 4 and indexes onlineGroups, the AppState online beans,
        // onlineThresholds and signDayNames alike.
        ViewGroup group = onlineGroups.get(pos);
        TextView coinTv = group.findViewById(R.id.sign_in_coin_tv);
        TextView dayTv = group.findViewById(R.id.sign_in_time_tv);
        RelativeLayout maskRl = group.findViewById(R.id.mask_rl);
        OnlineSignEntity.OnLineBean data = AppState.getOnlineBean(pos);
        coinTv.setText(String.valueOf(AppState.getOnlineCoin(pos)));
        coinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
        // Status 1 counts as unclaimed: the mask is hidden, and the label shows signDayNames[pos]
        // until onlineMinutes reaches the slot's threshold, then main_menu05. Any other status
        // shows the received label under the mask. A missing bean shows the slot as not yet open.
        // Example: pos 2 has threshold 10, so at 7 minutes it shows signDayNames[2].
        if (data != null) {
            if (data.getStatus() == 1) {
                maskRl.setVisibility(View.GONE);
                if (onlineMinutes < onlineThresholds[pos]) {
                    dayTv.setText(signDayNames[pos]);
                } else {
                    dayTv.setText(MyApplication.getInstance().getString(R.string.main_menu05));
                }
            } else {
                dayTv.setText(MyApplication.getInstance().getString(R.string.received));
                maskRl.setVisibility(View.VISIBLE);
            }
        } else {
            dayTv.setText(signDayNames[pos]);
            maskRl.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新签到视频条数
     */
    public final void refreshVideoRewardText() {
        // This method also runs from the reward-video callback, which can arrive after the
        // fragment is detached; skipping in that case avoids writing to its views.
        if (!isAdded()) {
            return;
        }
        rewardNumTv.setVisibility(View.VISIBLE);
        // The count comes from SettingsStore with a default of 0, and any value of 95 or more is
        // shown as 95. For example, 120 becomes 95 while 40 stays 40.
        int number = SettingsStore.getInstance().getInt("Sigin7RewardNumber", 0);
        if (number >= 100) {
            number = 95;
        } else if (number >= 95) {
            number = 95;
        }

        // sigin_video_num is a format string whose single placeholder receives the count as a
        // string.
        rewardNumTv.setText(String.format(MyApplication.getInstance().getString(R.string.sigin_video_num), number + ""));
    }

    /**
     * 在线时长领取红包
     */
    public final void claimFirstOnlineReward() {
        // Updates onlineMinutes and the slot views before the scan, so the comparisons below use
        // the current time.
        refreshProgress();
        OnlineSignEntity.OnLineBean data = null;
        // Picks the first slot, from 0 to 4, whose threshold is strictly below onlineMinutes and
        // whose status is 1; slots without a bean are skipped. Example: at 7 minutes with slot 0
        // already received, slot 1 (threshold 5) is claimed. If no slot matches, the no-red-bag
        // toast is shown.
        for (int i = 0; i < 5; i++) {
            data = AppState.getOnlineBean(i);
            if (data == null) {
                continue;
            }
            Logger2.log("当前时间：" + onlineMinutes);
            Logger2.log("目标时间：" + onlineThresholds[i]);
            Logger2.log("目标时间状态：" + data.getStatus());
            if (onlineMinutes > onlineThresholds[i] && data.getStatus() == 1) {
                claimOnlineReward(i);
                // At most one slot is claimed per tap.
                return;
            }
        }
        ToastUtil.show(MyApplication.getInstance().getString(R.string.no_red_bag));
    }

    /**
     * 领取第几个时间的在线红包
     */
    public final void claimOnlineReward(int clickIndex) {
        // Both dialogs below are shown through the activity's fragment manager, so a claim stops
        // here when the activity is gone.
        if (!isActivityAlive()) {
            return;
        }
        if (getActivity() == null) return;
        // A slot opens once its minutes online are reached, as its label shows.
        refreshProgress();
        // Reaching the threshold exactly is enough here; for example, slot 1 opens at 5 minutes.
        if (onlineMinutes < onlineThresholds[clickIndex]) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.no_red_bag));
            return;
        }
        GetRedBagDialog fragment =
                GetRedBagDialog.newInstance();
        // Showing the chooser does not claim anything; the server call runs only from the onGet
        // callback set below.
        fragment.setNeedVideo(true);
        fragment.showWithRandomTag(getActivity().getSupportFragmentManager());
        fragment.setCallback(new RedBagAdCallback() {

            @Override
            public void onGet(boolean isShowVideo) {
                // The bean is read again when onGet fires, since its status may have changed while
                // the chooser was open. A missing bean, or a status other than 1, makes the tap do
                // nothing.
                OnlineSignEntity.OnLineBean data = AppState.getOnlineBean(clickIndex);
                if (data != null && data.getStatus() == 1) {
                    // The slot's red_id is sent as a string, along with whether a video was shown;
                    // on failure nothing is updated or shown.
                    SpellApiClient.receiveRedBag(RedBagType.ONLINE, String.valueOf(data.getRed_id()), isShowVideo, (isSuccess, reward) -> {
                        if (isSuccess) {
                            // The event name uses the 1-based slot number; index 0 logs
                            // word_get_online1.
                            Analytics.onEvent("word_get_online" + (clickIndex + 1), "", "");
                            // The activity is checked again because this code runs inside the
                            // server callback, after the earlier checks.
                            if (isActivityAlive() && getActivity() != null) {
                                GetRedBagSuccessDialog successDialog =
                                        GetRedBagSuccessDialog.newInstance();
                                successDialog.setRewardAmount(reward);
                                successDialog.setDoubleRewardEnabled(true);
                                successDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                                successDialog.setOnDialogDismissListener(() -> Analytics.onEvent("word_online_close", "", ""));
                            }

                            // 重新获取红包状态，标记为已领取
                            OnlineSignEntity.OnLineBean receivedBean = AppState.getOnlineBean(clickIndex);
                            // Setting status 2 makes bindOnlineItem show the slot masked as
                            // received and makes claimFirstOnlineReward skip it. The posted event
                            // lets other handlers learn of the claim.
                            if (receivedBean != null) {
                                receivedBean.setStatus(2);
                                bindOnlineItem(clickIndex);
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.ONLINE_RED_BAG_RECEIVED));
                            }
                        }
                    });
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * 领取7天签到的奖励
     */
    public final void claimDayReward(final int dayIndex, final int redBagId) {
        // If a sign-in is already recorded for today, every day is blocked and a toast is shown.
        if (DateUtils.isToday(AppState.userInfo.getLast_sign())) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.is_sign_today));
        } else {
            // Only the next day in sequence can be claimed. sign_days counts the days already
            // signed, so it equals the 0-based index of the next day: with 2 days signed only
            // index 2 (day3) is accepted, and any other index shows the sequence toast.
            if (dayIndex == AppState.userInfo.getSign_days()) {
                if (!isActivityAlive()) {
                    return;
                }
                if (getActivity() == null) return;
                GetRedBagDialog fragment2 =
                        GetRedBagDialog.newInstance();
                fragment2.setNeedVideo(true);
                fragment2.showWithRandomTag(getActivity().getSupportFragmentManager());
                fragment2.setCallback(new RedBagAdCallback() {

                    @Override
                    public void onGet(boolean isShowVideo) {
                        // redBagId is the matching getValue1..getValue6 of sign7, passed in by
                        // onClick.
                        SpellApiClient.receiveRedBag(RedBagType.SIGN7, String.valueOf(redBagId), isShowVideo, (isSuccess, reward) -> {
                            if (isSuccess) {
                                Analytics.onEvent("word_sign_day" + (dayIndex + 1), "", "");
                                // On success this day's views are updated directly: the mask is
                                // shown, the hand is hidden, and the light is hidden unless the
                                // index is 6, whose light initDayViews never starts.
                                dayGroups.get(dayIndex).findViewById(R.id.mask_rl).setVisibility(View.VISIBLE);
                                dayGroups.get(dayIndex).findViewById(R.id.hand_iv).setVisibility(View.GONE);
                                if (dayIndex != 6) {
                                    dayGroups.get(dayIndex).findViewById(R.id.light_iv).setVisibility(View.GONE);
                                }
                                ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_success));
                                if (isActivityAlive()) {
                                    // An exception while showing the success dialog is only
                                    // printed, so the toast and view changes above still stand.
                                    try {
                                        GetRedBagSuccessDialog successDialog =
                                                GetRedBagSuccessDialog.newInstance();
                                        successDialog.setRewardAmount(reward);
                                        successDialog.setDoubleRewardEnabled(true);
                                        successDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A failed server claim changes no views and only shows the
                                // failure toast.
                                ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_fail));
                            }
                        });
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void close() {

                    }
                });
            } else {
                ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_sequence));
            }
        }
    }

    /**
     * 初始化在线领取红包
     */
    public final void initOnlineViews() {
        RelativeLayout onlineSignBtn = rootView.findViewById(R.id.online_sign_btn);
        ImageView onlineHandIv = rootView.findViewById(R.id.online_hand_iv);
        // The online button and its hand pulse from the moment the views are built, whatever state
        // the slots are in.
        ViewAnimUtil.startScaleAnim(onlineSignBtn, 1.0f, 1.2f, 1000);
        ViewAnimUtil.startScaleAnim(onlineHandIv, 1.0f, 1.4f, 1000);

        // Slots are added in online_1..online_5 order, so each list index lines up with
        // onlineThresholds and with the AppState online bean of the same index.
        onlineGroups = new ArrayList<>();
        ViewGroup onlineGroup1 = rootView.findViewById(R.id.online_1);
        ViewGroup onlineGroup2 = rootView.findViewById(R.id.online_2);
        ViewGroup onlineGroup3 = rootView.findViewById(R.id.online_3);
        ViewGroup onlineGroup4 = rootView.findViewById(R.id.online_4);
        ViewGroup onlineGroup5 = rootView.findViewById(R.id.online_5);
        final ImageView online1Iv = onlineGroup1.findViewById(R.id.open_iv);
        final ImageView online2Iv = onlineGroup2.findViewById(R.id.open_iv);
        final ImageView online3Iv = onlineGroup3.findViewById(R.id.open_iv);
        final ImageView online4Iv = onlineGroup4.findViewById(R.id.open_iv);
        final ImageView online5Iv = onlineGroup5.findViewById(R.id.open_iv);
        online1Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        online2Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        online3Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        online4Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        online5Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        onlineGroups.add(onlineGroup1);
        onlineGroups.add(onlineGroup2);
        onlineGroups.add(onlineGroup3);
        onlineGroups.add(onlineGroup4);
        onlineGroups.add(onlineGroup5);

        // The bar and onlineGroups must both be set before refreshProgress, which writes the bar
        // and binds all five groups.
        progressBar = rootView.findViewById(R.id.online_pro);
        refreshProgress();

        onlineGroup1.setOnClickListener(this);
        onlineGroup2.setOnClickListener(this);
        onlineGroup3.setOnClickListener(this);
        onlineGroup4.setOnClickListener(this);
        onlineGroup5.setOnClickListener(this);
        // A tap on list_gl claims the first ready slot rather than a specific one.
        rootView.findViewById(R.id.list_gl).setOnClickListener(this);
    }

    /**
     * 初始化七天签到红包
     */
    @SuppressLint("StringFormatInvalid")
    public final void initDayViews() {
        dayGroups = new ArrayList<>();
        ViewGroup day1Group = rootView.findViewById(R.id.day1);
        ViewGroup day2Group = rootView.findViewById(R.id.day2);
        ViewGroup day3Group = rootView.findViewById(R.id.day3);
        ViewGroup day4Group = rootView.findViewById(R.id.day4);
        ViewGroup day5Group = rootView.findViewById(R.id.day5);
        ViewGroup day6Group = rootView.findViewById(R.id.day6);
        ViewGroup day7Group = rootView.findViewById(R.id.day7);
        // The seventh group is shown only when showBigRedBag is set, but it is added to dayGroups
        // either way, so indexes 0 to 6 stay valid.
        if (AppState.showBigRedBag) {
            day7Group.setVisibility(View.VISIBLE);
        } else {
            day7Group.setVisibility(View.GONE);
        }
        final TextView sign1Tv = day1Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign2Tv = day2Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign3Tv = day3Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign4Tv = day4Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign5Tv = day5Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign6Tv = day6Group.findViewById(R.id.sign_in_day_tv);
        final TextView sign1CoinTv = day1Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign2CoinTv = day2Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign3CoinTv = day3Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign4CoinTv = day4Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign5CoinTv = day5Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign6CoinTv = day6Group.findViewById(R.id.sign_in_coin_tv);
        final TextView sign7CoinTv = day7Group.findViewById(R.id.sign_7_hb_number_tv);
        final ImageView sign1Iv = day1Group.findViewById(R.id.open_iv);
        final ImageView sign2Iv = day2Group.findViewById(R.id.open_iv);
        final ImageView sign3Iv = day3Group.findViewById(R.id.open_iv);
        final ImageView sign4Iv = day4Group.findViewById(R.id.open_iv);
        final ImageView sign5Iv = day5Group.findViewById(R.id.open_iv);
        final ImageView sign6Iv = day6Group.findViewById(R.id.open_iv);

        sign1Tv.setText(MyApplication.getInstance().getString(R.string.sign_day01));
        sign2Tv.setText(MyApplication.getInstance().getString(R.string.sign_day02));
        sign3Tv.setText(MyApplication.getInstance().getString(R.string.sign_day03));
        sign4Tv.setText(MyApplication.getInstance().getString(R.string.sign_day04));
        sign5Tv.setText(MyApplication.getInstance().getString(R.string.sign_day05));
        sign6Tv.setText(MyApplication.getInstance().getString(R.string.sign_day06));
        sign1Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        sign2Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        sign3Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        sign4Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        sign5Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        sign6Iv.setBackgroundResource(ResourceUtils.getIconRes(9));
        // Coin labels for days 1 to 6 are set only when sign7 data is present: big_red_bag when
        // showBigRedBag is on, empty text otherwise. Without sign7 data they keep the layout's own
        // text.
        if (AppState.redBagList != null) {
            if (AppState.redBagList.getList() != null) {
                if (AppState.redBagList.getList().getSign7() != null) {
                    if (AppState.showBigRedBag) {
                        sign1CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                        sign2CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                        sign3CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                        sign4CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                        sign5CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                        sign6CoinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
                    } else {
                        sign1CoinTv.setText("");
                        sign2CoinTv.setText("");
                        sign3CoinTv.setText("");
                        sign4CoinTv.setText("");
                        sign5CoinTv.setText("");
                        sign6CoinTv.setText("");
                    }
                }
            }
        }

        day1Group.setOnClickListener(this);
        day2Group.setOnClickListener(this);
        day3Group.setOnClickListener(this);
        day4Group.setOnClickListener(this);
        day5Group.setOnClickListener(this);
        day6Group.setOnClickListener(this);
        day7Group.setOnClickListener(this);

        // The list follows day order, and both claimDayReward and the mask loop below depend on
        // it.
        dayGroups.add(day1Group);
        dayGroups.add(day2Group);
        dayGroups.add(day3Group);
        dayGroups.add(day4Group);
        dayGroups.add(day5Group);
        dayGroups.add(day6Group);
        dayGroups.add(day7Group);

        // The first signedDays groups are masked; for example, 3 signed days masks day1 to day3.
        int signedDays = AppState.userInfo.getSign_days();
        Logger2.log("signedDays=" + signedDays);
        for (int i = 0; i < signedDays; i++) {
            ViewGroup group = dayGroups.get(i);
            View maskIv = group.findViewById(R.id.mask_rl);
            maskIv.setVisibility(View.VISIBLE);
        }
        // If the user has not signed today, the next day (index signedDays) gets the animated
        // hand. Days before the seventh also get a light animation, and when the seventh is next
        // the video count is shown. Example: with signedDays 6 the hand goes on day7, no light is
        // started, and the count text appears.
        if (!DateUtils.isToday(AppState.userInfo.getLast_sign())) {
            ImageView handIv = dayGroups.get(signedDays).findViewById(R.id.hand_iv);
            handIv.setVisibility(View.VISIBLE);
            ViewAnimUtil.startScaleAnim(handIv, 1.0f, 1.2f, 1000);
            if (signedDays < 6) {
                ImageView lightIv = dayGroups.get(signedDays).findViewById(R.id.light_iv);
                lightIv.setVisibility(View.VISIBLE);
                ViewAnimUtil.startLightAnim(lightIv, 0.5f);
            }
            if (signedDays == 6) {
                refreshVideoRewardText();
            }
        }
    }

    /**
     * 七天签到和在线领取初始化
     */
    public final void initViews() {
        // The close button is made visible and wired here, so it only works once the views are
        // built.
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this);

        StrokeTextView dayStv = rootView.findViewById(R.id.stv_day);
        String text = MyApplication.getInstance().getString(R.string.day_sign_tip);
        // Finds the first "7" in the tip text and styles that one character through
        // TextAppearanceSpan, with no font family, style 0, size 80 and the given color.
        int index = text.indexOf("7");
        rewardNumTv = rootView.findViewById(R.id.st_pos);
        ColorStateList c = ColorStateList.valueOf(0xFFF6FF00);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new TextAppearanceSpan(null, 0, 80, c, null), index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dayStv.setText(ssb);
        initDayViews();

        initOnlineViews();

    }

    @Override
    public void onClick(View v) {
        // Taps that ViewAnimUtil.canClick rejects are dropped before the click sound plays.
        if (!ViewAnimUtil.canClick()) {
            return;
        }
        MyApplication.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.closeIv:
                Analytics.onEvent("word_sign_close", "", "");
                checkSession();
                dismiss();
                break;
            case R.id.day1:
                // Days 1 to 6 each need redBagList, its list and its sign7 to be present; each day
                // passes index 0 to 5 and the matching getValue1..getValue6 id.
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(0, AppState.redBagList.getList().getSign7().getValue1());
                break;
            case R.id.day2:
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(1, AppState.redBagList.getList().getSign7().getValue2());
                break;
            case R.id.day3:
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(2, AppState.redBagList.getList().getSign7().getValue3());
                break;
            case R.id.day4:
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(3, AppState.redBagList.getList().getSign7().getValue4());
                break;
            case R.id.day5:
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(4, AppState.redBagList.getList().getSign7().getValue5());
                break;
            case R.id.day6:
                if (AppState.redBagList == null) {
                    return;
                }
                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }
                claimDayReward(5, AppState.redBagList.getList().getSign7().getValue6());
                break;
            case R.id.day7:
                // Day 7 is claimed through a reward video, and only when exactly six days are
                // signed; the result handler only refreshes the count text.
                if (AppState.userInfo != null) {
                    if (AppState.userInfo.getSign_days() == 6) {
                        Analytics.onEvent("word_get_pc", "", "");
                        AdHelper.showRewardVideo(getActivity(), this::onVideoRewardResult);
                    } else {
                        ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_sequence));
                    }
                }
                break;
            case R.id.online_1:
                claimOnlineReward(0);
                break;
            case R.id.online_2:
                claimOnlineReward(1);
                break;
            case R.id.online_3:
                claimOnlineReward(2);
                break;
            case R.id.online_4:
                claimOnlineReward(3);
                break;
            case R.id.online_5:
                claimOnlineReward(4);
                break;
            case R.id.list_gl:
                // The tap is logged before the first ready online slot is claimed.
                Analytics.onEvent("word_click_online", "", "");
                claimFirstOnlineReward();
                break;
        }
    }
}
