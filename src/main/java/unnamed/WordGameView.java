/*
 * Runs a fill-in word puzzle screen through one shared instance. bind attaches it to an activity
 * and layout, finds the views, loads a country-specific JSON question bank with Gson and starts
 * the online reward countdown. Each question's characters are shuffled onto four answer buttons,
 * and taps fill four slots in order. On the fourth pick the joined slot text is compared with the
 * question: a match goes through onLevelPassed and reward dialogs to goNextLevel, and a mismatch
 * resets the board. Header badges, progress and entry visibility come from AppState.userInfo in
 * refreshUserData, while Handler loops tick the online and slot countdowns once a second; nearly
 * every method reads views or the activity set by bind, so bind must run first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.AboutUsActivity;
import com.zalnetia.profit.money.activitys.SlotActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.adapters.QuestionsAdapter;
import com.zalnetia.profit.money.customView.RandomLayout;
import com.zalnetia.profit.money.dialogs.BpDialog;
import com.zalnetia.profit.money.dialogs.GetLevelRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.WithdrawListDialog;
import com.zalnetia.profit.money.dialogs.LimitDialog;
import com.zalnetia.profit.money.dialogs.SignInDialog02;
import com.zalnetia.profit.money.dialogs.SuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.TaskDialog;
import com.zalnetia.profit.money.dialogs.TurntableNewDialog;
import com.zalnetia.profit.money.entitys.AnswersBean;
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.zalnetia.profit.money.entitys.NewLimitBean;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.QuestionBean;
import com.zalnetia.profit.money.entitys.QuestionWordBean;
import com.zalnetia.profit.money.entitys.RedBagNumberEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 填空答题主视图。
 * 资源访问统一使用“有 activity 用 activity，无则用 appContext”模式。
 */
public class WordGameView implements View.OnClickListener {
    /**
     * The single shared instance created by getInstance. It keeps the last bound activity and its
     * views until bind is called again.
     */
    public static WordGameView instance;
    public AppCompatActivity activity;
    /** 与 activity 相同的 Context。 */
    public Context context;
    /**
     * Characters of the current question in the order shown on the buttons, where button t shows
     * entry t. resetQuestion replaces this list object with a fresh one from splitChars and then
     * shuffles it; a retry keeps the same order.
     */
    public List<String> shuffledChars = new ArrayList<>();
    /**
     * Characters of the current question in answer order, so entry i is what slot i must hold.
     * updateAnswerStates indexes it by countFilledSlots to find the next wanted character, and
     * resetQuestion uses entry 0 to pick the first hinted button.
     */
    public List<String> correctChars = new ArrayList<>();
    public TextView levelText;
    public RecyclerView questionRecycler;
    public ImageView resetImage;
    public ProgressBar progressBar;
    /**
     * Any pending messages on it are dropped each time resetQuestion runs, before the board is
     * rebuilt.
     */
    public Handler refreshHandler;
    // ===== 根布局与基础控件 =====
    /** 当前填空界面的根布局。 */
    public RelativeLayout rootLayout;
    /** 红包金额文本。 */
    public TextView hbMoneyText;
    /** 页面顶部信息区域。 */
    public LinearLayout topLayout;
    /** 头像图标。 */
    public ImageView headImage;

    // ===== 奖励与活动控件 =====
    /** 在线红包按钮容器。 */
    public RelativeLayout onlineHbLayout;
    /** 在线红包倒计时文本。 */
    public TextView onlineHbText;
    /** 在线红包可领取个数角标。 */
    public TextView onlinePointText;
    /** 气球红包按钮。 */
    public ImageView balloonImage;
    /** 冲刺红包入口。 */
    public RelativeLayout suRedbagLayout;
    /** 冲刺红包天数角标。 */
    public TextView suRedNumText;
    /** 冲刺红包进度文本。 */
    public TextView suProgressText;
    /** 飘字动画文本。 */
    public TextView animText;
    /** 进度文本容器。 */
    public RelativeLayout getProgressLayout;
    /** 金币气泡浮层。 */
    public RandomLayout bubbleLayout;
    /**
     * Gets the same icon index as coinImage in bindHeaderViews.
     */
    public ImageView secondIconView;

    // ===== 进度与答案区控件 =====
    /** 当前关卡号。 */
    public TextView levelNumText;
    /** 当前关卡进度文本。 */
    public TextView levelProgressText;
    public ImageView coinImage;
    public ImageView payTypeImage;
    /**
     * Made visible on every refreshUserData that gets past its checks, whatever fullFeatures says.
     */
    public RelativeLayout visaLayout;
    /** 限时提现菜单视图。 */
    public RelativeLayout txLayout;
    /** 红包菜单项。 */
    public RelativeLayout hbLayout;
    /** 客服入口。 */
    public ImageView kfImage;

    // ===== 答案格子 =====
    public RelativeLayout answerOne;
    public RelativeLayout answerTwo;
    public RelativeLayout answerThree;
    public RelativeLayout answerFour;
    /**
     * Four slot beans shown by QuestionsAdapter, which is built over this very list. resetSlots
     * therefore clears and refills it in place, and each edit is followed by notifyDataSetChanged
     * so the row redraws.
     */
    public List<QuestionWordBean> wordSlots = new ArrayList<>();
    /**
     * One bean per answer button, in the order answer_1 to answer_4, so an index here equals the
     * clickNum passed by onClick. A bean's click flag marks that its character currently sits in a
     * slot.
     */
    public List<AnswersBean> answerItems = new ArrayList<>();
    /**
     * Answer buttons ordered by the correct character each one carries, rebuilt at the end of
     * resetQuestion. Entry i is the button holding entry i of correctChars.
     */
    public List<View> answerViews = new ArrayList<>();
    public LinearLayout menuLayout;
    /**
     * Index of the last filled slot, with -1 meaning none. Each pick raises it by one, so the
     * fourth pick brings it to 3 and triggers the answer check. The reset paths in onClick,
     * onAnswerClick, goNextLevel and onUserInfoLoaded set it back to -1 along with the board.
     */
    public int selectedCount = -1;
    // ===== 活动入口与菜单 =====
    /** 老虎机入口。 */
    public RelativeLayout bpLayout;

    public int tipState = 1;
    public ImageView lpIconImage;
    public TextView videoCoinText;
    /** 在线红包动画图标。 */
    public ImageView onlineHbImage;
    /**
     * Sign-in badge count, rebuilt from zero by refreshUserData. It adds one for not having signed
     * today and one for each claimable online tier found by countSignDay.
     */
    public int signCount = 0;
    /** 题库原始 JSON 内容。 */
    public String questionJson = "";
    /** 本题答错次数，用于解锁提示展示。 */
    public int wrongCount = 0;
    /**
     * Base amounts from which the floating text picks one at random per animation cycle. The pick
     * goes through ResourceUtils.convertAmount before display.
     */
    public List<Integer> animAmounts = Arrays.asList(1, 2, 3, 5, 8);
    /**
     * Zero-based index of the current level. Titles show levelIndex + 1, and the question is
     * chosen as levelIndex modulo the bank size, so with 200 questions index 205 shows question 5
     * again.
     */
    public int levelIndex = 0;
    /**
     * Shared length in milliseconds of the move, scale and fade animators, so the three parts of
     * one floating-text cycle end together.
     */
    public long animDuration = 1000L;
    /** 各在线奖励档位所需的在线分钟数。 */
    public int[] signThresholds = {0, 5, 10, 20, 30};
    /**
     * Country read in bind from settings, defaulting to the device locale's country. It selects
     * which question bank file is loaded.
     */
    public String countryCode;
    public TextView questionProgressText;
    /**
     * Recreated by each initViews call over wordSlots. fillSlot and removeSlotWord notify it after
     * editing a slot.
     */
    public QuestionsAdapter questionsAdapter;
    /**
     * Kept between calls of openLimitWithdraw. The first successful load creates it, and later
     * loads hand the new bean to the same dialog and refresh its buttons.
     */
    public LimitDialog limitDialog;
    /**
     * Question bank parsed from questionJson in bind. resetQuestion and onAnswerClick read its
     * question list, so both need bind to have run.
     */
    public QuestionBean questionBean;

    /**
     * Returns the one shared instance, creating it on the first call. Later calls get the same
     * object, so fields such as levelIndex and the board lists carry over from one bind to the
     * next.
     */
    public static WordGameView getInstance() {
        if (instance == null) {
            instance = new WordGameView();
        }
        return instance;
    }

    /** 初始化填空页主要控件。 */
    public final void initViews() {
        // Every lookup runs on rootLayout, so bind must set it before this call. The answer
        // buttons and the reset icon send their taps to onClick.
        levelText = rootLayout.findViewById(R.id.levelTv);
        questionRecycler = rootLayout.findViewById(R.id.rv_q);
        resetImage = rootLayout.findViewById(R.id.iv_q_reset);
        resetImage.setOnClickListener(this);

        progressBar = rootLayout.findViewById(R.id.q_progress);
        questionProgressText = rootLayout.findViewById(R.id.tv_q_pro);
        getProgressLayout = rootLayout.findViewById(R.id.rl_get_pro);
        levelNumText = rootLayout.findViewById(R.id.stv_level_num);
        levelProgressText = rootLayout.findViewById(R.id.stv_level_pro);
        coinImage = rootLayout.findViewById(R.id.iv_q_coin);

        answerOne = rootLayout.findViewById(R.id.answer_1);
        answerTwo = rootLayout.findViewById(R.id.answer_2);
        answerThree = rootLayout.findViewById(R.id.answer_3);
        answerFour = rootLayout.findViewById(R.id.answer_4);

        answerOne.setOnClickListener(this);
        answerTwo.setOnClickListener(this);
        answerThree.setOnClickListener(this);
        answerFour.setOnClickListener(this);

        // Seeds four empty slots before the adapter below is built over the same list, so the
        // first draw shows an empty row of four.
        resetSlots();

        // On a rebind, the adapter from the earlier bind still exists and is told about the reset
        // slots once before being replaced.
        if (questionsAdapter != null) {
            questionsAdapter.notifyDataSetChanged();
        }

        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal, so the four slots draw side by side in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        questionRecycler.setLayoutManager(manager);

        // 设置适配器
        questionsAdapter = new QuestionsAdapter(context, wordSlots);
        // The adapter keeps this list instance, which is why later code edits wordSlots in place
        // and only calls notifyDataSetChanged.
        questionRecycler.setAdapter(questionsAdapter);

        // Runs last because the beans wrap the four answer views found above. Called earlier, they
        // would wrap null or views from an older bind.
        initAnswers();
    }

    /**
     * Leaves exactly four empty, unselected slots, matching the four answer buttons and the
     * selectedCount == 3 check. The list is cleared rather than replaced because the adapter holds
     * a reference to it.
     */
    public final void resetSlots() {
        wordSlots.clear();
        wordSlots.add(new QuestionWordBean("", false));
        wordSlots.add(new QuestionWordBean("", false));
        wordSlots.add(new QuestionWordBean("", false));
        wordSlots.add(new QuestionWordBean("", false));
    }

    /** 用户信息加载成功后，按返回关卡刷新题目。 */
    public void onUserInfoLoaded() {
        // resetQuestion touches views and activity strings, so nothing runs once the activity is
        // gone.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        try {
            if (AppState.userInfo != null) {
                // The level from the loaded user info becomes the question index as it is, so the
                // board jumps straight to that question.
                levelIndex = AppState.userInfo.getLevel();
                // The board is laid out afresh, so no pick is counted yet.
                selectedCount = -1;
                // true makes resetQuestion fetch and shuffle the question for the new index.
                resetQuestion(true);
                updateSuRedBag();
            }
        } catch (Exception e) {
            // A failure is only printed, and the board keeps whatever state it had.
            e.printStackTrace();
        }
    }

    /** 绑定顶部入口、红包菜单和冲刺活动区。 */
    public final void bindHeaderViews() {
        // 头像 点击
        rootLayout.findViewById(R.id.headRl).setOnClickListener(v -> openAboutUs(v));
        // 打开反馈
        rootLayout.findViewById(R.id.kfIv).setOnClickListener(v -> openFeedback(v));
        // 顶部留出状态栏高度
        topLayout = rootLayout.findViewById(R.id.topLl);
        // The cast needs topLl to sit inside a LinearLayout. The margin is the status bar height,
        // plus dp2px(5) on notched screens; on a screen where 5 dp is 15 px, a 24 px status bar
        // with a notch gives 39.
        LinearLayout.LayoutParams topLayoutLp = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutLp.topMargin = DisplayUtil.getStatusBarHeight(context) + (DisplayUtil.hasNotch() ? DisplayUtil.dp2px(5.0F) : 0);
        topLayout.setLayoutParams(topLayoutLp);
        // 头像
        headImage = rootLayout.findViewById(R.id.headIv);
        // hb 金额
        hbMoneyText = rootLayout.findViewById(R.id.hbMoneyTv);
        // hb 金币
        videoCoinText = rootLayout.findViewById(R.id.video_coin_tv);
        // hb
        onlineHbLayout = rootLayout.findViewById(R.id.onlineHbRl);
        onlineHbImage = rootLayout.findViewById(R.id.onlineHbIv);
        // Starts the swing on the online red bag icon as soon as the icon is found.
        ViewAnimUtil.swing(onlineHbImage, -10, 1000);

        // TextView 在线红包
        onlineHbText = rootLayout.findViewById(R.id.online_hb);
        animText = rootLayout.findViewById(R.id.tv_anim);
        // Needs animText, which is found just above. A failure is ignored so the rest of the
        // header still binds.
        try {
            startSuRedBagAnim();
        } catch (Exception ignore) {
        }
        // 下半部 lp活动
        lpIconImage = rootLayout.findViewById(R.id.iv_lp_icon);
        ((AnimationDrawable) lpIconImage.getBackground()).start();
        // 初始化在线红包
        onlinePointText = rootLayout.findViewById(R.id.online_point_tv);
        // Stored count of earned but unclaimed online bags. The badge is shown only when the count
        // is positive; at zero it keeps whatever visibility the layout gave it.
        int onlineCoin = CounterStore.getInstance().getInt(AppState.onlinePointKey);
        if (onlineCoin > 0) {
            onlinePointText.setVisibility(View.VISIBLE);
            onlinePointText.setText(String.valueOf(onlineCoin));
        }

        // 冲刺红包入口
        suRedbagLayout = rootLayout.findViewById(R.id.su_redbag_rl);

        suProgressText = rootLayout.findViewById(R.id.su_progress_tv);
        suRedNumText = rootLayout.findViewById(R.id.tv_su_red_num);
        // Hidden at bind; updateSuRedBag shows it later, and only when both of its conditions
        // hold.
        suRedbagLayout.setVisibility(View.GONE);

        // hbRl
        rootLayout.findViewById(R.id.hbRl).setOnClickListener(this);
        // tx_rl
        rootLayout.findViewById(R.id.tx_rl).setOnClickListener(this);
        // taskRL
        rootLayout.findViewById(R.id.taskRL).setOnClickListener(this);
        // signInRL
        rootLayout.findViewById(R.id.signInRL).setOnClickListener(this);
        // bpRl
        rootLayout.findViewById(R.id.bpRl).setOnClickListener(this);
        // zpRl 转盘抽奖
        rootLayout.findViewById(R.id.zpRl).setOnClickListener(this);
        // onlineHbRl
        onlineHbLayout.setOnClickListener(this);

        // hbRl
        hbLayout = rootLayout.findViewById(R.id.hbRl);
        // kfIv 客服
        kfImage = rootLayout.findViewById(R.id.kfIv);

        visaLayout = rootLayout.findViewById(R.id.iv_visa);
        payTypeImage = rootLayout.findViewById(R.id.iv_pay_c_type);
        // 限时提现菜单入口
        txLayout = rootLayout.findViewById(R.id.tx_rl);
        // 老虎机入口
        bpLayout = rootLayout.findViewById(R.id.bpRl);

        balloonImage = rootLayout.findViewById(R.id.iv_balloon);
        secondIconView = rootLayout.findViewById(R.id.iv_2);
        bubbleLayout = rootLayout.findViewById(R.id.rl_bubble_root);

        menuLayout = rootLayout.findViewById(R.id.ll_menu);

        // Icons come from ResourceUtils.getIconRes by index. coinImage is set here too, so
        // initViews must have found it first.
        payTypeImage.setBackgroundResource(ResourceUtils.getIconRes(4));
        balloonImage.setBackgroundResource(ResourceUtils.getIconRes(19));

        secondIconView.setBackgroundResource(ResourceUtils.getIconRes(0));
        onlineHbImage.setBackgroundResource(ResourceUtils.getIconRes(8));
        coinImage.setBackgroundResource(ResourceUtils.getIconRes(0));

        // fullFeatures decides whether the activity menu and the coin bubbles appear at all.
        if (AppState.fullFeatures) {
            menuLayout.setVisibility(View.VISIBLE);

            // Seeds three bubbles only when the layout holds none, so rebinding does not stack
            // extra ones. showBubble later tops the count back up to three.
            if (bubbleLayout.getRandomListSize() == 0) {
                for (int i = 0; i < 3; i++) {

                    // 初始化随机气泡
                    View itemView1 = LayoutInflater.from(context).inflate(R.layout.item_bubble, null);
                    ImageView ivBubbleCoin1 = itemView1.findViewById(R.id.iv_bubble_coin);
                    ivBubbleCoin1.setBackgroundResource(ResourceUtils.getIconRes(9));
                    bubbleLayout.addItem(itemView1, "");
                }
            }

            // A bubble tap needs a ready rewarded ad, and the tapped bubble is removed before the
            // ad plays. Without an ad the bubble stays and only a toast appears.
            bubbleLayout.setOnRandomItemClickListener(new RandomLayout.OnRandomItemClickListener() {
                @Override
                public void onItemClick(View v, Object data) {
                    Analytics.onEvent("click_coin_bubble", "", "");
                    if (MyApplication.appLovinManager.isRewardedReady()) {
                        Analytics.onEvent("click_coin_bubble_show_ad", "", "");
                        // 隐藏被点击的气泡
                        bubbleLayout.removeItem(v);
                        // The first flag decides whether a reward is claimed, and the second is
                        // forwarded to receiveRedBag unchanged as the video flag. The third is not
                        // used here.
                        AdHelper.showRewardVideo(activity, (first, second, third) -> {
                            if (first) {
                                SpellApiClient.receiveRedBag(RedBagType.BALLOON, "", second, (isSuccess, amount) -> {
                                    if (isSuccess) {
                                        Analytics.onEvent("get_coin_bubble_success", "", "");
                                        GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                        dialog.onDialogHide(true);
                                        dialog.setRewardAmount(amount);
                                        dialog.setDoubleRewardEnabled(true);
                                        dialog.showWithRandomTag(activity.getSupportFragmentManager());
                                    }
                                    // Posted whether or not the claim succeeded, so listeners
                                    // always learn that the bubble flow has ended.
                                    EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BUBBLE_REWARD_DONE));
                                });
                            } else {
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BUBBLE_REWARD_DONE));
                                Logger2.debug("普通领取，未领取成功");
                            }
                        });
                    } else {
                        Analytics.onEvent("bubble_ad_loding", "", "");
                        ToastUtil.show(activity.getString(R.string.ad_is_loading));
                    }
                }
            });
        } else {
            // INVISIBLE keeps the menu's space, so the rest of the layout does not shift.
            menuLayout.setVisibility(View.INVISIBLE);
        }

        balloonImage.setOnClickListener(this);
    }

    /** 答对当前关后的统一处理入口。 */
    public final void onLevelPassed() {
        // Passing is handled only in the callback of the async amount load, so nothing on screen
        // changes until it answers.
        Logger2.debug("过关 level = " + levelIndex);
        SpellApiClient.loadRedBagAmount(amountEntity -> {
            onPassResult(amountEntity);
        });
    }

    /** 根据通关结果和用户类型，决定弹超级红包还是直接下一关。 */
    private void onPassResult(RedBagNumberEntity entity) {
        // With a null result nothing below runs. The level does not advance and the full board
        // stays as it is.
        if (entity != null) {
            Analytics.onEvent("word_get_pass", "", "");
            // Runs before any level change, so the event names the level just passed.
            reportLevelPass();
            if (AppState.fullFeatures) {
                openSuperRedBagLevel();
            } else {
                // In this branch goNextLevel has already raised levelIndex when the check below
                // runs. The full-features branch raises it only once its dialog closes.
                goNextLevel();
            }
            // LEVEL_GUIDE goes out when levelIndex equals 3 at this moment.
            if (levelIndex == 3) {
                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.LEVEL_GUIDE));
            }

            // Arms checkLevelAward, which clears the flag again once it shows an award.
            SettingsStore.getInstance().putBoolean("isCanShowLevel", true);
            refreshUserData();
        }
    }

    /** 清空与该字相同的格子。 */
    public final void removeSlotWord(String s) {
        // Clears every slot whose text equals s, not only the first, so with a repeated letter
        // both copies empty at once. fillSlot then refills the lowest empty slot first, so a gap
        // left in the middle is filled before any later slot.
        for (int t = 0; t < wordSlots.size(); t++) {
            if (s.equals(wordSlots.get(t).getText())) {
                wordSlots.get(t).setText("");
                wordSlots.get(t).setSel(false);
                questionsAdapter.notifyDataSetChanged();
            }
        }
    }

    /** 根据当前已填内容，同步更新四个答案按钮的禁用、点亮和提示态。 */
    public final void updateAnswerStates() {
        // A button is enabled and its hint shown only when its text equals the character the next
        // empty slot needs and the button is not already picked. Example: correctChars [C, O, D,
        // E] with two slots filled gives index 2, so only an unpicked button showing D stays
        // enabled.
        for (int i = 0; i < answerItems.size(); i++) {
            TextView answerTv = answerItems.get(i).getRelativeLayout().findViewById(R.id.answer_tv);
            ImageView tipsIv = answerItems.get(i).getRelativeLayout().findViewById(R.id.tips_iv);

            // Recounted for each button. Four filled slots end the whole method, because
            // correctChars has no entry 4.
            int lastIndex = countFilledSlots();

            if (lastIndex == 4) {
                return;
            }

            // Text is trimmed to match the trimmed characters that fillSlot stores.
            if (answerTv.getText().toString().trim().equals(correctChars.get(lastIndex)) && !answerItems.get(i).isClick()) {
                answerItems.get(i).getRelativeLayout().setEnabled(true);
                tipsIv.setVisibility(View.VISIBLE);
                ViewAnimUtil.startScaleAnim(tipsIv, 1.0f, 1.2f, 1000L);
            } else {
                // Picked buttons also land here, so while hints are active a picked character
                // cannot be tapped again.
                answerItems.get(i).getRelativeLayout().setEnabled(false);
                tipsIv.setVisibility(View.INVISIBLE);
                tipsIv.clearAnimation();
            }
        }
    }

    /** 刷新页面上的用户资产、答题进度和活动图标状态。 */
    public void refreshUserData() {
        // Without user info there is nothing to show, so the method logs and leaves every view as
        // it was.
        if (AppState.userInfo == null) {
            Logger2.error("用户信息为空，刷新用户信息失败");
            return;
        }
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Any exception stops the remaining steps of the refresh and is only printed, so later
        // badges may keep older values.
        try {
            visaLayout.setVisibility(View.VISIBLE);
            // Without fullFeatures the money entries and progress disappear. INVISIBLE entries
            // keep their space, while GONE ones collapse it.
            if (AppState.fullFeatures) {
                txLayout.setVisibility(View.VISIBLE);
                bpLayout.setVisibility(View.VISIBLE);
                hbLayout.setVisibility(View.VISIBLE);
                kfImage.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                getProgressLayout.setVisibility(View.VISIBLE);
                questionProgressText.setVisibility(View.VISIBLE);
            } else {
                txLayout.setVisibility(View.INVISIBLE);
                bpLayout.setVisibility(View.GONE);
                hbLayout.setVisibility(View.GONE);
                kfImage.setVisibility(View.GONE);
                topLayout.setVisibility(View.INVISIBLE);
                getProgressLayout.setVisibility(View.INVISIBLE);
                questionProgressText.setVisibility(View.INVISIBLE);
            }

            if (AppState.userInfo != null) {
                AppState.userInfo.getHead_img_url();
                // 加载头像
                Glide.with(activity).load(AppState.userInfo.getHead_img_url()).apply(RequestOptions.circleCropTransform()).into(headImage);
                // Returning users see their score as a formatted amount with the currency symbol.
                // New users see their coin count cast to a whole number.
                if (!AppState.userInfo.isIs_new_user()) {
                    if (context != null) {
                        hbMoneyText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    } else {
                        hbMoneyText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    }
                } else {
                    hbMoneyText.setText(String.valueOf((int) AppState.userInfo.getCoin()));
                }

                // The last tier supplies maxLv and maxActivity, which are used once the level
                // reaches 100.
                if (!ListUtil.isEmpty(AppState.userInfo.getLevel_activities())) {
                    // 默认取最后一档
                    int maxLv = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getLv();
                    int maxActivity = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getActivities();
                    if (AppState.userInfo.getLevel() < 100) {
                        for (UserInfoBean.InfoBean.LevelActivitiesBean levelActivitiesBean : AppState.userInfo.getLevel_activities()) {
                            // The first tier whose lv is above the user level drives the display.
                            // Example: start 3 and end 10 give progress 30, text (3/10) and 7 left
                            // to answer.
                            if (AppState.userInfo.getLevel() < levelActivitiesBean.getLv()) {
                                int start = levelActivitiesBean.getStart();
                                int end = levelActivitiesBean.getEnd();
                                // 更新进度条
                                progressBar.setProgress(start * 100 / end);
                                levelNumText.setText("" + levelActivitiesBean.getActivities());
                                levelProgressText.setText("(" + start + "/" + end + ")");
                                String string = MyApplication.getAppContext().getString(R.string.answer_pro_num);
                                questionProgressText.setText(String.format(string, String.valueOf(end - start)));
                                break;
                            }
                        }
                    } else {
                        // From level 100 the progress cycles every maxLv levels. Example: maxLv 50
                        // and level 120 give 20 within the cycle, progress 40, text (20/50) and 30
                        // left.
                        progressBar.setProgress((AppState.userInfo.getLevel() % maxLv) * 100 / maxLv);
                        levelNumText.setText("" + maxActivity);
                        levelProgressText.setText("(" + (AppState.userInfo.getLevel() % maxLv) + "/" + maxLv + ")");
                        String string = MyApplication.getAppContext().getString(R.string.answer_pro_num);
                        questionProgressText.setText(String.format(string, String.valueOf(maxLv - (AppState.userInfo.getLevel() % maxLv))));
                    }
                }
            }
            DataManager.getInstance().refresh();
            videoCoinText.setText(String.valueOf(AppState.userInfo.getVideo_coin()));

            // 任务小红点
            TextView TV_red = rootLayout.findViewById(R.id.red_point_tv);

            // The badge sums the red point counts of the two mission groups and shows only when
            // the sum is positive.
            int taskPointCount = AppState.userInfo.getMission_config().getMission().getRedPointCount() + AppState.userInfo.getMission_config().getMission_daily().getRedPointCount();
            if (taskPointCount > 0) {
                TV_red.setText(String.valueOf(taskPointCount));
                TV_red.setVisibility(View.VISIBLE);
                ViewAnimUtil.swing(TV_red, -10, 1000);
            } else {
                TV_red.setVisibility(View.GONE);
            }

            // 签到
            TextView TV_redSign = rootLayout.findViewById(R.id.red_sign_tv);
            // Reset before recounting so repeated refreshes do not accumulate.
            signCount = 0;
            AppState.userInfo.getLast_sign();
            // 上次签到不是今天时显示红点
            if (!DateUtils.isToday(AppState.userInfo.getLast_sign())) {
                signCount++;
            }
            // Tiers 0 to 4 match the five entries of signThresholds, which countSignDay indexes by
            // day.
            countSignDay(0);
            countSignDay(1);
            countSignDay(2);
            countSignDay(3);
            countSignDay(4);

            if (signCount > 0) {
                TV_redSign.setText(String.valueOf(signCount));
                TV_redSign.setVisibility(View.VISIBLE);
                ViewAnimUtil.swing(TV_redSign, -10, 1000);
            } else {
                TV_redSign.setVisibility(View.GONE);
            }

            // 提现限额红点
            if (AppState.userInfo.getLimit_withdraw_data().getProcess() >= 100.0F) {
                if (AppState.mainActivity != null) {
                    AppState.mainActivity.showRedDot(4, "领取");
                }
            } else {
                if (AppState.mainActivity != null) {
                    AppState.mainActivity.setRedDotVisible(4, false);
                }
            }

            TextView TV_inviteNumber = rootLayout.findViewById(R.id.invite_tx_number_tv);
            // The amount is cast to int, so 12.9 shows as $12.
            TV_inviteNumber.setText("$" + (int) AppState.userInfo.getLimit_withdraw_data().getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 重置当前题目；isNextLevel 为 true 时重新取题并打乱选项。 */
    public final void resetQuestion(boolean isNextLevel) {
        // Both modes rebuild the slots and answer beans, clearing every picked flag. false keeps
        // shuffledChars and correctChars, so a retry shows the same button layout.
        Logger2.info("重新设置题目：" + (levelIndex + 1));
        try {
            // Drops any pending messages before the board changes.
            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
            }
            resetSlots();
            if (questionsAdapter != null) {
                questionsAdapter.notifyDataSetChanged();
            }
            initAnswers();

            if (activity != null) {
                // Uses the activity's strings when bound and the application context's otherwise.
                // The title shows the one-based level.
                levelText.setText(String.format(activity.getString(R.string.level_title), levelIndex + 1));
            } else {
                levelText.setText(String.format(MyApplication.getAppContext().getString(R.string.level_title), levelIndex + 1));
            }
            // Only a new question reloads and reshuffles; a retry reuses both lists.
            if (isNextLevel) {
                shuffledChars.clear();
                correctChars.clear();
                // The question index wraps with modulo, so the level count can exceed the bank
                // size.
                shuffledChars = splitChars(questionBean.getQuestions().get(levelIndex % questionBean.getQuestions().size()));

                // The answer order is copied before shuffling. splitChars returns a fresh list, so
                // the shuffle leaves correctChars untouched.
                correctChars.addAll(shuffledChars);
                Collections.shuffle(shuffledChars);
            }

            // Character t goes to button t. With four answerItems, a question is expected to have
            // at most four characters, and any exception in this block is swallowed by the empty
            // catch.
            for (int t = 0; t < shuffledChars.size(); t++) {
                RelativeLayout answerItem = answerItems.get(t).getRelativeLayout();
                answerItem.setVisibility(View.VISIBLE);
                ImageView tipsIv = answerItem.findViewById(R.id.tips_iv);
                ViewAnimUtil.startScaleAnim(tipsIv, 1.0f, 1.2f, 1000L);

                // Logged inside the loop, so it fires once per button while the hint is unlocked.
                if (wrongCount >= 2) {
                    Analytics.onEvent("word_lv_tip", "", "");
                }
                // Level indexes 0 to 2 are always guided: only buttons showing the first correct
                // character are enabled and hinted. From index 3, all buttons are free until
                // wrongCount reaches 2, which turns the guidance back on; for example, index 5
                // with two wrong answers enables only the first character's buttons.
                if (levelIndex > 2) {
                    if (wrongCount >= 2) {
                        if (shuffledChars.get(t).equals(correctChars.get(0))) {

                            answerItem.setEnabled(true);
                            tipsIv.setVisibility(View.VISIBLE);
                        } else {
                            answerItem.setEnabled(false);
                            tipsIv.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        answerItem.setEnabled(true);
                        tipsIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (shuffledChars.get(t).equals(correctChars.get(0))) {
                        answerItem.setEnabled(true);
                        tipsIv.setVisibility(View.VISIBLE);
                    } else {
                        answerItem.setEnabled(false);
                        tipsIv.setVisibility(View.INVISIBLE);
                    }
                }

                TextView answerTv = answerItem.findViewById(R.id.answer_tv);
                // Restores the unpicked look, since onAnswerClick greys a picked button's text.
                answerTv.setBackgroundResource(R.mipmap.answer_bf_df);
                answerTv.setTextColor(context.getResources().getColor(R.color.color_132043));
                answerTv.setText(shuffledChars.get(t));
                Logger2.info("答案选项：" + t + " 显示");
            }

            // Pairs each correct character with the first button showing it that is not yet taken,
            // so repeated letters map to different buttons. Example: correct A, B, A, C on buttons
            // showing C, A, A, B gives buttons 1, 3, 2, 0.
            answerViews.clear();
            for (int i = 0; i < correctChars.size(); i++) {
                for (int j = 0; j < answerItems.size(); j++) {
                    RelativeLayout answerItem = answerItems.get(j).getRelativeLayout();

                    TextView answerTv = answerItem.findViewById(R.id.answer_tv);
                    // Button text comes straight from shuffledChars, so an exact comparison with
                    // correctChars finds every character.
                    if (correctChars.get(i).equals(answerTv.getText().toString()) && !answerViews.contains(answerItem)) {
                        // Inserting at i works because every earlier character is already paired,
                        // so i equals the list's current size.
                        answerViews.add(i, answerItem);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /** 刷新冲刺红包入口状态。 */
    public void updateSuRedBag() {
        if (AppState.userInfo == null) {
            return;
        }
        try {
            SettingsStore sp = SettingsStore.getInstance();
            // Day count stored in settings, or 0 when absent. The entry shows only when the server
            // allows it and at least one day is stored.
            int dayNum = sp.getInt("suDayNum", 0);

            if (AppState.userInfo.isWithdraw_su_able() && dayNum > 0) {
                suRedbagLayout.setVisibility(View.VISIBLE);
                ImageView ivActivity = suRedbagLayout.findViewById(R.id.su_redbag_iv);
                ivActivity.setImageResource(R.mipmap.su_redbag);
                TextView TV_yuan = suRedbagLayout.findViewById(R.id.tv_su_yuan);
                TV_yuan.setText(ResourceUtils.getCurrencySymbol());

                int showDay = dayNum > 0 ? dayNum : 0;
                try {
                    suRedNumText.setText("" + showDay);
                } catch (Exception ignored) {
                }

                ViewAnimUtil.swing(suRedNumText, -10, 1000);

                // Tapping the visible entry opens the super red bag dialog.
                suRedbagLayout.setOnClickListener(v -> openSuperRedBag(v));
            } else {
                // Also hides the progress frame and text, so no part of the entry stays on screen.
                suRedbagLayout.setVisibility(View.GONE);
                suRedbagLayout.findViewById(R.id.su_progress_fl).setVisibility(View.GONE);
                suProgressText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 点击冲刺红包入口，弹出超级红包弹窗。 */
    private void openSuperRedBag(View view) {
        // Claims from this dialog go out as type SEC with the dialog's video flag.
        Analytics.onEvent("word_su_redbag_in_click", "", "");
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(activity.getSupportFragmentManager());
        dialog.setListener(new RedBagCallback() {
            @Override
            public void onGetReward(boolean isReExcitingVideo) {
                SpellApiClient.receiveRedBag(RedBagType.SEC, "", isReExcitingVideo, (isSuccess, amount) -> {
                    if (isSuccess) {
                        GetRedBagSuccessDialog dialog2 = GetRedBagSuccessDialog.newInstance();
                        dialog2.onDialogHide(false);
                        dialog2.setRewardAmount(amount);
                        dialog2.setDoubleRewardEnabled(true);
                        dialog2.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onWithdraw() {
                // A withdraw tap sends the super double withdraw request.
                showOnlineRewardDialog();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void close() {

            }

            @Override
            public void onNormalReward() {

            }
        });
    }

    /** 处理答案按钮点击，维护当前填空顺序和正确性判断。 */
    public final void onAnswerClick(int clickNum) {
        // Each tap disables the button at once so it cannot count twice. Only updateAnswerStates
        // or a board reset enables it again.
        TextView answerTv = answerItems.get(clickNum).getRelativeLayout().findViewById(R.id.answer_tv);
        answerItems.get(clickNum).getRelativeLayout().setEnabled(false);

        // A picked button is unpicked: its text color is restored, the count is lowered and its
        // character is removed from the slots.
        if (answerItems.get(clickNum).isClick()) {
            answerItems.get(clickNum).setClick(false);
            answerTv.setTextColor(context.getResources().getColor(R.color.color_132043));
            selectedCount--;

            // Uses the same trimmed text that fillSlot stored, so the match in removeSlotWord
            // finds it.
            removeSlotWord(answerTv.getText().toString().trim());
        } else {
            answerItems.get(clickNum).setClick(true);
            answerTv.setTextColor(context.getResources().getColor(R.color.words_grey));

            // Capped so the count cannot pass 4.
            if (selectedCount < 4) {
                selectedCount = selectedCount + 1;
            }
            fillSlot(answerTv.getText().toString().trim());

            // The fourth pick fills the last slot, and the joined slot text is compared with the
            // question. Example: question CODE and slots C, O, D, E give CODE, a match.
            if (selectedCount == 3) {
                // 比对答案
                if (questionBean.getQuestions().get(levelIndex % questionBean.getQuestions().size()).equals(joinSlotText())) {

                    MyApplication.playSound(R.raw.pass);
                    Logger2.info("选择答案：" + clickNum + " 正确");
                    // A pass clears the wrong count, so hints on the next level depend on its
                    // index again.
                    wrongCount = 0;
                    // 成功进入下一关
                    onLevelPassed();

                } else {
                    // 答案错误 清空所有选择关卡不变
                    MyApplication.playSound(R.raw.fail);
                    Logger2.info("选择答案：" + clickNum + " 错误");
                    // A miss empties the board but keeps the button order. A second miss unlocks
                    // hints from index 3 on.
                    selectedCount = -1;
                    wrongCount++;
                    resetQuestion(false);
                }
            } else {
                MyApplication.playSound(R.raw.click);
            }
        }

        // Hints are recomputed after each tap on guided levels, or once two wrong answers have
        // been made. Otherwise each button keeps its own enabled state.
        if (levelIndex <= 2) {
            updateAnswerStates();
        } else {
            if (wrongCount >= 2) {
                updateAnswerStates();
            }
        }
    }

    /** 上报当前通过的关卡统计事件。 */
    public final void reportLevelPass() {
        // Indexes 0 to 28 log word_passlv followed by index + 1, so index 4 logs word_passlv5.
        // Outside that range only the listed indexes log, using the index itself, and index 29
        // logs nothing.
        if (levelIndex < 0 | levelIndex > 28) {
            if (levelIndex == 30) {
                Analytics.onEvent("word_passlv30", "", "");
            } else if (levelIndex == 40) {
                Analytics.onEvent("word_passlv40", "", "");
            } else if (levelIndex == 50) {
                Analytics.onEvent("word_passlv50", "", "");
            } else if (levelIndex == 100) {
                Analytics.onEvent("word_passlv100", "", "");
            } else if (levelIndex == 250) {
                Analytics.onEvent("word_passlv250", "", "");
            } else if (levelIndex == 500) {
                Analytics.onEvent("word_passlv500", "", "");
            } else if (levelIndex == 1000) {
                Analytics.onEvent("word_passlv1000", "", "");
            }
        } else {
            Analytics.onEvent("word_passlv" + (levelIndex + 1), "", "");
        }
    }

    /** 在线奖励档位可领取时累加签到角标数。 */
    public final void countSignDay(int day) {
        // Counts a tier when its status is 1 and the online time in minutes is strictly above its
        // threshold. Example: tier 2 needs more than 10 minutes, so exactly 10 does not count. A
        // null tier adds nothing.
        OnlineSignEntity.OnLineBean entity = AppState.getOnlineBean(day);
        if (null != entity) {
            if (entity.getStatus() == 1) {
                boolean isCanSign = DateUtils.toMinutes(AppState.getOnlineTime()) > signThresholds[day];
                if (isCanSign) {
                    signCount++;
                }
            }
        }
    }

    /** 把字符填入下一个空格，更新题目区内容。 */
    public final void fillSlot(String text) {
        // Puts the text into the lowest empty slot and marks it selected. With all four slots
        // full, nothing changes.
        for (int t = 0; t < wordSlots.size(); t++) {
            if (TextUtils.isEmpty(wordSlots.get(t).getText())) {
                wordSlots.get(t).setSel(true);
                wordSlots.get(t).setText(text);
                questionsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /** 气泡 */
    public void showBubble() {
        // Needs fullFeatures and a bound bubble layout. The view is inflated first but added only
        // when fewer than three bubbles are shown and no ad is playing.
        if (AppState.fullFeatures && bubbleLayout != null) {
            View itemView1 = LayoutInflater.from(context).inflate(R.layout.item_bubble, null);
            ImageView ivBubbleCoin1 = itemView1.findViewById(R.id.iv_bubble_coin);
            ivBubbleCoin1.setBackgroundResource(ResourceUtils.getIconRes(9));
            bubbleLayout.getRandomListSize();
            // 最多同时显示 3 个气泡，广告展示中不添加
            if (bubbleLayout.getRandomListSize() < 3 && !MyApplication.appLovinManager.adShowing) {
                Logger.v("显示气泡");
                if (bubbleLayout != null) {
                    bubbleLayout.addItem(itemView1, "");
                }
            }
        }
    }

    // 打开 bp
    public void openBpDialog() {
        // Needs a non-empty BP list. Otherwise a toast appears, using the activity's strings or,
        // when unbound, the application's.
        if (AppState.bpRedBags != null && !AppState.bpRedBags.isEmpty()) {
            BpDialog bpDialog = BpDialog.newInstance();
            bpDialog.showWithRandomTag(activity.getSupportFragmentManager());
        } else {
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.redbag_info_fail));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.redbag_info_fail));
            }
        }
    }

    /** 检查升级奖励弹窗是否需要弹出。 */
    public void checkLevelAward() {
        // Runs only after onPassResult has armed the flag, and clears the flag just before showing
        // the award, so each pass shows at most one award dialog. When no tier matches, the flag
        // stays set for a later call.
        if (!SettingsStore.getInstance().getBoolean("isCanShowLevel")) {
            return;
        }
        if (AppState.userInfo != null && !ListUtil.isEmpty(AppState.userInfo.getLevel_activities())) {
            int maxLv = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getLv();
            int maxActivity = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getActivities();
            // Below level 100 an award appears only when the level equals a tier's lv exactly, and
            // the dialog gets that tier's index.
            if (AppState.userInfo.getLevel() < 100) {

                for (int i = 0; i < AppState.userInfo.getLevel_activities().size(); i++) {

                    UserInfoBean.InfoBean.LevelActivitiesBean bean = AppState.userInfo.getLevel_activities().get(i);
                    if (AppState.userInfo.getLevel() == bean.getLv()) {
                        SettingsStore.getInstance().putBoolean("isCanShowLevel", false);
                        Analytics.onEvent("word_get_level_award", "", "");
                        GetLevelRedBagSuccessDialog newInstance = GetLevelRedBagSuccessDialog.newInstance();
                        newInstance.setLevelIndex(i);
                        newInstance.setAwardNum(bean.getActivities());
                        newInstance.showWithRandomTag(activity.getSupportFragmentManager());
                        return;
                    }
                }
            } else {
                // From level 100, every multiple of maxLv repeats the last tier's award; for
                // example, maxLv 50 at level 150.
                if (AppState.userInfo.getLevel() % maxLv == 0) {
                    SettingsStore.getInstance().putBoolean("isCanShowLevel", false);
                    Analytics.onEvent("word_get_level_award", "", "");
                    GetLevelRedBagSuccessDialog newInstance = GetLevelRedBagSuccessDialog.newInstance();
                    int lastIndex = AppState.userInfo.getLevel_activities().size() - 1;
                    newInstance.setLevelIndex(lastIndex);
                    newInstance.setAwardNum(maxActivity);
                    newInstance.showWithRandomTag(activity.getSupportFragmentManager());
                }
            }
        }
    }

    /** 打开限时提现弹窗。 */
    public void openLimitWithdraw() {
        // Needs user info and is throttled by ActionGuard.isFastClick.
        if (AppState.userInfo == null) {
            return;
        }
        if (ActionGuard.isFastClick()) {
            return;
        }
        // Only the success path acts. The fresh status is copied into the user info before the
        // dialog shows.
        SpellApiClient.loadNewLimit(new LimitCallback() {
            @Override
            public void onSuccess(NewLimitBean bean) {
                // 更新用户信息中的提现状态
                if (AppState.userInfo != null) {
                    AppState.userInfo.getLimit_withdraw_data().setStatus(bean.getStatus());
                }

                if (limitDialog == null) {
                    limitDialog = LimitDialog.newInstance();
                    limitDialog.setLimitBean(bean);
                } else {
                    limitDialog.setLimitBean(bean);
                    limitDialog.refreshButtons();
                }

                if (activity != null) {
                    limitDialog.showWithRandomTag(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /** 通关后弹出超级红包弹窗，关闭后进入下一关。 */
    public void openSuperRedBagLevel() {
        // A video claim uses type LEVEL, tagged with the one-based level number. The plain reward
        // path opens GetRedBagDialog, whose dismissal also calls goNextLevel.
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(activity.getSupportFragmentManager());
        // Dismissing this dialog runs onSuperRedBagDismiss and so goNextLevel.
        dialog.setOnDialogDismissListener(() -> onSuperRedBagDismiss());
        dialog.setListener(new RedBagCallback() {
            @Override
            public void onGetReward(boolean isReExcitingVideo) {
                // levelIndex is read when the claim is sent, so its value depends on whether the
                // level has already moved on by then.
                SpellApiClient.receiveRedBag(RedBagType.LEVEL, String.valueOf(levelIndex + 1), isReExcitingVideo, (isSuccess, amount) -> {
                    if (isSuccess) {

                        Logger2.debug("隐藏超级加倍弹窗");
                        MyApplication.playSound(R.raw.get_coin);

                        // 更新红包数据
                        WordGameView.getInstance().refreshUserData();

                        GetRedBagSuccessDialog dialog2 = GetRedBagSuccessDialog.newInstance();
                        dialog2.onDialogHide(true);
                        dialog2.setRewardAmount(amount);
                        dialog2.setDoubleRewardEnabled(true);
                        dialog2.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                            @Override
                            public void dismiss() {
                            }
                        });
                        dialog2.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onWithdraw() {
                showOnlineRewardDialog();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNormalReward() {
                // 普通领取弹窗，关闭后进入下一关
                GetRedBagDialog getRedBagDialog = GetRedBagDialog.newInstance();
                // Refers to the private method at the end of this anonymous callback.
                getRedBagDialog.setOnDialogDismissListener(this::onRedBagDialogDismiss);
                getRedBagDialog.setNeedVideo(true);
                getRedBagDialog.showWithRandomTag(activity.getSupportFragmentManager());
                getRedBagDialog.setCallback(new RedBagAdCallback() {
                    @Override
                    public void onGet(boolean isReExcitingVideo) {
                        // Same claim type and tag as the video path, with the video flag from the
                        // plain dialog.
                        SpellApiClient.receiveRedBag(RedBagType.LEVEL, String.valueOf(levelIndex + 1), isReExcitingVideo, (isSuccess, amount) -> {
                            if (isSuccess) {
                                GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                dialog.setRewardAmount(amount);
                                dialog.setDoubleRewardEnabled(true);
                                dialog.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                                    @Override
                                    public void dismiss() {
                                    }
                                });
                                dialog.showWithRandomTag(activity.getSupportFragmentManager());
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void close() {

            }

            // Advances the level when the plain reward dialog closes.
            private void onRedBagDialogDismiss() {
                // 返回后 下一关
                goNextLevel();
            }
        });
    }

    // 每秒 tick
    public Handler countdownHandler;
    /**
     * Posted once a second by startBalloonCountdown and reposted by itself after each tick.
     */
    public Runnable countdownRunnable;
    // 在线红包
    public Handler onlineHandler;
    /**
     * Posted once a second by startOnlineCountdown until the online bag limit is reached.
     */
    public Runnable onlineRunnable;

    /** 升级到下一关：更新关卡、题目与页面状态。 */
    public void goNextLevel() {
        // Raises the level, clears the pick count, saves the index under currIndex, then loads and
        // shuffles the next question and refreshes the header.
        Logger2.debug("进入下一关");
        levelIndex++;
        selectedCount = -1;
        // 保存关卡进度
        SettingsStore.getInstance().putInt("currIndex", levelIndex);
        // Runs after the save, so the new question matches the stored index.
        resetQuestion(true);
        refreshUserData();
    }

    /** 超级红包弹窗关闭回调。 */
    private void onSuperRedBagDismiss() {
        goNextLevel();
    }

    /** 开始白嫖红包倒计时。 */
    public void startBalloonCountdown() {
        Logger2.debug("白嫖红包开始倒计时");
        // Removing the old handler's callbacks keeps a single tick loop alive when this is called
        // again.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        countdownHandler = new Handler();
        countdownRunnable = () -> {
            // Each BP countdown drops by one per tick and stops at zero; a negative value is set
            // back to zero.
            for (BPRedBagEntity.BPBean bpBean : AppState.bpRedBags) {
                if (bpBean.getCountdown() <= 0) {
                    bpBean.setCountdown(0);
                } else {
                    bpBean.setCountdown(bpBean.getCountdown() - 1);
                }
            }
            // 发送刷新 Bp UI 事件
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.REFRESH_BP_COUNTDOWN));
            // 秒
            countdownHandler.postDelayed(countdownRunnable, 1000);
        };

        // The first tick runs at once. After that, each tick schedules the next one a second
        // later, with no end condition.
        countdownHandler.post(countdownRunnable);
    }

    /** 循环播放奖励金额飘字动画。 */
    public void startSuRedBagAnim() {
        // 设置随机奖励金额
        RandomPicker randomPicker = new RandomPicker<>(animAmounts);
        // A random base amount is converted and cast to int before the currency symbol is
        // prefixed.
        animText.setText(ResourceUtils.getCurrencySymbol() + (int) ResourceUtils.convertAmount((int) randomPicker.pick()));

        AnimatorSet animatorSet = new AnimatorSet();

        Animator moveUp = createTranslateAnimator(animText);
        Animator scalePulse = createScaleAnimator(animText);
        Animator fadeOut = createFadeAnimator(animText);

        // Move, scale and fade start together and share animDuration, so they finish together.
        animatorSet.play(moveUp).with(scalePulse).with(fadeOut);
        animatorSet.start();

        // On end the method calls itself, so the text loops with a new amount each cycle. An
        // exception while restarting ends the loop.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    animText.clearAnimation();
                    // Each new cycle's animators start from fixed values, so position, size and
                    // opacity jump back before moving again.
                    startSuRedBagAnim();
                } catch (Exception e) {
                }
            }
        });
    }

    /** 开始在线红包倒计时。 */
    public void startOnlineCountdown() {
        Logger2.debug("在线红包开始倒计时");
        // Stored total of online bags earned so far; at the limit no loop starts.
        int onlineCount = CounterStore.getInstance().getInt(AppState.onlineTotalKey);
        if (onlineCount >= AppState.maxOnlineBags) {
            return;
        }
        // Cancels an older loop so only one counts down.
        if (onlineHandler != null) {
            onlineHandler.removeCallbacksAndMessages(null);
        }

        // Created fresh on each call, on the calling thread's Looper.
        onlineHandler = new Handler();
        onlineRunnable = () -> {
            // 刷新在线红包
            if (onlineHbText != null) {
                // The countdown is decremented once per second. When it reaches 0, the badge count
                // goes up by one and the countdown restarts at onlineInterval (180 seconds).
                if (AppState.onlineCountdown > 0) {
                    AppState.onlineCountdown = AppState.onlineCountdown - 1;
                }
                if (AppState.onlineCountdown <= 0) {
                    // Both the total and the unclaimed count are stored. The total caps the loop,
                    // and the unclaimed count feeds the badge.
                    int onlineTotal = CounterStore.getInstance().getInt(AppState.onlineTotalKey) + 1;
                    CounterStore.getInstance().putInt(AppState.onlineTotalKey, onlineTotal);
                    onlinePointText.setVisibility(View.VISIBLE);
                    // 红包数量
                    int bagCount = CounterStore.getInstance().getInt(AppState.onlinePointKey);
                    // 递增红包
                    bagCount++;
                    CounterStore.getInstance().putInt(AppState.onlinePointKey, bagCount);
                    // The badge text is written only while the count is within the limit.
                    if (bagCount <= AppState.maxOnlineBags) {
                        onlinePointText.setText(String.valueOf(bagCount));
                    }
                    // Once the total reaches the limit, the countdown is zeroed and no next tick
                    // is posted, which ends the loop; with a limit of 5, the fifth bag stops it.
                    if (onlineTotal >= AppState.maxOnlineBags) {
                        AppState.onlineCountdown = 0;
                    } else {
                        // 每 3 分钟一个
                        AppState.onlineCountdown = AppState.onlineInterval;
                    }
                    tipState = 1;

                    onlineHbText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    onlineHbText.setText(String.format(" %s ", DateUtils.formatCountdown(AppState.onlineCountdown)));
                    // When the limit has just been reached, the countdown is 0 and no tick
                    // follows.
                    if (AppState.onlineCountdown > 0) {
                        onlineHandler.postDelayed(onlineRunnable, 1000);
                    }
                } else {
                    tipState = 1;
                    onlineHbText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    onlineHbText.setText(String.format(" %s ", DateUtils.formatCountdown(AppState.onlineCountdown)));
                    onlineHandler.postDelayed(onlineRunnable, 1000);
                }
            } else {
                // Without the text view bound, the loop keeps rescheduling itself each second
                // without counting down.
                onlineHandler.postDelayed(onlineRunnable, 1000);
            }

        };

        onlineHandler.post(onlineRunnable);
    }

    /** 请求超级加倍提现，成功后显示奖励弹窗。 */
    public final void showOnlineRewardDialog() {
        // On success the dialog shows the amount stored under suNum, or 0 when absent; a failure
        // does nothing.
        SpellApiClient.withdrawSuperDouble(new TaskCallback() {
            @Override
            public void success() {
                GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                dialog.onDialogHide(false);
                dialog.onDialogShow(true);
                dialog.setRewardAmount(SettingsStore.getInstance().getInt("suNum", 0));
                dialog.showWithRandomTag(activity.getSupportFragmentManager());
            }

            @Override
            public void onFail() {
            }
        });
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        // Answer buttons, the reset icon and the balloon skip the canClick throttle and the shared
        // click sound; the other entries need both.
        if (view.getId() == R.id.answer_1) {
            onAnswerClick(0);
        } else if (view.getId() == R.id.answer_2) {
            onAnswerClick(1);
        } else if (view.getId() == R.id.answer_3) {
            onAnswerClick(2);
        } else if (view.getId() == R.id.answer_4) {
            onAnswerClick(3);
        } else if (view.getId() == R.id.iv_q_reset) {
            // Reset keeps the current button order and clears all picks.
            selectedCount = -1;
            resetQuestion(false);
        } else if (view.getId() == R.id.iv_balloon) {
            // 广告是否好了
            if (!MyApplication.appLovinManager.isRewardedReady()) {
                if (activity != null) {
                    ToastUtil.showShort(activity.getString(R.string.ad_is_loading));
                } else {
                    ToastUtil.showShort(MyApplication.getAppContext().getString(R.string.ad_is_loading));
                }
                return;
            }

            Analytics.onEvent("word_click_balloon", "", "");
            // Hidden before the ad plays, and BALLOON_CLICKED is posted so listeners know the
            // balloon was used.
            balloonImage.setVisibility(View.INVISIBLE);

            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BALLOON_CLICKED));
            // The reward outcome is handled in runBalloonReward.
            AdHelper.showRewardVideo(activity, (first, second, third) -> {
                runBalloonReward(first, second, third);
            });
        } else if (ViewAnimUtil.canClick()) {
            // The click sound plays before the switch, even for ids the switch does not list.
            MyApplication.playSound(R.raw.click);

            switch (view.getId()) {
                case R.id.hbRl:

                    if (AppState.userInfo != null) {
                        Analytics.onEvent("word_click_dollar", "", "");
                        onDollarClick();
                    }
                    break;
                case R.id.tx_rl:
                    Analytics.onEvent("word_click_top_xstx", "", "");
                    openLimitWithdraw();
                    break;
                case R.id.taskRL:
                    Analytics.onEvent("word_click_task", "", "");
                    // 任务
                    openTask();
                    break;
                case R.id.signInRL:
                    Analytics.onEvent("word_click_sign", "", "");
                    openSignIn();
                    break;
                case R.id.bpRl:
                    Analytics.onEvent("word_click_slot", "", "");
                    if (activity != null) {
                        Intent intent = new Intent(activity, SlotActivity.class);
                        activity.startActivity(intent);
                    }
                    break;
                case R.id.zpRl:
                    Analytics.onEvent("word_click_turntable", "", "");
                    openTurntable();
                    break;
                case R.id.onlineHbRl:
                    Analytics.onEvent("word_click_bag", "", "");
                    onOnlineBagClick();
                    break;
            }
        }
    }

    /** 处理在线红包按钮的点击奖励逻辑。 */
    public final void onOnlineBagClick() {
        // 在线个数
        int onlineCount = CounterStore.getInstance().getInt(AppState.onlineTotalKey);

        // onlineCount is the stored total of online bags earned. With no online sign data, or none
        // earned, only a toast appears.
        if (AppState.onlineSign == null || onlineCount <= 0) {
            Analytics.onEvent("word_online_not_time", "", "");
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.not_time_later));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.not_time_later));
            }
            return;
        }
        // 在线红包领取逻辑
        Analytics.onEvent("word_click_online_bag", "", "");

        // Once the total reaches the limit, the tap ends here silently, after the click event is
        // logged.
        if (onlineCount >= AppState.maxOnlineBags) {
            return;
        }
        // The dialog shows first and the listener is set right after.
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(activity.getSupportFragmentManager());
        dialog.setListener(new RedBagCallback() {
            @Override
            public void onWithdraw() {
                showOnlineRewardDialog();
            }

            @Override
            public void onGetReward(boolean isReExcitingVideo) {

                // 递减红包
                int bagCount = CounterStore.getInstance().getInt(AppState.onlinePointKey);
                // The badge count drops before the network claim answers, and a failed claim
                // leaves it lowered. It is clamped at zero: a stored 0 gives -1, which is set back
                // to 0, and the badge hides.
                bagCount--;
                if (bagCount <= 0) {
                    bagCount = 0;
                }
                if (bagCount <= 0) {
                    onlinePointText.setVisibility(View.GONE);
                } else {
                    onlinePointText.setVisibility(View.VISIBLE);
                }
                onlinePointText.setText(String.valueOf(bagCount));
                CounterStore.getInstance().putInt(AppState.onlinePointKey, bagCount);
                // 领取在线红包基础奖励
                SpellApiClient.receiveRedBag(RedBagType.SEC, "", isReExcitingVideo, (isSuccess, amount) -> {
                    if (isSuccess) {
                        Analytics.onEvent("word_click_get_bag", "", "");
                        // A successful claim restarts the shared online countdown at the full
                        // interval.
                        AppState.onlineCountdown = AppState.onlineInterval;
                        GetRedBagSuccessDialog dialog2 = GetRedBagSuccessDialog.newInstance();
                        dialog2.onDialogHide(true);
                        dialog2.setRewardAmount(amount);
                        dialog2.setDoubleRewardEnabled(true);
                        dialog2.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onNormalReward() {
                // 观看广告领取
                GetRedBagDialog dialog = GetRedBagDialog.newInstance();
                // Same badge and claim steps as the video path, reached through the onGet callback
                // of GetRedBagDialog.
                dialog.setNeedVideo(true);
                dialog.showWithRandomTag(activity.getSupportFragmentManager());
                dialog.setCallback(new RedBagAdCallback() {
                    @Override
                    public void onGet(boolean isReExcitingVideo) {
                        // 递减红包
                        int bagCount = CounterStore.getInstance().getInt(AppState.onlinePointKey);
                        bagCount--;
                        if (bagCount <= 0) {
                            bagCount = 0;
                        }
                        if (bagCount <= 0) {
                            onlinePointText.setVisibility(View.GONE);
                        } else {
                            onlinePointText.setVisibility(View.VISIBLE);
                        }
                        onlinePointText.setText(String.valueOf(bagCount));
                        CounterStore.getInstance().putInt(AppState.onlinePointKey, bagCount);
                        // 领取在线红包基础奖励
                        SpellApiClient.receiveRedBag(RedBagType.SEC, "", isReExcitingVideo, (isSuccess, amount) -> {
                            if (isSuccess) {
                                Analytics.onEvent("word_click_get_bag", "", "");
                                // Success restarts the shared countdown here too.
                                AppState.onlineCountdown = AppState.onlineInterval;
                                GetRedBagSuccessDialog dialog2 = GetRedBagSuccessDialog.newInstance();
                                dialog2.setRewardAmount(amount);
                                dialog2.setDoubleRewardEnabled(true);
                                dialog2.showWithRandomTag(activity.getSupportFragmentManager());
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void close() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /** 打开签到弹窗。 */
    public void openSignIn() {
        // Needs user info and the red bag list; otherwise a toast appears.
        if (AppState.userInfo == null || AppState.redBagList == null) {
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.sign_info_fail));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.sign_info_fail));
            }
            return;
        }
        SignInDialog02 signInDialog = SignInDialog02.newInstance();
        signInDialog.showWithRandomTag(activity.getSupportFragmentManager());
    }

    /** 打开每日任务弹窗。 */
    public void openTask() {
        // Checks each link down to the daily missions before opening.
        if (AppState.userInfo == null || AppState.userInfo.getMission_config() == null || AppState.userInfo.getMission_config().getMission_daily() == null) {
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.task_info_fail));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.task_info_fail));
            }
            return;
        }
        TaskDialog taskDialog = TaskDialog.newInstance();
        taskDialog.showWithRandomTag(activity.getSupportFragmentManager());
    }

    /** 打开转盘弹窗，优先使用已拉取的数据。 */
    public void openTurntable() {
        // 已经加载过，直接使用
        if (AppState.newLpList != null && AppState.newLpList.getList() != null) {
            // The cached turntable list is reused. Otherwise it is loaded first and the dialog
            // opens only on success, while a failure shows a toast.
            TurntableNewDialog dialog = TurntableNewDialog.newInstance();
            dialog.showWithRandomTag(activity.getSupportFragmentManager());
        } else {
            // 未加载，先加载数据
            SpellApiClient.loadNewLpList(new TaskCallback() {
                @Override
                public void onFail() {
                    ToastUtil.show(MyApplication.getAppContext().getString(R.string.turntable09));
                }

                @Override
                public void success() {
                    TurntableNewDialog dialog = TurntableNewDialog.newInstance();
                    dialog.showWithRandomTag(activity.getSupportFragmentManager());
                }
            });
        }
    }

    /**
     * Balloon counterpart of the bubble flow. The first flag decides the claim, the second goes to
     * receiveRedBag as the video flag, and BALLOON_REWARD_DONE is posted on every outcome.
     */
    private void runBalloonReward(boolean first, boolean second, boolean third) {
        if (first) {
            SpellApiClient.receiveRedBag(RedBagType.BALLOON, "", second, (isSuccess, amount) -> {
                if (isSuccess) {
                    Analytics.onEvent("word_balloon_get", "", "");
                    GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                    dialog.onDialogHide(true);
                    dialog.setRewardAmount(amount);
                    dialog.setDoubleRewardEnabled(true);
                    dialog.showWithRandomTag(activity.getSupportFragmentManager());
                }
                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BALLOON_REWARD_DONE));
            });
        } else {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BALLOON_REWARD_DONE));
            Logger2.debug("普通领取，未领取成功");
        }
    }

    /** 上移动画。 */
    public final Animator createTranslateAnimator(View view) {
        // Moves the view up 200 px, speeding up over animDuration. Starting at 0 drops any offset
        // left by the previous cycle.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0f, -200f);
        moveUp.setDuration(animDuration);
        moveUp.setInterpolator(new AccelerateInterpolator());
        return moveUp;
    }

    /** 缩放动画。 */
    public final Animator createScaleAnimator(View view) {
        // Grows the view to one and a half times its size on both axes at once.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(animDuration);
        set.setInterpolator(new AccelerateInterpolator());
        set.play(scaleX).with(scaleY);
        return set;
    }

    /** 淡出动画。 */
    public final Animator createFadeAnimator(View view) {
        // Fades to 0.1 opacity, not fully transparent.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        fadeOut.setDuration(animDuration);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        return fadeOut;
    }

    /**
     * Rebuilds the four beans with their picked flags false, in the order answer_1 to answer_4
     * that onClick's indexes 0 to 3 expect. The answer views must already be found.
     */
    public final void initAnswers() {
        answerItems.clear();

        answerItems.add(new AnswersBean(answerOne, false));
        answerItems.add(new AnswersBean(answerTwo, false));
        answerItems.add(new AnswersBean(answerThree, false));
        answerItems.add(new AnswersBean(answerFour, false));
    }

    /** 打开关于我们页面。 */
    private void openAboutUs(View view) {
        MyApplication.playSound(R.raw.click);
        activity.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /** 打开用户反馈。 */
    private void openFeedback(View view) {
        openFeedbackPage();
    }

    /** 点击金额入口，暂无处理。 */
    public void onDollarClick() {
    }

    /** 反馈页面入口，30 秒内不可重复提交。 */
    public final void openFeedbackPage() {
        MyApplication.playSound(R.raw.click);

        // Timestamp stored under last_post_suggest, or 0 when absent, so a first visit always
        // opens. Example: a value 10 seconds old falls inside the 30 second window, so only a
        // toast appears.
        long time = SettingsStore.getInstance().getLong("last_post_suggest", 0);
        if (System.currentTimeMillis() - time < 30 * 1000L) {
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.feed_back_up_re));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.feed_back_up_re));
            }
            return;
        }
        MyApplication.sendUMEvent("Show_Suggest");
        activity.startActivity(new Intent(context, SuggestActivity.class));
    }

    /** 绑定填空页视图并按国家加载题库。 */
    public void bind(AppCompatActivity activity, ViewGroup container) {
        // The activity and context must be set before initViews, and initViews must run before
        // bindHeaderViews, which sets coinImage's background.
        this.activity = activity;
        this.context = activity;
        this.rootLayout = (RelativeLayout) container;
        initViews();
        bindHeaderViews();

        // An empty stored country falls back to the default bank.
        if (!TextUtils.isEmpty(SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry()))) {
            countryCode = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
            // PT and BR share one bank, ID and ES each get their own, and every other country uses
            // the default file.
            if (countryCode.equals("PT") || countryCode.equals("BR")) {
                questionJson = AssetUtils.readAsset("words-br.json");
            } else if (countryCode.equals("ID")) {

                questionJson = AssetUtils.readAsset("words-id.json");
            } else if (countryCode.equals("ES")) {
                questionJson = AssetUtils.readAsset("words-es.json");
            } else {
                questionJson = AssetUtils.readAsset("words.json");
            }
        } else {
            // 默认
            questionJson = AssetUtils.readAsset("words.json");
        }

        // Parsed before the calls below, because onUserInfoLoaded reaches resetQuestion, which
        // reads the question list.
        questionBean = new Gson().fromJson(questionJson, QuestionBean.class);

        startOnlineCountdown();
        // Loads the question for the user's level, then fills the header.
        onUserInfoLoaded();
        refreshUserData();
    }

    /** 打开提现列表（底部提现 tab）。 */
    public void showWithdraw() {
        WithdrawListDialog withdrawListDialog = new WithdrawListDialog();
        // A bound method reference evaluates AppState.mainActivity at once, so it must be non-null
        // here.
        withdrawListDialog.loginCallback = AppState.mainActivity::showOutLoginDialog;
        withdrawListDialog.showWithRandomTag(activity.getSupportFragmentManager());
    }

    /** 获取红包入口对应的 View，未绑定时返回 null。 */
    public View getHbView() {
        // Returns null before any bind, since rootLayout is unset until then.
        if (rootLayout == null) {
            return null;
        }
        return rootLayout.findViewById(R.id.hbRl);
    }

    /** 将 wordSlots 中当前已填的文字拼接成完整字符串，用于与正确答案比较。 */
    public final String joinSlotText() {
        // Empty slots add nothing, so two filled slots A and B give AB. Only a full board can
        // equal a four-character question.
        StringBuilder sb = new StringBuilder();
        for (QuestionWordBean w : wordSlots) {
            sb.append(w.getText());
        }
        return sb.toString();
    }

    /**
     * Splits into one-character strings by UTF-16 unit. CODE gives [C, O, D, E], an empty string
     * gives an empty list, and a character outside the Basic Multilingual Plane becomes two
     * entries.
     */
    public final List<String> splitChars(String content) {
        List<String> chars = new ArrayList<>();

        for (int i = 0; i < content.length(); i++) {
            chars.add(content.substring(i, i + 1));
        }
        return chars;
    }

    /**
     * Counts non-empty slots wherever they sit, so slots A, empty, C, empty give 2.
     */
    public final int countFilledSlots() {
        int filled = 0;
        for (int i = 0; i < wordSlots.size(); i++) {
            if (!TextUtils.isEmpty(wordSlots.get(i).getText())) {
                filled++;
            }
        }
        return filled;
    }
}
