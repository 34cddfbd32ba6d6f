/*
 * Drives the quiz screen. It binds the answer slots, header counters and reward entry points
 * inside a given root layout, loads a question set chosen by country from assets, and shows one
 * question at a time. One shared instance is reached through getInstance, and init must run before
 * the other methods, since most of them use the activity, context and views it stores. A correct
 * answer goes through submitPassLevel and onPassLevelResult to a reward dialog, or straight to
 * nextLevel, which wraps levelIndex, saves it and redraws the question and header. Two Handler
 * loops tick every second: one counts down the online red bag and raises stored counters, the
 * other counts down the free red bags and posts an EventBus refresh.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.AboutUsActivity;
import com.zalnetia.profit.money.activitys.SlotActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.customView.AutoSplitTextView;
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
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.zalnetia.profit.money.entitys.NewLimitBean;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.QuestionBean02;
import com.zalnetia.profit.money.entitys.RedBagNumberEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that one onClick handles the answer slots, the tip area, the
 * balloon and the menu entries that bindAnswerViews and bindMainViews register with this object.
 */
public class LevelQuestionView implements View.OnClickListener {

    /**
     * Filled by bindAnswerViews in slot order 1 to 4, so list index i matches answer index i in
     * the current question's answer list. setupQuestion, onAnswerSelected and isAnswerCorrect all
     * rely on that alignment.
     */
    public List<RelativeLayout> answerLayouts = new ArrayList<>();
    public RelativeLayout answer1Layout;
    public RelativeLayout answer2Layout;
    public RelativeLayout answer3Layout;
    public RelativeLayout answer4Layout;
    public TextView levelText;
    public AutoSplitTextView questionText;

    public ProgressBar questionProgress;
    public TextView questionProgressText;
    public RelativeLayout getProgressLayout;

    public TextView levelProgressText;
    public TextView levelNumText;

    public LinearLayout menuLayout;
    public ImageView decorImage;
    public RandomLayout bubbleLayout;

    /**
     * Rebuilt from zero on each refreshUserInfo. It gets one for a day not yet signed and one for
     * each claimable online bag that checkSignDay finds, so it ranges from 0 to 6.
     */
    public int signRedCount = 0;
    /**
     * Counts wrong picks since the last correct answer. onAnswerSelected raises it on each wrong
     * slot and sets it back to 0 on a right one.
     */
    public int wrongCount = 0;
    public LinearLayout tipLayout;
    public ImageView coinImage;
    /**
     * Zero-based index into questionBean's question list. The level number drawn on screen and
     * sent with level claims is levelIndex + 1.
     */
    public int levelIndex = 0;

    public RelativeLayout visaLayout;
    public ImageView payTypeImage;

    public RelativeLayout txLayout;
    public RelativeLayout bpLayout;
    public LinearLayout topLayout;
    public ImageView balloonImage;
    public AppCompatActivity activity;

    public ImageView headImage;

    public TextView hbMoneyText;
    public TextView videoCoinText;
    public RelativeLayout onlineHbLayout;
    public ImageView onlineHbImage;
    public TextView onlineHbText;
    public RelativeLayout rootLayout;

    /**
     * Raw JSON read from one asset file in init. It is parsed once into questionBean, and later
     * lookups use only the parsed bean.
     */
    public String questionJson;
    public QuestionBean02 questionBean;
    public RelativeLayout hbLayout;
    public ImageView kfImage;

    /**
     * Kept between calls, so showLimitWithdraw creates the dialog once and afterwards only passes
     * it the new bean and refreshes its buttons.
     */
    public LimitDialog limitDialog;

    /**
     * When it is set, setupQuestion clears all its pending callbacks and messages before it draws
     * the next question.
     */
    public Handler timerHandler;
    public Context context;
    /**
     * Created lazily by getInstance and kept for the life of the process. Each init call replaces
     * the activity, context and views it holds.
     */
    public static LevelQuestionView instance;

    public RelativeLayout suRedBagLayout;
    public TextView suProgressText;
    public TextView suRedNumText;
    public TextView onlinePointText;
    public ImageView lpIconImage;
    public TextView animText;

    /**
     * Candidate amounts for the floating text in startTextAnimLoop. Each round picks one at
     * random, and ResourceUtils.convertAmount converts it before it is shown.
     */
    public List<Integer> amountList = Arrays.asList(1, 2, 3, 5, 8);

    /**
     * Owned by startRedBagCountdown, which clears the old handler's queue and makes a new handler
     * on each restart, so only one tick loop is left posting.
     */
    public Handler redBagHandler;
    public Runnable redBagRunnable;


    /**
     * Owned by startOnlineCountdown, which replaces it the same way. The runnable below reposts
     * itself through this handler.
     */
    public Handler onlineHandler;
    public Runnable onlineRunnable;
    /**
     * Duration in milliseconds shared by the fade, scale and rise animators. The three run in
     * step, so each round of the text animation ends after one second.
     */
    public long animDuration = 1000;

    // day thresholds of the five online sign-in red bags
    public int[] signDayThresholds = {0, 5, 10, 20, 30};
    /**
     * Each tick of the online countdown that redraws the countdown text sets this to 1.
     */
    public int tipState = 1;

    /**
     * Lazy creation with no locking. The first call creates the instance, and later calls return
     * the same object whatever activity it was last initialised with.
     */
    public static LevelQuestionView getInstance() {
        if (instance == null) {
            instance = new LevelQuestionView();
        }
        return instance;
    }

    /**
     * Redraws the header, level progress and badges from AppState.userInfo. It returns early when
     * the user info is null, and does nothing when the activity is missing or destroyed.
     */
    public void refreshUserInfo() {
        if (AppState.userInfo == null) {
            Logger2.error("用户信息为空，刷新用户信息失败");
            return;
        }

        if (activity != null && !activity.isDestroyed()) {


            // One try covers the whole redraw. A null nested bean or a missing view stops the
            // steps after it, the exception is printed, and the caller carries on.
            try {
                visaLayout.setVisibility(View.VISIBLE);
                // fullFeatures decides whether the reward widgets are shown. txLayout, topLayout
                // and the progress views become INVISIBLE and keep their space, while bpLayout,
                // hbLayout and kfImage become GONE.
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
                if (!ListUtil.isEmpty(AppState.userInfo.getLevel_activities())) {
                    // The last activity entry sets the cycle used from level 100 on: its lv is the
                    // number of levels per reward and its activities value is the reward count
                    // shown.
                    int perQuestionNum = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getLv();
                    int number = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getActivities();
                    // Below level 100, the first entry whose lv is above the current level is the
                    // next milestone, and its start and end drive the bar. Example: start 3 and
                    // end 10 give progress 30, the text (3/10) and 7 questions left.
                    if (AppState.userInfo.getLevel() < 100) {
                        for (UserInfoBean.InfoBean.LevelActivitiesBean item : AppState.userInfo.getLevel_activities()) {
                            if (AppState.userInfo.getLevel() < item.getLv()) {
                                // Multiplying before dividing keeps integer precision. An end of 0
                                // would throw here, and the outer catch would stop the rest of the
                                // redraw.
                                questionProgress.setProgress(item.getStart() * 100 / item.getEnd());
                                levelNumText.setText(item.getActivities() + "");
                                levelProgressText.setText("(" + item.getStart() + "/" + item.getEnd() + ")");

                                questionProgressText.setText(String.format(MyApplication.getAppContext().getString(R.string.answer_pro_num), String.valueOf(item.getEnd() - item.getStart())));
                                break;
                            }
                        }
                    } else {
                        // From level 100 on, progress repeats every perQuestionNum levels.
                        // Example: level 123 with an lv of 10 gives 3 of 10, progress 30 and 7
                        // questions left.
                        questionProgress.setProgress((AppState.userInfo.getLevel() % perQuestionNum) * 100 / perQuestionNum);
                        levelNumText.setText(number + "");
                        levelProgressText.setText("(" + (AppState.userInfo.getLevel() % perQuestionNum) + "" + "/" + perQuestionNum + ")");

                        questionProgressText.setText(String.format(MyApplication.getAppContext().getString(R.string.answer_pro_num), String.valueOf(perQuestionNum - AppState.userInfo.getLevel() % perQuestionNum)));
                    }
                }


                // Glide loads the avatar URL into headImage with a circle crop. The request is
                // tied to context, the activity stored by init.
                Glide.with(context).load(AppState.userInfo.getHead_img_url()).apply(RequestOptions.circleCropTransform()).into(headImage);
                // New users see their coin count cut to a whole number. Everyone else sees the
                // score formatted with the currency symbol in front.
                if (AppState.userInfo.isIs_new_user()) {
                    hbMoneyText.setText(String.valueOf((int) (AppState.userInfo.getCoin())));
                } else {
                    if (context != null) {
                        hbMoneyText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    } else {
                        hbMoneyText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    }
                }
                DataManager.getInstance().refresh();
                videoCoinText.setText(String.valueOf(AppState.userInfo.getVideo_coin()));


                // The task badge adds the pending counts of the main and the daily missions. A
                // positive sum is shown with a swing animation, and zero hides the badge.
                TextView redPointTv = rootLayout.findViewById(R.id.red_point_tv);
                int redPoint = AppState.userInfo.getMission_config().getMission().getRedPointCount() + AppState.userInfo.getMission_config().getMission_daily().getRedPointCount();
                if (redPoint > 0) {
                    redPointTv.setText(String.valueOf(redPoint));
                    redPointTv.setVisibility(View.VISIBLE);
                    ViewAnimUtil.swing(redPointTv, -10, 1000);
                } else {
                    redPointTv.setVisibility(View.GONE);
                }

                TextView signRedTv = rootLayout.findViewById(R.id.red_sign_tv);
                // Reset before counting, so that repeated refreshes do not add up across calls.
                signRedCount = 0;

                long last_sign_time = AppState.userInfo.getLast_sign();
                // A last sign time that is not today counts as one pending sign-in.
                if (!DateUtils.isToday(AppState.userInfo.getLast_sign())) {
                    signRedCount++;
                }

                // One call for each of the five online bags. Each call adds at most one to
                // signRedCount.
                checkSignDay(0);
                checkSignDay(1);
                checkSignDay(2);
                checkSignDay(3);
                checkSignDay(4);

                if (signRedCount > 0) {
                    signRedTv.setText(String.valueOf(signRedCount));
                    signRedTv.setVisibility(View.VISIBLE);
                    ViewAnimUtil.swing(signRedTv, -10, 1000);
                } else {
                    signRedTv.setVisibility(View.GONE);
                }

                // Red dot 3 of MainActivity is marked "Get" once the process reaches 100, and hidden
                // below that.
                if (AppState.userInfo.getLimit_withdraw_data().getProcess() >= 100) {
                    // AppState.mainActivity has to be set here. Otherwise the call throws, and the
                    // catch below skips the invite amount that follows.
                    AppState.mainActivity.showRedDot(3, "Get");
                } else {
                    AppState.mainActivity.setRedDotVisible(3, false);
                }


                TextView inviteTxNumberTv = rootLayout.findViewById(R.id.invite_tx_number_tv);
                // The money value is cast to int, which drops the fraction, so 12.9 is shown as
                // $12.
                inviteTxNumberTv.setText("$" + (int) AppState.userInfo.getLimit_withdraw_data().getMoney());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the question at levelIndex into the four slots. Every slot is re-enabled and gets the
     * default background back, which clears the right or wrong mark from the last question. Slots
     * within the answer count get their text and are shown; the others are emptied and hidden.
     */
    public final void setupQuestion(boolean reset) {

        Logger2.debug("重新设置题目：" + (levelIndex + 1));
        try {

            // Cancels everything still queued on the timer handler before the new question is
            // drawn.
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }

            levelText.setText(String.valueOf(levelIndex + 1));
            questionText.setText(questionBean.getQuestions().get(levelIndex).getQuestion());
            // Despite its name, level holds how many answers this question has. Slots at or beyond
            // it are hidden, so three answers hide slot index 3.
            int level = questionBean.getQuestions().get(levelIndex).getAnawerList().size();

            for (int i = 0; i < answerLayouts.size(); i++) {

                RelativeLayout layout = answerLayouts.get(i);
                // Needed because onAnswerSelected disables each slot that is picked.
                layout.setEnabled(true);

                ImageView tipsImageView = layout.findViewById(R.id.tips_iv);
                tipsImageView.setVisibility(View.GONE);
                TextView answer = layout.findViewById(R.id.answer_tv);
                answer.setBackgroundResource(R.drawable.m_answer_bg);

                if ((i) < level) {
                    answer.setText(questionBean.getQuestions().get(levelIndex).getAnawerList().get(i));
                    Logger2.debug("答案选项：" + i + " 显示");
                    layout.setVisibility(View.VISIBLE);
                } else {
                    Logger2.debug("答案选项：" + i + " 隐藏");
                    answer.setText("");
                    layout.setVisibility(View.GONE);
                }

                // the first three levels point at the right answer
                if (levelIndex <= 2) {
                    // For a hidden slot, get(i) is past the end of the answer list and throws. The
                    // inner catch absorbs that for this one slot only, and its hint stays GONE
                    // from the earlier step.
                    try {
                        if (questionBean.getQuestions().get(levelIndex).getAnawerList().get(i).equals(questionBean.getQuestions().get(levelIndex).getTrueAnawer())) {
                            tipsImageView.setVisibility(View.VISIBLE);
                            ViewAnimUtil.startScaleAnim(tipsImageView, 1.0f, 1.2f, 1000);
                        } else {
                            tipsImageView.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * levelIndex is the user's level wrapped to the question count, as nextLevel wraps it.
     * setupQuestion relies on it being a valid index.
     */
    public void loadUserLevel() {
        if (activity != null && !activity.isDestroyed()) {
            try {
                if (AppState.userInfo != null) {
                    // Wraps the server level into the question list. Example: level 25 with 20
                    // questions gives index 5. An empty list throws, and the catch below leaves
                    // the screen as it was.
                    levelIndex = AppState.userInfo.getLevel() % questionBean.getQuestions().size();
                    setupQuestion(true);
                    refreshSuLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the super red bag entry only when the user may withdraw it and the stored suDayNum is
     * above zero. Otherwise it hides the entry together with its progress frame and progress text.
     */
    public void refreshSuLayout() {
        if (AppState.userInfo == null) {
            return;
        }
        try {
            // The count comes from local settings, with 0 when none has been saved, so a fresh
            // install keeps the entry hidden.
            int suDays = SettingsStore.getInstance().getInt("suDayNum", 0);
            if (AppState.userInfo.isWithdraw_su_able() && suDays > 0) { //剩余次数大于零
                suRedBagLayout.setVisibility(View.VISIBLE);

                ImageView suRedBgIv = suRedBagLayout.findViewById(R.id.su_redbag_iv);
                suRedBgIv.setImageResource(R.mipmap.su_redbag);

                TextView tvSuYuan = suRedBagLayout.findViewById(R.id.tv_su_yuan);
                tvSuYuan.setText(ResourceUtils.getCurrencySymbol());

                try {
                    if (suDays > 0) {
                        suRedNumText.setText(suDays + "");
                    } else {
                        suRedNumText.setText("0");
                    }
                } catch (Exception e) {
                }
                ViewAnimUtil.swing(suRedNumText, -10, 1000);

                // Each refresh sets a new listener, which replaces the old one, so the entry never
                // has more than one click handler.
                suRedBagLayout.setOnClickListener(v -> {
                    openSuperRedBag(v);
                });

            } else {
                suRedBagLayout.setVisibility(View.GONE);
                suRedBagLayout.findViewById(R.id.su_progress_fl).setVisibility(View.GONE);
                suProgressText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has to run before the other methods. It stores the activity and root and binds every view,
     * then reads the questions before loadUserLevel indexes them and refreshUserInfo writes to the
     * bound views.
     */
    public void init(AppCompatActivity act, ViewGroup root) {
        activity = act;
        context = activity;
        rootLayout = (RelativeLayout) root;
        bindAnswerViews();
        bindMainViews();

        // A stored country setting takes precedence, and the device locale's country is used only
        // when none is stored. Any code other than the five listed falls back to the general
        // question file.
        String countryCode = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (countryCode.equals("JP")) {
            questionJson = AssetUtils.readAsset("question_answer-jp.json");
        } else if (countryCode.equals("TH")) {
            questionJson = AssetUtils.readAsset("question_answer-th.json");
        } else if (countryCode.equals("MY")) {
            questionJson = AssetUtils.readAsset("question_answer-my.json");
        } else if (countryCode.equals("IN")) {
            questionJson = AssetUtils.readAsset("question_answer-in.json");
        } else if (countryCode.equals("VN")) {
            questionJson = AssetUtils.readAsset("question_answer-vn.json");
        } else {
            questionJson = AssetUtils.readAsset("question_answer.json");
        }
        // Gson maps the JSON into QuestionBean02. Every later question lookup in this class goes
        // through this bean.
        questionBean = new Gson().fromJson(questionJson, QuestionBean02.class);

        // The online countdown starts before the level loads. It stops at once when the stored
        // claim count has already reached the maximum.
        startOnlineCountdown();

        loadUserLevel();

        refreshUserInfo();


    }

    /**
     * Counts one bag when bean i exists, has status 1, and DateUtils.toMinutes of server time is
     * strictly above its threshold. With a threshold of 5, that means at least 6. i must stay
     * within 0 to 4, the length of signDayThresholds.
     */
    public final void checkSignDay(int i) {
        // AppState may have no bean for this index. A null bean counts nothing instead of
        // throwing.
        OnlineSignEntity.OnLineBean currentOnLineBean = AppState.getOnlineBean(i);
        if (currentOnLineBean != null && currentOnLineBean.getStatus() == 1
                && DateUtils.toMinutes(AppState.getOnlineTime()) > signDayThresholds[i]) {
            //在线签到红包领取次数 +1
            signRedCount++;
        }
    }

    /**
     * Looks up the question, progress and answer views and sends clicks from the four slots and
     * ll_tip to onClick. It clears answerLayouts before adding the slots, so a second init leaves
     * exactly four slots and no stale ones.
     */
    public final void bindAnswerViews() {
        levelText = rootLayout.findViewById(R.id.levelTv);
        questionText = rootLayout.findViewById(R.id.questionTv);
        answer1Layout = rootLayout.findViewById(R.id.answer_1);
        answer2Layout = rootLayout.findViewById(R.id.answer_2);
        answer3Layout = rootLayout.findViewById(R.id.answer_3);
        answer4Layout = rootLayout.findViewById(R.id.answer_4);
        questionProgress = rootLayout.findViewById(R.id.q_progress);
        questionProgressText = rootLayout.findViewById(R.id.tv_q_pro);
        getProgressLayout = rootLayout.findViewById(R.id.rl_get_pro);
        levelNumText = rootLayout.findViewById(R.id.stv_level_num);
        levelProgressText = rootLayout.findViewById(R.id.stv_level_pro);
        tipLayout = rootLayout.findViewById(R.id.ll_tip);
        coinImage = rootLayout.findViewById(R.id.iv_q_coin);
        answer1Layout.setOnClickListener(this);
        answer2Layout.setOnClickListener(this);
        answer3Layout.setOnClickListener(this);
        answer4Layout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        answerLayouts.clear();
        answerLayouts.add(answer1Layout);
        answerLayouts.add(answer2Layout);
        answerLayouts.add(answer3Layout);
        answerLayouts.add(answer4Layout);
    }

    /**
     * Binds the header, menu and reward entry views, starts their idle animations, sets their
     * icons and wires their clicks. The menu and the coin bubbles are set up only when
     * fullFeatures is on.
     */
    public final void bindMainViews() {
        rootLayout.findViewById(R.id.headRl).setOnClickListener(v -> {
            openAboutUs(v);
        });

        rootLayout.findViewById(R.id.kfIv).setOnClickListener(this::onSupportClick);

        topLayout = rootLayout.findViewById(R.id.topLl);
        // Moves the top bar below the status bar and adds 5dp more on devices with a notch.
        // Example: a 24px status bar and a density of 3 give 24 + 15 = 39px.
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.topMargin = DisplayUtil.getStatusBarHeight(context) + (DisplayUtil.hasNotch() ? DisplayUtil.dp2px(5.0f) : 0);
        topLayout.setLayoutParams(topLayoutParams);
        headImage = rootLayout.findViewById(R.id.headIv);
        hbMoneyText = rootLayout.findViewById(R.id.hbMoneyTv);
        videoCoinText = rootLayout.findViewById(R.id.video_coin_tv);
        onlineHbLayout = rootLayout.findViewById(R.id.onlineHbRl);
        onlineHbImage = rootLayout.findViewById(R.id.onlineHbIv);
        ViewAnimUtil.swing(onlineHbImage, -10, 1000);


        onlinePointText = rootLayout.findViewById(R.id.online_point_tv);
        // The online red-dot count is saved in CounterStore, so it outlasts restarts. The badge is
        // shown only for a positive count.
        int redPointOnline = CounterStore.getInstance().getInt(AppState.redPointKey);
        if (redPointOnline > 0) {
            onlinePointText.setVisibility(View.VISIBLE);
            onlinePointText.setText(String.valueOf(redPointOnline));
        }

        onlineHbText = rootLayout.findViewById(R.id.online_hb);

        animText = rootLayout.findViewById(R.id.tv_anim);

        // The text animation restarts itself each time it ends. An exception while starting it is
        // swallowed so the rest of the binding still runs.
        try {
            startTextAnimLoop();
        } catch (Exception e) {

        }
        lpIconImage = rootLayout.findViewById(R.id.iv_lp_icon);

        // The cast needs the icon's background in the layout to be an AnimationDrawable. start
        // then runs its frames.
        AnimationDrawable blinkAnim = (AnimationDrawable) lpIconImage.getBackground();
        blinkAnim.start();


        suRedBagLayout = rootLayout.findViewById(R.id.su_redbag_rl);

        suProgressText = rootLayout.findViewById(R.id.su_progress_tv);
        suRedNumText = rootLayout.findViewById(R.id.tv_su_red_num);

        // Stays hidden until refreshSuLayout finds both conditions for showing it.
        suRedBagLayout.setVisibility(View.GONE);

        rootLayout.findViewById(R.id.hbRl).setOnClickListener(this);
        rootLayout.findViewById(R.id.tx_rl).setOnClickListener(this);
        rootLayout.findViewById(R.id.taskRL).setOnClickListener(this);
        rootLayout.findViewById(R.id.signInRL).setOnClickListener(this);
        rootLayout.findViewById(R.id.bpRl).setOnClickListener(this);
        rootLayout.findViewById(R.id.zpRl).setOnClickListener(this);
        onlineHbLayout.setOnClickListener(this);
        // refreshUserInfo toggles hbLayout and txLayout by VIP state.
        hbLayout = rootLayout.findViewById(R.id.hbRl);
        kfImage = rootLayout.findViewById(R.id.kfIv);

        visaLayout = rootLayout.findViewById(R.id.iv_visa);
        payTypeImage = rootLayout.findViewById(R.id.iv_pay_c_type);
        txLayout = rootLayout.findViewById(R.id.tx_rl);
        bpLayout = rootLayout.findViewById(R.id.bpRl);
        balloonImage = rootLayout.findViewById(R.id.iv_balloon);
        decorImage = rootLayout.findViewById(R.id.iv_2);
        bubbleLayout = rootLayout.findViewById(R.id.rl_bubble_root);
        menuLayout = rootLayout.findViewById(R.id.ll_menu);
        payTypeImage.setBackgroundResource(ResourceUtils.getIconRes(4));
        balloonImage.setBackgroundResource(ResourceUtils.getIconRes(19));
        decorImage.setBackgroundResource(ResourceUtils.getIconRes(0));
        onlineHbImage.setBackgroundResource(ResourceUtils.getIconRes(8));
        coinImage.setBackgroundResource(ResourceUtils.getIconRes(0));
        if (AppState.fullFeatures) {
            menuLayout.setVisibility(View.VISIBLE);
            // Adds three bubbles only while the layout is empty, so binding again does not stack
            // more bubbles on top.
            if (bubbleLayout.getRandomListSize() == 0) {
                for (int i = 0; i < 3; i++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_bubble, null);
                    ImageView bubbleCoinImage = inflate.findViewById(R.id.iv_bubble_coin);
                    bubbleCoinImage.setBackgroundResource(ResourceUtils.getIconRes(9));
                    bubbleLayout.addItem(inflate, "");
                }
            }


            // A bubble tap needs a ready rewarded ad. The bubble is removed before the ad plays,
            // and BUBBLE_DONE is posted once the ad fails or the claim answers, whether or not
            // money was granted.
            bubbleLayout.setOnRandomItemClickListener(new RandomLayout.OnRandomItemClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    Analytics.logEvent("click_coin_bubble", "", "");
                    if (MyApplication.appLovinManager.isRewardedReady()) {
                        Analytics.logEvent("click_coin_bubble_show_ad", "", "");

                        bubbleLayout.removeItem(view);

                        // The success flag from the ad decides whether a BALLOON bag is claimed.
                        // On failure only the done event is posted.
                        AdHelper.showRewardVideo(activity, (success, ad, extra) -> {
                            if (success) {
                                SpellApiClient.receiveRedBag(RedBagType.BALLOON, "", ad, (money, show) -> {
                                    if (money) {
                                        Analytics.logEvent("get_coin_bubble_success", "", "");
                                        GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                        successDialog.onDialogHide(true);
                                        successDialog.setRewardAmount(show);
                                        successDialog.setDoubleRewardEnabled(true);
                                        successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                                    }
                                    EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BUBBLE_DONE));
                                });
                            } else {
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BUBBLE_DONE));
                                Logger2.info("普通领取，未领取成功");
                            }
                        });
                    } else {
                        Analytics.logEvent("bubble_ad_loding", "", "");
                        ToastUtil.show(activity.getString(R.string.ad_is_loading));
                    }
                }
            });
        } else {
            menuLayout.setVisibility(View.INVISIBLE);
        }
        balloonImage.setOnClickListener(this);


    }

    /**
     * Opens the super red bag dialog from its entry on the screen. Taking it claims a SEC bag, and
     * onClaim pays the stored super amount through showSuNumReward.
     */
    private void openSuperRedBag(View view) {
        Analytics.logEvent("word_su_redbag_in_click", "", "");
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(activity.getSupportFragmentManager());
        dialog.setListener(new RedBagCallback() {
            @Override
            public void onOpenNormal() {
            }

            @Override
            public void onGet(boolean ad) {
                // Claims a SEC bag with an empty extra argument. The ad flag from the dialog is
                // passed on, and a success dialog appears only when money comes back.
                SpellApiClient.receiveRedBag(RedBagType.SEC, "", ad, (money, show) -> {
                    if (money) {
                        GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                        successDialog.onDialogHide(false);
                        successDialog.setRewardAmount(show);
                        successDialog.setDoubleRewardEnabled(true);
                        successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onClaim() {
                showSuNumReward();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * Asks the server for the super double withdrawal. On success it shows the amount stored under
     * suNum, or 0 when nothing is stored. A failure shows nothing.
     */
    public final void showSuNumReward() {

        SpellApiClient.withdrawSuperDouble(new TaskCallback() {
            @Override
            public void onFailure() {
            }


            @Override
            public void success() {
                GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                successDialog.onDialogHide(false);
                successDialog.onDialogShow(true);
                successDialog.setRewardAmount(SettingsStore.getInstance().getInt("suNum", 0));
                successDialog.showWithRandomTag(activity.getSupportFragmentManager());

            }
        });
    }

    /**
     * Picks a random amount, shows it with the currency symbol, and runs the rise, grow and fade
     * animators together. The end listener starts the next round, so the loop continues until an
     * exception inside it is swallowed.
     */
    public void startTextAnimLoop() {

        RandomPicker<Integer> randomPicker02 = new RandomPicker<>(amountList);

        int amount = randomPicker02.pick();

        // The converted amount is cast to int, so a value of 7.8 is shown as 7.
        animText.setText(ResourceUtils.getCurrencySymbol() + (int) ResourceUtils.convertAmount(amount));
        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();

        // 创建各个动画对象
        Animator translateAnimator = createTranslateAnimator(animText);
        Animator scaleAnimator = createScaleAnimator(animText);
        Animator fadeAnimator = createFadeAnimator(animText);

        // 将动画添加到动画集合中
        animatorSet.play(translateAnimator).with(scaleAnimator).with(fadeAnimator);

        // 启动动画集合
        animatorSet.start();

        // 添加动画结束监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    animText.clearAnimation();
                    startTextAnimLoop();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Fades from full opacity to 10 percent over animDuration, speeding up toward the end.
     */
    public final Animator createFadeAnimator(View fadeView) {

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, 0.1f);

        fadeAnimator.setDuration(animDuration);

        fadeAnimator.setInterpolator(new AccelerateInterpolator());

        return fadeAnimator;

    }

    /**
     * Scales both axes from 1 to 1.5 inside one set. The duration and interpolator set on the set
     * apply to both child animators.
     */
    public final Animator createScaleAnimator(View scaleView) {

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.0f, 1.5f);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.0f, 1.5f);


        AnimatorSet scaleAnimator = new AnimatorSet();

        scaleAnimator.setDuration(animDuration);

        scaleAnimator.setInterpolator(new AccelerateInterpolator());

        scaleAnimator.play(scaleXAnimator).with(scaleYAnimator);

        return scaleAnimator;

    }

    /**
     * Moves the view up 200 pixels from its layout position. Since each round starts at 0, every
     * loop rises from the same place.
     */
    public final Animator createTranslateAnimator(View translateView) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(translateView, "translationY", 0f, -200f);
        translateAnimator.setDuration(animDuration);
        translateAnimator.setInterpolator(new AccelerateInterpolator());
        return translateAnimator;
    }


    /**
     * Opens the free red bag dialog only when AppState holds a non-empty list of bags. Otherwise
     * it shows a failure toast, using the activity's strings when an activity is set.
     */
    public void showBpDialog() {
        if (AppState.bpRedBags == null || AppState.bpRedBags.isEmpty()) {
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.redbag_info_fail));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.redbag_info_fail));
            }
            return;
        }
        BpDialog bpDialog = BpDialog.newInstance();
        bpDialog.showWithRandomTag(activity.getSupportFragmentManager());
    }

    /**
     * Ticks every second, counting each bag down and flooring it at 0, then posts
     * REFRESH_BP_COUNTDOWN. Restarting drops the callbacks on the old handler so only one loop runs.
     */
    public void startRedBagCountdown() {
        Logger2.info("白嫖红包开始倒计时");
        if (redBagHandler != null) {
            redBagHandler.removeCallbacksAndMessages(null);
        }
        redBagHandler = new Handler();
        // The handler is built with the calling thread's looper, so the ticks run on that thread,
        // and each tick reposts itself one second later.
        redBagRunnable = () -> {
            // Counts each bag down by one second and floors it at 0, so a bag at 1 becomes 0 and
            // then stays there.
            for (BPRedBagEntity.BPBean bpData : AppState.bpRedBags) {
                if (bpData.getCountdown() <= 0) {
                    bpData.setCountdown(0);
                } else {
                    bpData.setCountdown(bpData.getCountdown() - 1);
                }
            }
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.REFRESH_BP_COUNTDOWN));
            redBagHandler.postDelayed(redBagRunnable, 1000);

        };
        redBagHandler.post(redBagRunnable);
    }

    /**
     * Counts down AppState.countdownSeconds once a second and shows the time on the online red
     * bag. It does not start when the stored claim count has already reached onlineMaxCount.
     */
    public void startOnlineCountdown() {
        Logger2.info("在线红包开始倒计时");
        int onlineCount = CounterStore.getInstance().getInt(AppState.onlineCountKey);
        if (onlineCount >= AppState.onlineMaxCount) {
            return;
        }

        if (onlineHandler != null) {
            onlineHandler.removeCallbacksAndMessages(null);
        }
        onlineHandler = new Handler();

        // onlineCount is read once, when the countdown starts. Every expiry in this loop reads the
        // stored count again, writes it plus one and compares the new value.
        onlineRunnable = () -> {
            // Until the online text view is bound, a tick only schedules the next one.
            if (onlineHbText != null) {
                // Counts down but never goes below 0.
                if (AppState.countdownSeconds > 0) {
                    AppState.countdownSeconds--;
                }
                // When the timer expires, the stored claim count and red-dot count each go up by
                // one and the badge is shown, then the timer is restarted or stopped.
                if (AppState.countdownSeconds <= 0) {
                    //在线红包领取次数 +1
                    int count = CounterStore.getInstance().getInt(AppState.onlineCountKey) + 1;
                    CounterStore.getInstance().putInt(AppState.onlineCountKey, count);
                    onlinePointText.setVisibility(View.VISIBLE);
                    //显示红点数量
                    int redCount = CounterStore.getInstance().getInt(AppState.redPointKey);
                    CounterStore.getInstance().putInt(AppState.redPointKey, ++redCount);
                    // The badge text changes only while the red count is at most the maximum.
                    // Above it, the last number shown stays.
                    if (redCount <= AppState.onlineMaxCount) {
                        onlinePointText.setText(String.valueOf(redCount));
                    }
                    // Once the maximum is reached the timer stays at 0. Otherwise the next bag
                    // needs 180 seconds. Example: with a maximum of 5, the fifth expiry sets 0.
                    if (count >= AppState.onlineMaxCount) {
                        AppState.countdownSeconds = 0;
                    } else {
                        AppState.countdownSeconds = 180;
                    }
                    if (tipState == 1) {
                        tipState = 1;
                    } else {
                        tipState = 1;
                    }

                    onlineHbText.setTextColor(ContextCompat.getColor(context, R.color.white));

                    onlineHbText.setText(String.format(" %s ", DateUtils.formatCountdown(AppState.countdownSeconds)));
                    // The loop is reposted only while the count is below the maximum, so this is
                    // the one place where the online countdown ends.
                    if (count < AppState.onlineMaxCount) {
                        onlineHandler.postDelayed(onlineRunnable, 1000);
                    }
                } else {
                    tipState = 1;

                    onlineHbText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    onlineHbText.setText(String.format(" %s ", DateUtils.formatCountdown(AppState.countdownSeconds)));
                    // An ordinary tick redraws the remaining time and waits one more second.
                    onlineHandler.postDelayed(onlineRunnable, 1000);
                }
            } else {
                onlineHandler.postDelayed(onlineRunnable, 1000);
            }
        };
        onlineHandler.post(onlineRunnable);
    }

    /**
     * Needs both the user info and the red bag list. When either is missing it shows a failure
     * toast and no dialog opens.
     */
    public void showSignIn() {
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

    /**
     * Checks the user info, its mission config and the daily mission in that order before it opens
     * the task dialog.
     */
    public void showTask() {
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

    /**
     * Opens the online red bag only when AppState.onlineSign is loaded and the countdown has
     * earned at least one bag. A count at or past onlineMaxCount returns after logging the click,
     * with no toast.
     */
    public final void showOnlineRedBag() {
        int count = CounterStore.getInstance().getInt(AppState.onlineCountKey);
        if (AppState.onlineSign == null || count <= 0) {
            Analytics.logEvent("word_online_not_time", "", "");
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.not_time_later));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.not_time_later));
            }
            return;
        }
        Analytics.logEvent("word_click_online_bag", "", "");
        if (count >= AppState.onlineMaxCount) {
            return;
        }
        SuperGetRedBagDialog superGetRedBagDialog = SuperGetRedBagDialog.newInstance();
        superGetRedBagDialog.showWithRandomTag(activity.getSupportFragmentManager());
        superGetRedBagDialog.setListener(new RedBagCallback() {
            @Override
            public void onOpenNormal() {
                GetRedBagDialog getRedBagDialog = GetRedBagDialog.newInstance();
                getRedBagDialog.setNeedVideo(true);
                getRedBagDialog.showWithRandomTag(activity.getSupportFragmentManager());
                getRedBagDialog.setCallback(new RedBagAdCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGet(boolean ad) {
                        // Takes one off the stored red-dot count, floored at 0, and hides the
                        // badge at 0. It saves the new value before the claim request, so the
                        // badge goes down even if the claim then fails. Example: a count of 1
                        // becomes 0 and the badge is hidden.
                        int onlineCount = CounterStore.getInstance().getInt(AppState.redPointKey);
                        onlineCount--;
                        if (onlineCount <= 0) {
                            onlineCount = 0;
                        }
                        if (onlineCount <= 0) {
                            onlinePointText.setVisibility(View.GONE);
                        } else {
                            onlinePointText.setVisibility(View.VISIBLE);
                        }
                        onlinePointText.setText(String.valueOf(onlineCount));
                        CounterStore.getInstance().putInt(AppState.redPointKey, onlineCount);
                        SpellApiClient.receiveRedBag(RedBagType.SEC, "", ad, (money, show) -> {
                            if (money) {
                                Analytics.logEvent("word_click_get_bag", "", "");
                                // A successful claim resets the shared online countdown to the
                                // default value.
                                AppState.countdownSeconds = AppState.defaultCountdown;
                                GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                successDialog.setRewardAmount(show);
                                successDialog.setDoubleRewardEnabled(true);
                                successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                            }
                        });

                    }

                    @Override
                    public void close() {

                    }
                });

            }

            @Override
            public void onGet(boolean ad) {
                // Same badge decrement as the normal path, and it is also done before the claim
                // request.
                int onlineCount = CounterStore.getInstance().getInt(AppState.redPointKey);
                onlineCount--;
                if (onlineCount <= 0) {
                    onlineCount = 0;
                }
                if (onlineCount <= 0) {
                    onlinePointText.setVisibility(View.GONE);
                } else {
                    onlinePointText.setVisibility(View.VISIBLE);
                }
                onlinePointText.setText(String.valueOf(onlineCount));
                CounterStore.getInstance().putInt(AppState.redPointKey, onlineCount);

                SpellApiClient.receiveRedBag(RedBagType.SEC, "", ad, (money, show) -> {
                    if (money) {
                        Analytics.logEvent("word_click_get_bag", "", "");
                        AppState.countdownSeconds = AppState.defaultCountdown;

                        GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                        successDialog.onDialogHide(true);
                        successDialog.setRewardAmount(show);
                        successDialog.setDoubleRewardEnabled(true);
                        successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onClaim() {
                showSuNumReward();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void close() {

            }
        });

    }

    /**
     * When the turntable list is missing, it loads the list first and opens the dialog only if the
     * load succeeds. A failed load shows a toast. With a list already cached, the dialog opens at
     * once.
     */
    public void showTurntable() {
        if (AppState.newLpList == null || AppState.newLpList.getList() == null) {
            SpellApiClient.loadNewLpList(new TaskCallback() {
                @Override
                public void onFailure() {
                    ToastUtil.show(MyApplication.getAppContext().getString(R.string.turntable09));
                }

                @Override
                public void success() {

                    TurntableNewDialog turntableNewDialog = TurntableNewDialog.newInstance();
                    turntableNewDialog.showWithRandomTag(activity.getSupportFragmentManager());

                }
            });
        } else {
            TurntableNewDialog turntableNewDialog = TurntableNewDialog.newInstance();
            turntableNewDialog.showWithRandomTag(activity.getSupportFragmentManager());
        }
    }

    /**
     * Ignores the call when there is no user info or the tap falls within the fast-click window.
     * Otherwise it fetches the limit data, copies its status into the user info and then shows the
     * dialog.
     */
    public void showLimitWithdraw() {
        if (AppState.userInfo == null) {
            return;
        }
        if (ActionGuard.isFastClick()) {
            return;
        }
        SpellApiClient.loadNewLimit(new LimitCallback() {
            @Override
            public void onSuccess(NewLimitBean limitBean) {
                if (AppState.userInfo != null) {
                    AppState.userInfo.getLimit_withdraw_data().setStatus(limitBean.getStatus());
                }

                if (limitDialog == null) {
                    limitDialog = LimitDialog.newInstance();
                    limitDialog.setLimitBean(limitBean);
                } else {
                    limitDialog.setLimitBean(limitBean);
                    limitDialog.refreshButtons();
                }
                // The activity may be gone by the time the response arrives. The dialog still gets
                // the new bean but is shown only when an activity is set.
                if (activity != null) {
                    limitDialog.showWithRandomTag(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Allows the feedback screen once per ten minutes, measured from the stored last_post_suggest
     * time. Example: a post 4 minutes ago shows the wait toast, and one 11 minutes ago opens the
     * screen. With no stored time the screen opens.
     */
    public final void openSuggest() {
        MyApplication.playSound(R.raw.click);
        long time = SettingsStore.getInstance().getLong("last_post_suggest", 0);
        if ((System.currentTimeMillis() - time) < 10 * 60 * 1000) {//提交意见间隔时长：10分钟
            if (activity != null) {
                ToastUtil.show((activity.getString(R.string.feed_back_up_re)));
            } else {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.feed_back_up_re));
            }
        } else {
            MyApplication.sendUMEvent("Show_Suggest");
            // This method reads last_post_suggest but never writes it.
            activity.startActivity(new Intent(context, SuggestActivity.class));
        }
    }

    private void openAboutUs(View view) {
        MyApplication.playSound(R.raw.click);
        activity.startActivity(new Intent(context, AboutUsActivity.class));
    }

    private void onSupportClick(View view) {
        openSuggest();
    }

    /**
     * Shows the level reward at most once per pass: onPassLevelResult sets isCanShowLevel, and
     * this method clears it when it shows the dialog. Below level 100, the level has to equal some
     * entry's lv exactly. From 100 on, every multiple of the last entry's lv qualifies, so with an
     * lv of 10, level 130 shows it and 131 does not.
     */
    public void showLevelReward() {
        if (!SettingsStore.getInstance().getBoolean("isCanShowLevel")) {
            return;
        }
        if (AppState.userInfo == null || ListUtil.isEmpty(AppState.userInfo.getLevel_activities())) {
            return;
        }
        int perQuestionNum = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getLv();
        int number = AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getActivities();
        if (AppState.userInfo.getLevel() < 100) {
            for (int i = 0; i < AppState.userInfo.getLevel_activities().size(); i++) {
                UserInfoBean.InfoBean.LevelActivitiesBean item = AppState.userInfo.getLevel_activities().get(i);
                if (AppState.userInfo.getLevel() == item.getLv()) {
                    SettingsStore.getInstance().putBoolean("isCanShowLevel", false);
                    Analytics.logEvent("word_get_level_award", "", "");

                    GetLevelRedBagSuccessDialog successDialog = GetLevelRedBagSuccessDialog.newInstance();
                    // Passes the matching entry's index and uses its activities value as the
                    // award.
                    successDialog.setLevelIndex(i);
                    successDialog.setAwardNum(item.getActivities());

                    successDialog.showWithRandomTag(activity.getSupportFragmentManager());

                    break;
                }
            }
        } else {
            if (AppState.userInfo.getLevel() % perQuestionNum == 0) {
                SettingsStore.getInstance().putBoolean("isCanShowLevel", false);
                Analytics.logEvent("word_get_level_award", "", "");

                GetLevelRedBagSuccessDialog successDialog = GetLevelRedBagSuccessDialog.newInstance();
                successDialog.setLevelIndex(AppState.userInfo.getLevel_activities().size() - 1);
                successDialog.setAwardNum(number);

                successDialog.showWithRandomTag(activity.getSupportFragmentManager());


            }
        }

    }

    /**
     * Answer slots and the balloon skip the fast-click guard and the click sound. ll_tip is
     * consumed with no action. Every other entry is throttled by canClick and plays the
     * click sound.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.answer_1) {
            onAnswerSelected(0);
            return;
        }
        if (view.getId() == R.id.answer_2) {
            onAnswerSelected(1);
            return;
        }
        if (view.getId() == R.id.answer_3) {
            onAnswerSelected(2);
            return;
        }
        if (view.getId() == R.id.answer_4) {
            onAnswerSelected(3);
            return;
        }
        if (view.getId() == R.id.ll_tip) {
            return;
        }
        if (view.getId() == R.id.iv_balloon) {
            onBalloonClick();
            return;
        }
        if (!ViewAnimUtil.canClick()) {
            return;
        }
        MyApplication.playSound(R.raw.click);
        // The switch lists each menu id. An id not listed here only plays the click sound.
        switch (view.getId()) {

            case R.id.signInRL:
                Analytics.logEvent("word_click_sign", "", "");
                showSignIn();
                break;
            case R.id.taskRL:
                Analytics.logEvent("word_click_task", "", "");
                //每日任务
                showTask();
                break;
            case R.id.tx_rl:
                Analytics.logEvent("word_click_top_xstx", "", "");
                showLimitWithdraw();
                break;
            case R.id.hbRl:
                if (AppState.userInfo != null) {
                    Analytics.logEvent("word_click_dollar", "", "");
                    onDollarClick();
                }
                break;
            case R.id.bpRl:
                Analytics.logEvent("word_click_slot", "", "");
                // Opens the slot screen only when an activity is set.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, SlotActivity.class));
                }
                break;

            case R.id.onlineHbRl:
                Analytics.logEvent("word_click_bag", "", "");
                showOnlineRedBag();
                break;

            case R.id.zpRl:
                Analytics.logEvent("word_click_turntable", "", "");
                showTurntable();
                break;
        }
    }

    public void onDollarClick() {
    }

    /**
     * Needs a ready rewarded ad. It hides the balloon, posts BALLOON_CLICK and plays the ad, and
     * on success it claims a BALLOON bag. REFRESH_REDBAG is posted after the claim answers or the
     * ad fails. Without a ready ad it only shows a warning toast.
     */
    private void onBalloonClick() {

        if (MyApplication.appLovinManager.isRewardedReady()) {
            Analytics.logEvent("word_click_balloon", "", "");
            balloonImage.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BALLOON_CLICK));
            AdHelper.showRewardVideo(activity, (success, ad, extra) -> {
                if (success) {
                    SpellApiClient.receiveRedBag(RedBagType.BALLOON, "", ad, (money, show) -> {
                        if (money) {
                            Analytics.logEvent("word_balloon_get", "", "");
                            GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                            successDialog.onDialogHide(true);
                            successDialog.setRewardAmount(show);
                            successDialog.setDoubleRewardEnabled(true);
                            successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                        }
                        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.REFRESH_REDBAG));
                    });
                } else {
                    EventBus.getDefault().post(new EventMessage(EventMessage.EventType.REFRESH_REDBAG));
                    Logger2.info("普通领取，未领取成功");
                }

            });

        } else {
            if (activity != null) {
                ToastUtil.showWarning(activity.getString(R.string.ad_is_loading));
            } else {
                ToastUtil.showWarning(MyApplication.getAppContext().getString(R.string.ad_is_loading));
            }
        }


    }

    /**
     * Disables the picked slot so it cannot be picked twice, then marks it right or wrong. Only a
     * right answer goes on, through submitPassLevel. The other slots stay enabled, so after a
     * wrong pick the user can try another one.
     */
    public final void onAnswerSelected(int i) {
        TextView answer = answerLayouts.get(i).findViewById(R.id.answer_tv);
        answerLayouts.get(i).setEnabled(false);

        if (isAnswerCorrect(i)) {
            wrongCount = 0;
            MyApplication.playSound(R.raw.pass);
            Logger2.debug("选择答案：" + i + " 正确");
            answer.setBackgroundResource(R.drawable.m_answer_right);
            submitPassLevel();
        } else {
            wrongCount++;
            MyApplication.playSound(R.raw.fail);
            Logger2.debug("选择答案：" + i + " 错误");
            answer.setBackgroundResource(R.drawable.m_answer_wrong);
        }

    }

    /**
     * Advances levelIndex and wraps to 0 after the last question, so with 20 questions index 19
     * becomes 0. The index is saved under currIndex before the new question and the header are
     * drawn.
     */
    public void nextLevel() {

        Logger2.info("进入下一关");
        levelIndex++;
        if (levelIndex == questionBean.getQuestions().size()) {
            levelIndex = 0;
        }
        SettingsStore.getInstance().putInt("currIndex", levelIndex);
        setupQuestion(true);
        refreshUserInfo();
    }

    /**
     * 过关
     */
    public final void submitPassLevel() {
        // levelIndex is captured here only for the log. The amount request decides what happens
        // next, and a null result leaves the user on the same question.
        int mainLevel = levelIndex;
        Logger2.info("过关 main_level = " + mainLevel);
        // All pass handling waits for this callback, which runs when the amount request answers.
        SpellApiClient.loadRedBagAmount(redBagNumberEntity -> {
            onPassLevelResult(redBagNumberEntity);
        });
    }

    /**
     * On a non-null result it logs the pass. With fullFeatures it opens the super dialog, whose
     * dismissal advances the level; without it, it advances at once. The reward flag is set and
     * the header redrawn right away, without waiting for any dialog.
     */
    private void onPassLevelResult(RedBagNumberEntity mapDoubleRedBag) {
        if (mapDoubleRedBag != null) {
            Analytics.logEvent("word_get_pass", "", "");
            logPassLevel();
            if (AppState.fullFeatures) {
                showSuperRedBag();
            } else {
                nextLevel();
            }

            SettingsStore.getInstance().putBoolean("isCanShowLevel", true);
            refreshUserInfo();
        }
    }

    /**
     * Dismissing this dialog advances the level through onSuperDismiss. When the day's super shows
     * are used up, the dialog drops that listener and opens the normal path below, which advances
     * when its own dialog is dismissed.
     */
    public void showSuperRedBag() {
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(activity.getSupportFragmentManager());
        // The dismiss listener is what moves the user to the next question after this dialog.
        dialog.setOnDialogDismissListener(() -> {
            onSuperDismiss();
        });
        dialog.setListener(new RedBagCallback() {
            @Override
            public void onGet(boolean ad) {
                // Claims a LEVEL bag with the 1-based level as a string, read from levelIndex when
                // the claim is made.
                SpellApiClient.receiveRedBag(RedBagType.LEVEL, String.valueOf((levelIndex + 1)), ad, (money, show) -> {
                    if (money) {
                        Logger2.info("隐藏超级加倍弹窗");
                        MyApplication.playSound(R.raw.get_coin);
                        // getInstance returns this same object, so the header redraws with the new
                        // balance after the claim.
                        getInstance().refreshUserInfo();
                        GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                        successDialog.onDialogHide(true);
                        successDialog.setRewardAmount(show);
                        successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onOpenNormal() {
                GetRedBagDialog getRedBagDialog = GetRedBagDialog.newInstance();
                // On the normal path the level advances when this second dialog is dismissed.
                getRedBagDialog.setOnDialogDismissListener(() -> {
                    nextLevel();
                });
                getRedBagDialog.setNeedVideo(true);
                getRedBagDialog.showWithRandomTag(activity.getSupportFragmentManager());
                getRedBagDialog.setCallback(new RedBagAdCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGet(boolean ad) {
                        SpellApiClient.receiveRedBag(RedBagType.LEVEL, String.valueOf((levelIndex + 1)), ad, (money, show) -> {
                            if (money) {
                                GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                successDialog.setRewardAmount(show);
                                successDialog.setDoubleRewardEnabled(true);
                                successDialog.showWithRandomTag(activity.getSupportFragmentManager());
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }
                });

            }

            @Override
            public void onClaim() {
                showSuNumReward();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void close() {

            }
        });


    }

    private void onSuperDismiss() {
        nextLevel();
    }

    /**
     * Compares the slot's answer string with the true answer using equals, so any difference in
     * case or spacing counts as wrong. i must be below the answer count, or get throws.
     */
    public final boolean isAnswerCorrect(int i) {
        return questionBean.getQuestions().get(levelIndex).getAnawerList().get(i)
                .equals(questionBean.getQuestions().get(levelIndex).getTrueAnawer());
    }

    /**
     * Logs a per-level event for indexes 0 to 28 as word_passlv1 to word_passlv29, and after that
     * only for certain indexes. Example: index 4 logs word_passlv5, index 29 logs nothing, and
     * index 30 logs word_passlv30.
     */
    public final void logPassLevel() {
        if (levelIndex >= 0 && levelIndex <= 28) {
            Analytics.logEvent("word_passlv" + (levelIndex + 1), "", "");
        } else if (levelIndex == 30) {
            Analytics.logEvent("word_passlv30", "", "");
        } else if (levelIndex == 40) {
            Analytics.logEvent("word_passlv40", "", "");
        } else if (levelIndex == 50) {
            Analytics.logEvent("word_passlv50", "", "");
        } else if (levelIndex == 100) {
            Analytics.logEvent("word_passlv100", "", "");
        } else if (levelIndex == 250) {
            Analytics.logEvent("word_passlv250", "", "");
        } else if (levelIndex == 500) {
            Analytics.logEvent("word_passlv500", "", "");
        } else if (levelIndex == 1000) {
            Analytics.logEvent("word_passlv1000", "", "");
        }
    }

    /** 打开提现列表（底部提现 tab）。 */
    public void showWithdraw() {
        // Passes the main activity's logout dialog to the dialog as its login callback. The method
        // reference needs AppState.mainActivity to be non-null when this line runs.
        WithdrawListDialog withdrawListDialog = new WithdrawListDialog();
        withdrawListDialog.loginCallback = AppState.mainActivity::showOutLoginDialog;
        withdrawListDialog.showWithRandomTag(activity.getSupportFragmentManager());
    }

    /**
     * Returns the hbRl view, or null before init has set the root layout.
     */
    public View getHbView() {
        if (rootLayout == null) {
            return null;
        }
        return rootLayout.findViewById(R.id.hbRl);
    }
}
