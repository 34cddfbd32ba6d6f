/*
 * Shows a daily sign-in dialog with a seven-day check-in row and five online-time reward slots,
 * reading user progress from AppState and the watched-video counter from SettingsStore.
 * onCreateDialog inflates the layout, places it by screen height and calls initViews only when
 * AppState.userInfo is set; initViews builds the day and online item lists that the click handlers
 * later index into. A day tap goes through getVideoRewardState and signDay, which either calls the
 * sign API at once or opens a GetRedBagDialog whose video bumps the "WatchRewardNumber" counter
 * and calls the API on the last required video. An online slot tap compares minutes online against
 * onlineTargets, claims through SpellApiClient, sets the bean status to 2 and posts a REFRESH
 * event, which handleEvent answers by recounting the video hint.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.orhanobut.logger.Logger;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewAnimUtil;
import unnamed.ToastUtil;
import unnamed.SpellApiClient;
import unnamed.RedBagAdCallback;
import unnamed.Logger2;
import unnamed.ListUtil;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.DateUtils;
import unnamed.Analytics;
import unnamed.ResourceUtils;

// 签到弹窗
public class SignInDialog02 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Loaded from R.array.sign_day in onCreateDialog before initViews runs; updateOnlineItem
     * indexes it with slot indexes 0 to 4, so the array needs at least five entries.
     */
    public String[] signDayNames; // 在线领取的时间文本
    // 在线时长
    public int onlineMinutes;
    /**
     * Holds day1 to day7 in order, so index i is day i+1 and the value of sign_days is the index
     * of the next day to sign; day7 is added even when hidden so indexes stay fixed.
     */
    public List<ViewGroup> dayViews;
    /**
     * Holds online_1 to online_5 in order, sharing its index with onlineTargets, signDayNames and
     * AppState.getOnlineBean.
     */
    public List<ViewGroup> onlineViews;
    /**
     * Assigned in initOnlineViews just before the first updateProgress call, which writes to it.
     */
    public ProgressBar progressBar; // 在线领取进度条
    /**
     * Made visible and filled only by showSevenDayVideoNum, when day 7 is the next day to sign or
     * after a day-7 reward video.
     */
    public StrokeTextView sevenDayVideoTv; // 7日签到观看视频
    public TextView signVideoNumTv; // 今天剩余观看视频
    // 5个在线领奖的目标分钟数
    public int[] onlineTargets = {0, 5, 10, 20, 30};

    /**
     * Takes no arguments; everything the dialog shows is read from AppState, SettingsStore and
     * resources when the dialog is created.
     */
    public static SignInDialog02 newInstance() {
        SignInDialog02 dialog = new SignInDialog02();

        return dialog;
    }

    // 签到接口返回后的处理
    private void onSignDayResult(int index, boolean isSuccess, double amount) {
        // Result handler for a direct sign, where enough videos were watched before the tap; on
        // success the day item is masked, its hand hidden, the hint recounted and a success dialog
        // shows the returned amount.
        if (isSuccess) {
            Analytics.onEvent("word_sign_day" + (index + 1), "", "");
            dayViews.get(index).findViewById(R.id.mask_rl).setVisibility(View.VISIBLE);
            dayViews.get(index).findViewById(R.id.hand_iv).setVisibility(View.GONE);

            // initDayViews only turns the light on for the first six days, so day 7 at index 6 has
            // no light to hide.
            if (index != 6) {
                dayViews.get(index).findViewById(R.id.light_iv).setVisibility(View.GONE);
            }

            refreshVideoHint();
            ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_success));

            // Shows the success dialog only while the host activity is alive; the try/catch keeps
            // a failed show from breaking the flow, leaving the toast as the only feedback.
            if (isActivityAlive()) {
                try {
                    GetRedBagSuccessDialog redBagSuccessDialog = GetRedBagSuccessDialog.newInstance();
                    redBagSuccessDialog.setRewardAmount(amount);
                    redBagSuccessDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_fail));
        }
    }

    /**
     * Callback of the day-7 reward video; only a video that was actually shown refreshes the
     * seven-day count text, and the double and empty-id flags are not used here.
     */
    private void onRewardCallback(boolean isSuccessShow, boolean isDouble, boolean isEmptyRedId) {
        if (isSuccessShow) {
            showSevenDayVideoNum();
        }
    }

    // 初始化在线签到的View
    public final void initOnlineViews() {
        // Needs rootView inflated and signDayNames loaded, because updateProgress at the end
        // reaches updateOnlineItem, which reads both.
        RelativeLayout btnLayout = rootView.findViewById(R.id.online_sign_btn); // 立即领取按钮
        ImageView handIv = rootView.findViewById(R.id.online_hand_iv); // 立即领取手势
        // Both the claim button and its hand gesture get a repeating scale animation, the hand
        // scaling further (1.4 against 1.2).
        ViewAnimUtil.startScaleAnim(btnLayout, 1f, 1.2f, 1000);
        ViewAnimUtil.startScaleAnim(handIv, 1f, 1.4f, 1000);
        onlineViews = new ArrayList<>();
        ViewGroup onlineGroup1 = rootView.findViewById(R.id.online_1);
        ViewGroup onlineGroup2 = rootView.findViewById(R.id.online_2);
        ViewGroup onlineGroup3 = rootView.findViewById(R.id.online_3);
        ViewGroup onlineGroup4 = rootView.findViewById(R.id.online_4);
        ViewGroup onlineGroup5 = rootView.findViewById(R.id.online_5);

        ImageView openIv1 = onlineGroup1.findViewById(R.id.open_iv);
        ImageView openIv2 = onlineGroup2.findViewById(R.id.open_iv);
        ImageView openIv3 = onlineGroup3.findViewById(R.id.open_iv);
        ImageView openIv4 = onlineGroup4.findViewById(R.id.open_iv);
        ImageView openIv5 = onlineGroup5.findViewById(R.id.open_iv);

        // Every online slot gets the same icon, from ResourceUtils.getIconRes(9).
        openIv1.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv2.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv3.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv4.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv5.setBackgroundResource(ResourceUtils.getIconRes(9));

        // The add order fixes the index mapping: index 0 is online_1 with a 0-minute target, index
        // 4 is online_5 with a 30-minute target.
        onlineViews.add(onlineGroup1);
        onlineViews.add(onlineGroup2);
        onlineViews.add(onlineGroup3);
        onlineViews.add(onlineGroup4);
        onlineViews.add(onlineGroup5);

        // Must be assigned before updateProgress, which sets the bar value.
        progressBar = rootView.findViewById(R.id.online_pro);
        updateProgress();

        // A slot tap claims that exact slot through getOnlineRedBag, while list_gl claims the
        // earliest due slot through tryGetOnlineReward.
        onlineGroup1.setOnClickListener(this);
        onlineGroup2.setOnClickListener(this);
        onlineGroup3.setOnClickListener(this);
        onlineGroup4.setOnClickListener(this);
        onlineGroup5.setOnClickListener(this);

        rootView.findViewById(R.id.list_gl).setOnClickListener(this);
    }

    /**
     * initDayViews labels the seven day items, fills coin amounts, masks days already signed and
     * marks the next one; it needs signVideoNumTv set first because it writes the hint text.
     */
    @SuppressLint("StringFormatInvalid")
    public final void initDayViews() {
        dayViews = new ArrayList<>();
        ViewGroup day1Group = rootView.findViewById(R.id.day1);
        ViewGroup day2Group = rootView.findViewById(R.id.day2);
        ViewGroup day3Group = rootView.findViewById(R.id.day3);
        ViewGroup day4Group = rootView.findViewById(R.id.day4);
        ViewGroup day5Group = rootView.findViewById(R.id.day5);
        ViewGroup day6Group = rootView.findViewById(R.id.day6);
        ViewGroup day7Group = rootView.findViewById(R.id.day7);

        // Day 7 is shown only when AppState.showBigRedBag is set; hidden or not, it stays in
        // dayViews at index 6.
        if(AppState.showBigRedBag){
            day7Group.setVisibility(View.VISIBLE);
        } else {
            day7Group.setVisibility(View.GONE);
        }


        dayViews.add(day1Group);
        dayViews.add(day2Group);
        dayViews.add(day3Group);
        dayViews.add(day4Group);
        dayViews.add(day5Group);
        dayViews.add(day6Group);
        dayViews.add(day7Group);

        TextView dayTv1 = day1Group.findViewById(R.id.sign_in_day_tv);
        TextView dayTv2 = day2Group.findViewById(R.id.sign_in_day_tv);
        TextView dayTv3 = day3Group.findViewById(R.id.sign_in_day_tv);
        TextView dayTv4 = day4Group.findViewById(R.id.sign_in_day_tv);
        TextView dayTv5 = day5Group.findViewById(R.id.sign_in_day_tv);
        TextView dayTv6 = day6Group.findViewById(R.id.sign_in_day_tv);

        TextView coinTv1 = day1Group.findViewById(R.id.sign_in_coin_tv);
        TextView coinTv2 = day2Group.findViewById(R.id.sign_in_coin_tv);
        TextView coinTv3 = day3Group.findViewById(R.id.sign_in_coin_tv);
        TextView coinTv4 = day4Group.findViewById(R.id.sign_in_coin_tv);
        TextView coinTv5 = day5Group.findViewById(R.id.sign_in_coin_tv);
        TextView coinTv6 = day6Group.findViewById(R.id.sign_in_coin_tv);

        // Day 7 has its own text view id instead of the day and coin labels the first six items
        // use.
        TextView sign7numberTv = day7Group.findViewById(R.id.sign_7_hb_number_tv);

        ImageView openIv1 = day1Group.findViewById(R.id.open_iv);
        ImageView openIv2 = day2Group.findViewById(R.id.open_iv);
        ImageView openIv3 = day3Group.findViewById(R.id.open_iv);
        ImageView openIv4 = day4Group.findViewById(R.id.open_iv);
        ImageView openIv5 = day5Group.findViewById(R.id.open_iv);
        ImageView openIv6 = day6Group.findViewById(R.id.open_iv);

        dayTv1.setText(MyApplication.getInstance().getString(R.string.sign_day01));
        dayTv2.setText(MyApplication.getInstance().getString(R.string.sign_day02));
        dayTv3.setText(MyApplication.getInstance().getString(R.string.sign_day03));
        dayTv4.setText(MyApplication.getInstance().getString(R.string.sign_day04));
        dayTv5.setText(MyApplication.getInstance().getString(R.string.sign_day05));
        dayTv6.setText(MyApplication.getInstance().getString(R.string.sign_day06));

        openIv1.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv2.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv3.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv4.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv5.setBackgroundResource(ResourceUtils.getIconRes(9));
        openIv6.setBackgroundResource(ResourceUtils.getIconRes(9));

        // Coin amounts come from entries 0 to 5 of userInfo.getSign7coin2().getVideoList(); if the
        // list is shorter, get throws partway, labels already set keep their values and the rest
        // of the method still runs.
        if (AppState.userInfo != null && AppState.redBagList != null && AppState.redBagList.getList() != null && AppState.redBagList.getList().getSign7() != null) {
            try {
                coinTv1.setText(AppState.userInfo.getSign7coin2().getVideoList().get(0).getCoin() + "");
                coinTv2.setText(AppState.userInfo.getSign7coin2().getVideoList().get(1).getCoin() + "");
                coinTv3.setText(AppState.userInfo.getSign7coin2().getVideoList().get(2).getCoin() + "");
                coinTv4.setText(AppState.userInfo.getSign7coin2().getVideoList().get(3).getCoin() + "");
                coinTv5.setText(AppState.userInfo.getSign7coin2().getVideoList().get(4).getCoin() + "");
                coinTv6.setText(AppState.userInfo.getSign7coin2().getVideoList().get(5).getCoin() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        day1Group.setOnClickListener(this);
        day2Group.setOnClickListener(this);
        day3Group.setOnClickListener(this);
        day4Group.setOnClickListener(this);
        day5Group.setOnClickListener(this);
        day6Group.setOnClickListener(this);
        day7Group.setOnClickListener(this);

        // Unlike the guarded block above, this reads userInfo directly; onCreateDialog calls
        // initViews only when userInfo is non-null.
        int signedDays = AppState.userInfo.getSign_days(); // 已经签到的天数
        List<UserInfoBean.InfoBean.Sign7coin2Bean.SignVideoBean> videoConfig = AppState.userInfo.getSign7coin2().getVideoList();

        Logger2.debug("signedDays=" + signedDays);

        // Masks every signed day; signedDays 3 masks indexes 0 to 2 (day1 to day3), and the loop
        // needs signedDays of at most 7 since dayViews has seven items.
        for (int i = 0; i < signedDays; i++) {
            dayViews.get(i).findViewById(R.id.mask_rl).setVisibility(View.VISIBLE);
        }

        // 如果今日没签，设置当天的签到项，今日已签时展示已签的视频数
        if (!DateUtils.isToday(AppState.userInfo.getLast_sign())) {
            // 设置第n+1天的手势
            ImageView handIv = dayViews.get(signedDays).findViewById(R.id.hand_iv);
            // The hand goes on index signedDays, the next day to sign: signedDays 2 marks day3.
            handIv.setVisibility(View.VISIBLE);
            ViewAnimUtil.startScaleAnim(handIv, 1f, 1.2f, 1000);

            // 展示第n+1天剩余观看视频
            if (signedDays < videoConfig.size()) {

                // Same counter that signDay's video callback increments after each watched video.
                int readVideoNum = SettingsStore.getInstance().getInt("WatchRewardNumber", 0);

                // 已看数目不超过所需视频数
                int nextDayVideoNum = videoConfig.get(signedDays).getVideo();
                // Caps the shown count at the requirement: with 3 needed, 5 watched shows (3/3)
                // and 1 watched shows (1/3).
                int shownVideoNum = (readVideoNum >= nextDayVideoNum ? nextDayVideoNum : readVideoNum);
                signVideoNumTv.setText(MyApplication.getAppContext().getString(R.string.view_video_sign) + "(" + shownVideoNum + "/" + nextDayVideoNum + ")");
            }

            // Only days 1 to 6 get the light animation; when day 7 is next it gets the seven-day
            // video text instead.
            if (signedDays < 6) {
                // 设置第n+1天的高亮背景
                ImageView lightIv = dayViews.get(signedDays).findViewById(R.id.light_iv);
                lightIv.setVisibility(View.VISIBLE);
                ViewAnimUtil.startLightAnim(lightIv, 0.5f);
            }

            // 待签第7天时展示7日签到视频数
            if (signedDays == 6) {
                // Reads the separate "Sigin7RewardNumber" counter rather than "WatchRewardNumber".
                showSevenDayVideoNum();
            }

        }
        // 如果今日已签，展示今日已看视频数
        else {
            // 展示今日剩余观看视频
            if (signedDays <= videoConfig.size()) {
                // 获取已经看过的次数
                int readVideoNum = SettingsStore.getInstance().getInt("WatchRewardNumber", 0);
                // When today is signed, sign_days already counts today, so today's requirement
                // sits at signedDays - 1: signedDays 4 reads entry 3; this branch expects at least
                // one signed day.
                int totalVideoNum = videoConfig.get(signedDays - 1).getVideo();
                if (readVideoNum >= totalVideoNum) {
                    readVideoNum = totalVideoNum;
                }
                signVideoNumTv.setText(MyApplication.getAppContext().getString(R.string.view_video_sign) + "(" + readVideoNum + "/" + totalVideoNum + ")");
            }

        }

    }

    public final void initViews() {
        // Assigned before initDayViews and refreshVideoHint write the hint into it.
        signVideoNumTv = rootView.findViewById(R.id.atv_sign_video_num);
        signVideoNumTv.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this);

        // The stv_day view is cast to StrokeTextView but only used through TextView methods.
        TextView day_sign_tip_tv = (StrokeTextView) rootView.findViewById(R.id.stv_day);
        String dayStringByNumber = MyApplication.getInstance().getString(R.string.day_sign_tip);

        // Finds the first "7" in the tip string and restyles exactly that one character, at size
        // 80 in color 0xFFF6FF00.
        int index = dayStringByNumber.indexOf("7");
        sevenDayVideoTv = rootView.findViewById(R.id.st_pos);
        ColorStateList colorStateList = ColorStateList.valueOf(0xFFF6FF00);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dayStringByNumber);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 80, colorStateList, null), index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        day_sign_tip_tv.setText(spannableStringBuilder);

        // Day items first, then online items; both read rootView from onCreateDialog and
        // signVideoNumTv set above.
        initDayViews();
        initOnlineViews();
    }

    /**
     * Stores minutes online in onlineMinutes for the claim methods and sets the bar in steps
     * matching onlineTargets: 12 minutes is at least 10 but below 20, so the bar shows 50; 30 or
     * more shows 100.
     */
    public final void updateProgress() {
        onlineMinutes = DateUtils.toMinutes(AppState.getOnlineTime());

        if (onlineMinutes < 5) {
            progressBar.setProgress(0);
        } else if (onlineMinutes < 10) {
            progressBar.setProgress(25);
        } else if (onlineMinutes < 20) {
            progressBar.setProgress(50);
        } else if (onlineMinutes < 30) {
            progressBar.setProgress(75);
        } else {
            progressBar.setProgress(100);
        }

        // Redraws all five slots against the new minute count.
        updateOnlineItem(0);
        updateOnlineItem(1);
        updateOnlineItem(2);
        updateOnlineItem(3);
        updateOnlineItem(4);
    }

    /**
     * Draws one slot: status 1 stays unmasked and shows its signDayNames label until its target is
     * reached, then the main_menu05 text; any other status is masked and marked received; with no
     * bean it stays unmasked with its label.
     */
    public final void updateOnlineItem(int index) {
        ViewGroup item = onlineViews.get(index);
        TextView coinTv = item.findViewById(R.id.sign_in_coin_tv);
        TextView timeTv = item.findViewById(R.id.sign_in_time_tv);
        RelativeLayout maskLayout = item.findViewById(R.id.mask_rl);
        OnlineSignEntity.OnLineBean bean = AppState.getOnlineBean(index);
        coinTv.setText(String.valueOf(AppState.getOnlineCoin(index)));
        // With showBigRedBag set, the big red bag text replaces the coin amount written just
        // before.
        if (AppState.showBigRedBag){
            coinTv.setText(MyApplication.getInstance().getString(R.string.big_red_bag));
        }

        if (bean != null) {
            // 状态为1表示还未领取
            if (bean.getStatus() == 1) {
                maskLayout.setVisibility(View.GONE);
                // With onlineMinutes 7, slot 2 (target 10) still shows signDayNames[2]; at 10
                // minutes it switches to the main_menu05 text.
                if (onlineMinutes < onlineTargets[index]) {
                    timeTv.setText(signDayNames[index]);
                } else {
                    timeTv.setText(MyApplication.getInstance().getString(R.string.main_menu05));
                }
            } else {
                timeTv.setText(MyApplication.getInstance().getString(R.string.received));
                maskLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without server data for the slot it shows the plain label and no mask, so it looks
            // claimable until data arrives.
            timeTv.setText(signDayNames[index]);
            maskLayout.setVisibility(View.GONE);
        }

    }

    // 刷新七日签到 视频看了多少数量
    public final void refreshVideoHint() {

        // Recounts the "(watched/needed)" hint from the shared counter; needed is today's
        // requirement when today is signed, otherwise the next day's; without userInfo the text is
        // left unchanged.
        boolean hasUserInfo = (AppState.userInfo != null);
        if (hasUserInfo) {
            if (DateUtils.isToday(AppState.userInfo.getLast_sign())) {
                int signed = AppState.userInfo.getSign_days();
                int nextDayVideoNum = AppState.userInfo.getSign7coin2().getVideoList().size();
                // Without this bound, get(signed - 1) would run past the end of the list.
                if (signed <= nextDayVideoNum) {
                    int totalNum = SettingsStore.getInstance().getInt("WatchRewardNumber", 0);
                    // Signed today, so sign_days includes today and its entry is at signed - 1:
                    // signed 3 reads entry 2.
                    int videoNum = AppState.userInfo.getSign7coin2().getVideoList().get(signed - 1).getVideo();
                    if (totalNum >= videoNum) {
                        totalNum = videoNum;
                    }

                    signVideoNumTv.setText(MyApplication.getAppContext().getString(R.string.view_video_sign) + "(" + totalNum + "/" + videoNum + ")");
                }
            } else {
                int signed = AppState.userInfo.getSign_days(); // 还未签到返回的是第n天
                int nextDayVideoNum = AppState.userInfo.getSign7coin2().getVideoList().size();

                // Not signed today, so the next day's entry is at index signed; with a six-entry
                // list and signed 6 the text is left unchanged.
                if (signed < nextDayVideoNum) {
                    int totalNum = SettingsStore.getInstance().getInt("WatchRewardNumber", 0);
                    int videoNum = AppState.userInfo.getSign7coin2().getVideoList().get(signed).getVideo();
                    if (totalNum >= videoNum) {
                        totalNum = videoNum;
                    }

                    signVideoNumTv.setText(MyApplication.getAppContext().getString(R.string.view_video_sign) + "(" + totalNum + "/" + videoNum + ")");
                }
            }
        }
    }

    // 展示七日签到看视频数量
    public final void showSevenDayVideoNum() {
        // Returns when the fragment is not attached, since the reward-video callback can arrive
        // after the dialog has gone.
        if(! isAdded()){
            return;
        }
        sevenDayVideoTv.setVisibility(View.VISIBLE);
        // Both checks cap the count at 95: 120 shows 95, 95 shows 95 and 40 shows 40.
        int rewardCount = SettingsStore.getInstance().getInt("Sigin7RewardNumber", 0);
        if(rewardCount >= 100){
            rewardCount = 95;
        }

        if(rewardCount >= 95){
            rewardCount = 95;
        }

        // The count is passed as a string into the sigin_video_num format.
        sevenDayVideoTv.setText(String.format(MyApplication.getInstance().getString(R.string.sigin_video_num), "" + rewardCount));
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SignInDialog02() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the view becomes the dialog's whole content below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_signin, null);
        // Loaded before initViews, since updateOnlineItem reads it while the online slots are
        // drawn.
        signDayNames = getResources().getStringArray(R.array.sign_day);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        // Neither the cancel action nor an outside touch closes the dialog, leaving closeIv as the
        // shown way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(true);

        RelativeLayout contentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentRl.getLayoutParams();
        // Screens under 720 dp tall center the content; taller screens pin it to the bottom above
        // a margin of margin_banner_height and add a banner into dialog_root_rl.
        if (DisplayUtil.getScreenHeightDp() < 720) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        }
        contentRl.setLayoutParams(lp);

        // Without userInfo no views are set up and the dialog dismisses itself; a Dialog is still
        // returned because onCreateDialog is marked @NonNull.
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

        // On each resume the window is sized to the full screen and centered horizontally.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();

        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Taps rejected by ViewAnimUtil.canClick return before the click sound plays.
        if (!ViewAnimUtil.canClick()) {
            return;
        }
        MyApplication.playSound(R.raw.click);

        switch (view.getId()) {
            // Closing logs an event and calls checkSession before dismissing.
            case R.id.closeIv:
                Analytics.onEvent("word_sign_close", "", "");
                checkSession();
                dismiss();
                return;
            // Days 1 to 6 share these guards: they return silently until redBagList with its sign7
            // config and the sign video list have loaded, then pass signDay the day index, that
            // day's sign7 id and its video state.
            case R.id.day1:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }

                // 第1个0，表示在第1天
                signDay(0, AppState.redBagList.getList().getSign7().getValue1(), getVideoRewardState(0));
                return;
            case R.id.day2:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }

                signDay(1, AppState.redBagList.getList().getSign7().getValue2(), getVideoRewardState(1));
                return;
            case R.id.day3:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }
                signDay(2, AppState.redBagList.getList().getSign7().getValue3(), getVideoRewardState(2));
                return;
            case R.id.day4:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }

                signDay(3, AppState.redBagList.getList().getSign7().getValue4(), getVideoRewardState(3));
                return;
            case R.id.day5:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }

                signDay(4, AppState.redBagList.getList().getSign7().getValue5(), getVideoRewardState(4));
                return;
            case R.id.day6:

                // 数据还未到来，直接返回
                if (AppState.redBagList == null) {
                    return;
                }

                if (AppState.redBagList.getList() == null || AppState.redBagList.getList().getSign7() == null) {
                    return;
                }

                // 配置的签到信息没到来，直接返回
                if (ListUtil.isEmpty(AppState.userInfo.getSign7coin2().getVideoList())) {
                    return;
                }

                signDay(5, AppState.redBagList.getList().getSign7().getValue6(), getVideoRewardState(5));
                return;
            // Day 7 never calls signDay; only with exactly six days signed does it play a reward
            // video whose success refreshes the seven-day count, otherwise a sequence toast shows.
            case R.id.day7:
                if (AppState.userInfo != null) {
                    int now_sign_to = AppState.userInfo.getSign_days();
                    if (now_sign_to == 6) {
                        Analytics.onEvent("word_get_pc", "", "");
                        AdHelper.showRewardVideo(getActivity(), (isSuccessShow, isDouble, isEmptyRedId) -> onRewardCallback(isSuccessShow, isDouble, isEmptyRedId));
                    } else {
                        ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_sequence));
                        return;
                    }
                }
                return;
            // The general claim button hands off to tryGetOnlineReward, which picks the slot
            // itself.
            case R.id.list_gl:

                Analytics.onEvent("word_click_online", "", "");
                tryGetOnlineReward();
                return;
            // Each slot passes its fixed index, matching onlineViews and onlineTargets.
            case R.id.online_1:
                getOnlineRedBag(0);
                return;
            case R.id.online_2:
                getOnlineRedBag(1);
                return;
            case R.id.online_3:
                getOnlineRedBag(2);
                return;
            case R.id.online_4:
                getOnlineRedBag(3);
                return;
            case R.id.online_5:
                getOnlineRedBag(4);
                return;
        }
    }

    /**
     * Compares the shared counter with the day's requirement; with 3 needed, 0 or 1 watched gives
     * 0, 2 gives 1 (the next video completes it) and 3 or more gives 2; a requirement of 0 gives
     * 2, so the day signs without a video.
     */
    public final int getVideoRewardState(int index) {
        int watchCount = SettingsStore.getInstance().getInt("WatchRewardNumber", 0);
        int totalCount = AppState.userInfo.getSign7coin2().getVideoList().get(index).getVideo();


        if (watchCount < totalCount - 1) { // 之前还未看满的时候，还需要看视频，不直接提交签到接口
            return 0;
        }
        if (watchCount == totalCount - 1) { // 看完最后一个视频的时候，再调用签到接口
            return 1;
        }
        return 2;
    }

    /**
     * Refreshes onlineMinutes first, then claims the lowest-index slot that is due and unclaimed.
     * Slots without a bean are skipped.
     */
    public final void tryGetOnlineReward() {
        updateProgress();

        // 按照升序方式寻找最早可以领取的直接领取，没可以领的时候提示
        for (int i = 0; i < 5; i++) {
            OnlineSignEntity.OnLineBean bean = AppState.getOnlineBean(i);
            if (bean == null) {
                continue;
            }
            Logger2.debug("当前时间：" + onlineMinutes);
            Logger2.debug("目标时间：" + onlineTargets[i]);
            Logger2.debug("目标时间状态：" + bean.getStatus());
            // Uses strict greater-than where getOnlineRedBag uses at-least, so at exactly 10
            // minutes this loop passes over slot 2 (target 10), though tapping that slot directly
            // still claims it.
            if (onlineMinutes > onlineTargets[i] && bean.getStatus() == 1) {
                getOnlineRedBag(i);
                return;
            }
        }
        // Reached when no slot qualifies, including when every bean is null.
        ToastUtil.show(MyApplication.getInstance().getString(R.string.no_red_bag));
    }

    // 在线时长领取
    public final void getOnlineRedBag(final int index) {
        // The activity checks come first, so no progress refresh or dialog happens once the host
        // is gone.
        if(! isActivityAlive()){
            return;
        }

        if(getActivity() == null){
            return;
        }

        // A slot opens once its minutes online are reached, as its label shows.
        updateProgress();
        if (onlineMinutes < onlineTargets[index]) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.no_red_bag));
            return;
        }

        // Opens a video-gated dialog; its callback is set right after showing, and only onGet
        // triggers the claim.
        GetRedBagDialog redBagDialog = GetRedBagDialog.newInstance();
        redBagDialog.setNeedVideo(true);
        redBagDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
        redBagDialog.setCallback(new RedBagAdCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onGet(boolean isDouble) {
                // The bean is read again when the video completes and only status 1 sends the
                // request, so a slot already claimed by then sends nothing.
                OnlineSignEntity.OnLineBean bean = AppState.getOnlineBean(index);
                if (bean != null && bean.getStatus() == 1) {
                    // The slot's red_id goes as a string, with the dialog's isDouble choice.
                    SpellApiClient.receiveRedBag(RedBagType.ONLINE, String.valueOf(bean.getRed_id()), isDouble, (isSuccess, amount) -> onRewardResult(index, isSuccess, amount));
                }
            }

            private void onRewardResult(int index, boolean isSuccess, double amount) {
                if (isSuccess) {
                    Analytics.onEvent("word_get_online" + (index + 1), "", "");

                    if (isActivityAlive() && getActivity() != null) {
                        GetRedBagSuccessDialog redBagSuccessDialog = GetRedBagSuccessDialog.newInstance();
                        redBagSuccessDialog.setRewardAmount(amount);
                        redBagSuccessDialog.setDoubleRewardEnabled(true);
                        redBagSuccessDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                        redBagSuccessDialog.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                            @Override
                            public void dismiss() {
                                Analytics.onEvent("word_online_close", "", "");
                            }
                        });
                    }

                    // After a successful claim the local bean is set to status 2 so
                    // updateOnlineItem masks the slot as received, and the REFRESH event reaches
                    // other listeners and this dialog's handleEvent.
                    OnlineSignEntity.OnLineBean bean = AppState.getOnlineBean(index);

                    if (bean != null) {
                        bean.setStatus(2);
                        updateOnlineItem(index);
                        EventBus.getDefault().post(new EventMessage(EventMessage.Type.REFRESH));
                    }
                }
            }

            @Override
            public void close() {

            }
        });
    }

    // 第一个参数表示天数（从0开始算），第二个表示id，第三个参数表示视频奖励状态(0表示还需观看视频，1表示还差最后一个视频，2表示视频已经看够)
    public final void signDay(final int day, final int id, final int videoRewardState) {
        // 如果今日已经签到了，直接提示
        if (DateUtils.isToday(AppState.userInfo.getLast_sign())) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.is_sign_today));
            return;
        }

        // 需要点击的天数不为待签天数，直接提示
        if (day != AppState.userInfo.getSign_days()) {
            // Only the day whose index equals sign_days can be signed: with sign_days 2 only day3
            // works, and any other day gets this toast.
            ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_sequence));

        } else {

            if (!isActivityAlive()) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            // 视频已经看够时直接调用签到接口
            if (videoRewardState == 2) {
                Logger.v("签到逻辑，视频签到前已经达到直接调用签到接口");
                // State 2 signs without a video, with the double flag false, and its result goes
                // to onSignDayResult.
                SpellApiClient.receiveRedBag(RedBagType.SIGN7, String.valueOf(id), false, (isSuccess, amount) -> onSignDayResult(day, isSuccess, amount));

            } else {
                // States 0 and 1 open a video dialog; each completed video adds one to the shared
                // counter.
                GetRedBagDialog redBagDialog = GetRedBagDialog.newInstance();
                redBagDialog.setNeedVideo(true);
                redBagDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                redBagDialog.setCallback(new RedBagAdCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onGet(boolean isDouble) {
                        // The counter is bumped before the state check; videoRewardState was
                        // captured at the tap, so with state 0 the user taps the day again and
                        // onClick recomputes the state from the new count.
                        SettingsStore.getInstance().putInt("WatchRewardNumber", SettingsStore.getInstance().getInt("WatchRewardNumber", 0) + 1);

                        // State 1 means this video met the requirement, so the sign request goes
                        // out with the dialog's double choice.
                        if (videoRewardState == 1) { // 看完了最后一个视频，调用签到接口
                            Logger.v("签到逻辑，看完最后一个视频调用签到接口");
                            SpellApiClient.receiveRedBag(RedBagType.SIGN7, String.valueOf(id), isDouble, (isSuccess, amount) -> onSignResult(day, isSuccess, amount));
                        } else {
                            Logger.v("签到逻辑，看视频增加签到视频数");
                            // State 0 only recounts the hint text, so the next tap sees one more
                            // watched video.
                            refreshVideoHint(); // 刷新观看视频次数
                        }
                    }

                    // Handles the sign result the same way as onSignDayResult, for a sign
                    // completed by the last required video.
                    private void onSignResult(int index, boolean isSuccess, double amount) {
                        if (isSuccess) {
                            Analytics.onEvent("word_sign_day" + (index + 1), "", "");
                            dayViews.get(index).findViewById(R.id.mask_rl).setVisibility(View.VISIBLE);
                            dayViews.get(index).findViewById(R.id.hand_iv).setVisibility(View.GONE);

                            // 如果领的不是最后一天，也需要把灯光背景去掉
                            if (index != 6) {
                                dayViews.get(index).findViewById(R.id.light_iv).setVisibility(View.GONE);
                            }

                            refreshVideoHint();
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_success));

                            if (isActivityAlive()) {
                                try {
                                    GetRedBagSuccessDialog redBagSuccessDialog = GetRedBagSuccessDialog.newInstance();
                                    redBagSuccessDialog.setRewardAmount(amount);
                                    redBagSuccessDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.sign_fail));
                        }
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        }
    }

    /**
     * Only REFRESH events are handled, and only while userInfo is set; they recount the video
     * hint, while other event types are ignored.
     */
    @Override
    public void handleEvent(EventMessage message) {
        if (message.getType() == EventMessage.Type.REFRESH) {
            if (AppState.userInfo != null) {
                refreshVideoHint();
            }
        }
    }
}
