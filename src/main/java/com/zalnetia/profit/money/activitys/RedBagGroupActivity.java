/*
 * Shows one chat group: the GroupBean from the intent fills a RecyclerView, and the list grows or
 * redraws only in onEvent, when EventBus delivers add or update events whose type matches
 * chatType. sendMessage and the daily welcome hand new beans to DataManager and do not touch the
 * list. Tapping an unclaimed message opens a chain of dialogs that claims the reward through
 * SpellApiClient, then marks the message as got and refreshes the money text. Three draggable
 * floats share one touch listener that saves their positions in AppState and opens a dialog on a
 * short tap. A PLAY_ANIM event runs a two-phase coin animation into animRoot, and a Handler ticks
 * a countdown while the piggy wallet is empty.
 */
package com.zalnetia.profit.money.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.LinearLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.MessageRvAdapter;
import com.zalnetia.profit.money.dialogs.DownloadSuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog02;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.LoadingDialog;
import com.zalnetia.profit.money.dialogs.NewPigDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;
import com.zalnetia.profit.money.dialogs.PigDialog;
import com.zalnetia.profit.money.dialogs.SuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.WithdrawDialog;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;
import com.zalnetia.profit.money.entitys.RedBagType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.ApkInstaller;
import unnamed.Analytics;
import unnamed.DataManager;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.GoogleLogin;
import unnamed.KeyboardHelper;
import unnamed.FacebookLogin;
import unnamed.Logger2;
import unnamed.RedBagAdCallback;
import unnamed.RedBagCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;
import unnamed.AppState;

/**
 * des:聊天界面
 */
public class RedBagGroupActivity extends BaseActivity {
    /**
     * 获取数据
     * 添加消息
     * 刷新状态
     * 添加定时器
     */
    public List<MessageBean> messages = new ArrayList<>();
    public ImageView secondIcon;
    /**
     * Its getX and getY feed getPiggyPosition, so when it is bound the first three animated coins
     * fly to it.
     */
    public RelativeLayout piggyFloat;
    public ImageView piggyIcon;
    public TextView answerText;
    public ImageView piggyImage;
    /**
     * Dragged like the other floats; a short tap opens NewPigDialog.
     */
    public RelativeLayout newPiggyFloat;
    /**
     * Made visible in onCreate only when AppState.downloadInfo is set, and taken out of root_view
     * by removeRedBagFloat after a withdraw.
     */
    public RelativeLayout redBagFloat;
    public TextView moneyText;//红包钱
    /**
     * Made visible once in onCreate if userInfo is loaded by then; it is not checked again later.
     */
    public RelativeLayout moneyLayout;

    /**
     * Read from the intent extra "data"; onCreate calls its methods right away, so the caller must
     * supply it.
     */
    public GroupBean group;
    /**
     * Read from extra "type" with default 1. It picks which of the three DataManager lists gets
     * new messages and which add and update events this screen accepts; any value other than 1 to
     * 3 matches neither.
     */
    public int chatType;
    public EditText inputEdit;
    public RecyclerView groupRecycler;
    public MessageRvAdapter messageAdapter;
    public ImageView payTypeIcon;
    /**
     * Holds the inflated coin layout; when the animation ends all children of this container are
     * removed, not just that layout.
     */
    public FrameLayout animRoot; // 动画根容器

    /**
     * Dismissed on a dismissDialogs event, but only while it is added.
     */
    public OutLoginDialog outLoginDialog;

    /**
     * Kept in a field so onActivityResult can switch it to its installed state when the installer
     * returns.
     */
    public DownloadSuperGetRedBagDialog downloadDialog;

    /**
     * Shown while the download or install starts, and dismissed in onActivityResult for the
     * install request.
     */
    public LoadingDialog loadingDialog;

    private void onBackClick(View view) {
        MyApplication.playSound(R.raw.click);
        onBackPressed();//返回操作
    }

    /**
     * Logs the analytics event before the empty check in sendMessage, so taps with empty input are
     * counted too.
     */
    private void onSendClick(View v) {
        Analytics.logEvent("word_click_send_msg", "", "");
        MyApplication.playSound(R.raw.click);
        sendMessage();
    }
    /**
     * Runs one second after onCreate through a posted Handler callback.
     */
    private void scheduleWelcome() {
        sendWelcomeIfDue();
    }

    // ---------------------------------------压岁钱窝--------------------------------------------

    // 减速动画：从起始位置快速散开到终点位置
    public static void applyScatterAnimation(int count, List<Float> startX, List<Float> startY,
                                              RelativeLayout redBagAnimLayout, ValueAnimator animation) {
        // The fraction runs from 0 to 1, so child i moves from the origin out to (startX[i],
        // startY[i]) while growing from 0.8 to 1.0 scale. For example, startX 120 at progress 0.5
        // gives translation 60 and scale 0.9. Child i of the layout must match list index i.
        float progress = animation.getAnimatedFraction();

        // 对每个view应用动画
        for (int i = 0; i < count; i++) {
            // 计算中间位置
            float currentX = startX.get(i) * progress;
            float currentY = startY.get(i) * progress;

            // 计算缩放比例
            float scale = 0.8f + (0.2f * progress);

            // 应用变换
            View view = redBagAnimLayout.getChildAt(i);
            view.setTranslationX(currentX);
            view.setTranslationY(currentY);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    // 加速动画：从散开位置飞向目标位置
    public static void applyFlyToTarget(int count, List<Float> startX, List<Float> endX,
                                         List<Float> startY, List<Float> endY,
                                         RelativeLayout redBagAnimLayout, ValueAnimator animation) {
        // Interpolates linearly from the scatter point to the target while shrinking from 1 to 0,
        // so coins vanish on arrival. For example, start 120, end -300 and progress 0.5 give 120 +
        // (-420 × 0.5) = -90 and scale 0.5.
        float progress = animation.getAnimatedFraction();
        // 对每个view应用飞向目标的动画
        for (int i = 0; i < count; i++) {
            // 计算目标位置（基于第一个动画的终点）
            float targetX = startX.get(i) +
                    (endX.get(i) - startX.get(i)) * progress;
            float targetY = startY.get(i) +
                    (endY.get(i) - startY.get(i)) * progress;

            // 添加缩小效果
            float scale = 1.0f - progress;

            View view = redBagAnimLayout.getChildAt(i);
            view.setTranslationX(targetX);
            view.setTranslationY(targetY);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * startMoneyTicker只用在没有存到钱的情况
     */
    public Handler welcomeHandler = null;

    // 播放红包金币掉落动画
    public void playRedBagAnimation() {
        // 获取目标位置
        View redBagAnimTarget = DataManager.getInstance().getTargetView();
        // With no target view registered in DataManager, nothing is inflated and no animation
        // runs.
        if (redBagAnimTarget == null) {
            return;
        }
        int[] targetLocation = new int[2];
        // 获取目标View在屏幕中的坐标
        redBagAnimTarget.getLocationInWindow(targetLocation);
        Logger2.log("\u76ee\u6807\u7684\u4f4d\u7f6e\uff1ax=" + targetLocation[0] + " y=" + targetLocation[1]);

        // 换算为相对屏幕中心的目标位置
        float redBagTargetX = -DisplayUtil.getScreenWidth() / 2 + targetLocation[0] + DisplayUtil.dp2px(10.0F);
        float redBagTargetY = -DisplayUtil.getScreenHeight() / 2 + targetLocation[1] - DisplayUtil.dp2px(10.0F);
        Logger2.log("\u76ee\u6807\u4f4d\u7f6e\uff1ax=" + redBagTargetX + " y=" + redBagTargetY);

        // 加载布局文件
        RelativeLayout redBagAnimLayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(ResourceUtils.getIconRes(3), null);

        // The coin layout fills animRoot, so every child's translation is measured inside that
        // full-size container.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        animRoot.addView(redBagAnimLayout, rootParams);
        // Every child of the inflated layout is animated; the four position lists are built with
        // exactly this many entries.
        int count = redBagAnimLayout.getChildCount();
        int screenWidth = DisplayUtil.getScreenWidth();
        // Scatter offsets stay below a third of the screen width on each axis, for example under
        // 360 px on a 1080 px screen.
        int safeZone = screenWidth / 3;

        // 获取存钱罐位置
        float piggyTargetX = 0;
        float piggyTargetY = 0;
        // Stays 0 when piggyFloat is unbound, so every coin goes to the red-bag target. Otherwise
        // the first three children fly to the piggy float.
        int piggyTargetNum = 0;

        // 获取新存钱罐位置
        float newPiggyTargetX = 0;
        float newPiggyTargetY = 0;

        // 获取第一个目标位置（存钱罐）
        float[] piggyPosition = getPiggyPosition();
        if (piggyPosition != null) {
            Logger2.log("\u5b58\u94b1\u7f50\u76ee\u6807\u7684\u4f4d\u7f6e\uff1ax=" + piggyPosition[0] + " y=" + piggyPosition[1]);
            // getX and getY are relative to the float's parent; subtracting half the screen size
            // puts them in the same centre-relative frame as redBagTargetX.
            piggyTargetX = piggyPosition[0] - DisplayUtil.getScreenWidth() / 2;
            piggyTargetY = piggyPosition[1] - DisplayUtil.getScreenHeight() / 2;
            piggyTargetNum = 3;
        }

        // 获取第二个目标位置（新存钱罐）
        float[] newPiggyPosition = getNewPiggyPosition();
        if (newPiggyPosition != null) {
            Logger2.log("\u65b0\u5b58\u94b1\u7f50\u76ee\u6807\u7684\u4f4d\u7f6e\uff1ax=" + newPiggyPosition[0] + " y=" + newPiggyPosition[1]);
            newPiggyTargetX = newPiggyPosition[0] - DisplayUtil.getScreenWidth() / 2;
            newPiggyTargetY = newPiggyPosition[1] - DisplayUtil.getScreenHeight() / 2;
        }

        // 每个View的起始位置（当前位置）和终点位置
        int sideGroupSize = count / 4;  // 一组的大小

        // 预先生成所有View的目标位置
        List<Float> startX = new ArrayList<>();
        List<Float> startY = new ArrayList<>();
        List<Float> endX = new ArrayList<>();
        List<Float> endY = new ArrayList<>();

        // 生成随机但合理的目标位置
        for (int i = 0; i < count; i++) {
            // 第一组和第三组向右散开，其余向左散开
            boolean goRight = i <= sideGroupSize || (i > sideGroupSize * 2 && i < sideGroupSize * 3);
            float targetX = (float) ((goRight ? 1.0f : -1.0f) * (Math.random() * safeZone));

            // 前半部分向下散开，后半部分向上散开
            float targetY = (float) (Math.random() * safeZone * (i <= count / 2 ? 1.0f : -1.0f));

            // The scatter end point is also the start of the fly phase, so the second phase starts
            // exactly where the first stopped, with no jump.
            startX.add(targetX);
            startY.add(targetY);
            if (i < piggyTargetNum) {
                endX.add(piggyTargetX);
                endY.add(piggyTargetY);
            } else {
                endX.add(redBagTargetX);
                endY.add(redBagTargetY);
            }
        }

        // 第一段动画：从中心向四周分散
        ValueAnimator scatterAnimator = ValueAnimator.ofFloat(0, 1);
        scatterAnimator.setInterpolator(new DecelerateInterpolator());
        scatterAnimator.setDuration(1000);
        scatterAnimator.addUpdateListener(animation ->
                applyScatterAnimation(count, startX, startY, redBagAnimLayout, animation));

        // 第二段动画：从四周向目标汇聚
        ValueAnimator flyAnimator = ValueAnimator.ofFloat(0, 1);
        flyAnimator.setInterpolator(new AccelerateInterpolator());
        flyAnimator.setDuration(600);
        flyAnimator.addUpdateListener(animation ->
                applyFlyToTarget(count, startX, endX, startY, endY, redBagAnimLayout, animation));

        // 创建AnimatorSet来组合这两个动画
        AnimatorSet animatorSet = new AnimatorSet();
        // before() makes the fly phase start only when the scatter phase finishes.
        animatorSet.play(scatterAnimator).before(flyAnimator);
        animatorSet.start();

        // 动画结束后清除布局
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animRoot.removeAllViews();
            }
        });
    }

    /**
     * Plays the click sound, then delegates to onRedBagClosed, which the dismissDialogs event also
     * calls.
     */
    private void onRedBagClick(View v) {
        MyApplication.playSound(R.raw.click);
        onRedBagClosed();
    }

    public void onRedBagClosed() {
    }
    // 刷新红包钱
    public void refreshMoney() {
        // Does nothing if the view or userInfo is missing. Users who are not new see the currency
        // symbol and formatted score; new users see the coin value truncated to an int, so 12.9
        // shows as "12".
        if (moneyText != null) {
            if (AppState.userInfo != null) {
                if (!AppState.userInfo.isIs_new_user()) {
                    moneyText.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                } else {
                    moneyText.setText(String.valueOf((int) (AppState.userInfo.getCoin())));
                }
            }
        }
    }
    // 获取第一个目标位置的坐标
    @Nullable
    public float[] getPiggyPosition() {
        // Returns the float's parent-relative x and y, including any drag offset; null only while
        // the view is unbound.
        if (piggyFloat == null) {
            return null;
        }
        // 获取浮动View的位置
        float[] xy = new float[2];
        xy[0] = piggyFloat.getX();
        xy[1] = piggyFloat.getY();
        return xy;
    }

    // 获取第二个目标位置的坐标
    @Nullable
    public float[] getNewPiggyPosition() {
        if (newPiggyFloat == null) {
            return null;
        }
        // 获取浮动View的位置
        float[] xy = new float[2];
        xy[0] = newPiggyFloat.getX();
        xy[1] = newPiggyFloat.getY();
        return xy;
    }


    // 提现后移除红包悬浮窗
    public void removeRedBagFloat() {
        // After removal the redBagFloat field still points to the detached view.
        RelativeLayout rootView = findViewById(R.id.root_view);
        rootView.removeView(redBagFloat);
    }


    // 创建消息recyclerView
    public final void initMessageList() {
        // onCreate fills messages before calling this, so the adapter starts with the group's
        // history and the list scrolls to the last item.
        groupRecycler = findViewById(R.id.group_rv);
        groupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        new LinearLayoutDivider.b()
                .c(true)
                .d(true)
                .f(DisplayUtil.dp2px(10.0F))
                .a(groupRecycler);
        messageAdapter = new MessageRvAdapter(this, messages);
        messageAdapter.setOnItemClickListener(this::onGroupItemClick);
        groupRecycler.setAdapter(messageAdapter);
        groupRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    private void onGroupItemClick(View v, int pos, MessageBean bean) {
        // Type 2 is what sendMessage and the welcome create, and got messages were already
        // claimed, so neither opens a dialog.
        if (bean.getMsg_type() == 2 || bean.isGet()) {
            Logger2.log("\u5ffd\u7565\u6b64\u6d88\u606f");
            return;
        }
        Analytics.logEvent("word_group_item", "", "");
        // 1. 显示弹窗
        SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
        dialog.showWithRandomTag(getSupportFragmentManager());
        dialog.setListener(new RedBagCallback() {
            // On success it shows the success dialog with the amount and doubling enabled, marks
            // the bean got, saves it through DataManager for this chatType and refreshes the money
            // text. On failure nothing changes, so the message stays claimable.
            private void handleResult(MessageBean bean, boolean success, double finalRea) {
                if (success) {
                    GetRedBagSuccessDialog dialog1 = GetRedBagSuccessDialog.newInstance();
                    dialog1.onDialogHide(true);
                    dialog1.setRewardAmount(finalRea);
                    dialog1.setDoubleRewardEnabled(true);
                    dialog1.showWithRandomTag(getSupportFragmentManager());
                    bean.setGet(true);
                    DataManager.getInstance().updateMessage(chatType, bean);
                    refreshMoney();
                }
            }

            @Override
            public void onReceive(boolean isDouble) {
                // Claims a WX_GROUP red bag, passing the user's double choice; the callback
                // reports success and the final amount.
                SpellApiClient.receiveRedBag(RedBagType.WX_GROUP, "", isDouble, (success, finalRea) -> handleResult(bean, success, finalRea));
            }

            @Override
            public void onWithdraw() {
                // On success the shown amount comes from the stored "suNum" setting, defaulting to
                // 0; a failure shows nothing.
                SpellApiClient.withdrawSuperDouble(new TaskCallback() {
                    @Override
                    public void success() {
                        GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                        dialog.onDialogHide(false);
                        dialog.onDialogShow(true);
                        dialog.setRewardAmount(SettingsStore.getInstance().getInt("suNum", 0));
                        dialog.showWithRandomTag(getSupportFragmentManager());
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }

            @Override
            public void onGetClick() {
                Analytics.logEvent("word_group_item_get", "", "");
            }

            @Override
            public void close() {
                Analytics.logEvent("word_group_item_close", "", "");
            }

            @Override
            public void onFallback() {
                // Fallback path: a second dialog marked as needing an ad, whose onGet claims
                // through the same WX_GROUP call.
                GetRedBagDialog02 dialog = GetRedBagDialog02.newInstance();
                dialog.setAdRequired(true);
                dialog.showWithRandomTag(getSupportFragmentManager());
                dialog.setCallback(new RedBagAdCallback() {
                    // Same steps as the outer handleResult, except onDialogHide is not called on
                    // the success dialog.
                    private void handleResult(MessageBean bean, boolean success, double finalRea){
                        if(success) {
                            GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                            dialog.setRewardAmount(finalRea);
                            dialog.setDoubleRewardEnabled(true);
                            dialog.showWithRandomTag(getSupportFragmentManager());
                            bean.setGet(true);
                            DataManager.getInstance().updateMessage(chatType, bean);
                            refreshMoney();
                        }
                    }

                    @Override
                    public void onGet(boolean isDouble) {
                        SpellApiClient.receiveRedBag(RedBagType.WX_GROUP, "", isDouble, (success, finalRea) -> handleResult(bean, success, finalRea));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void close() {
                        Analytics.logEvent("word_group_item_close", "", "");
                    }
                });
            }
        });
    }

    /**
     * Passed to KeyboardHelper.observeLayout as its callback, so the last message is scrolled into
     * view when that helper fires.
     */
    private void scrollToBottom() {
        groupRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    public void refreshPiggyWallet() {
        // Returns early while the views are unbound, for example if USER_INFO_UPDATED arrives
        // before onCreate binds them.
        if (piggyIcon == null || answerText == null) return;
        boolean isPiggy = false;
        // A positive piggy_wallet counts as having money; missing userInfo or a zero balance
        // counts as empty.
        if (AppState.userInfo != null && AppState.userInfo.getPiggy_wallet() > 0) {
            isPiggy = true;
        }
        piggyIcon.setVisibility(isPiggy ? View.VISIBLE : View.GONE);
        // With money the text shows the answer string; when empty it shows the time left from
        // DateUtils.
        answerText.setText(isPiggy ? getString(R.string.answer_klq) : DateUtils.getTimeLeft());

        if(!isPiggy) {
            // Only the empty state starts the per-second ticker; the money state pulses the image
            // from 1.0 to 1.2 scale over 1000 ms instead.
            startMoneyTicker();
            piggyImage.setVisibility(View.INVISIBLE);
        } else {
            piggyImage.setVisibility(View.VISIBLE);
            ViewAnimUtil.startScaleAnim(piggyImage, 1.0f, 1.2f, 1000);
        }
    }

    /**
     * Repeated calls never stack tickers, because the previous handler's callbacks are cleared
     * first. The first tick is after one second, then one every second.
     */
    public final void startMoneyTicker() {
        // 每秒更新
        if (welcomeHandler != null) {
            welcomeHandler.removeCallbacksAndMessages(null);
        }
        // Captured once, so the countdown text updates only while the ticker is still on the day
        // it started.
        final long startTime = System.currentTimeMillis();
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the text can be set from run.
        welcomeHandler = new Handler();
        welcomeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (answerText == null) return;
                if (DateUtils.isToday(startTime)) {
                    answerText.setText(DateUtils.getTimeLeft());
                } else {
                    int currentPiggy = 0;
                    if (AppState.userInfo != null) currentPiggy = AppState.userInfo.getPiggy_wallet();
                }
                // Reposts itself every time, so the loop stops only through
                // removeCallbacksAndMessages here or in onDestroy.
                welcomeHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }
    /**
     * One instance serves all three floats, and its press fields are shared; the view id picks the
     * branch, and any id other than the two piggy ids counts as the red-bag float.
     */
    private final View.OnTouchListener redBagFloatTouchListener = new View.OnTouchListener() {
        private int downRawX, downRawY;// 按下时的坐标
        private float viewStartX, viewStartY;// 按下时悬浮View的坐标
        private long downTime = 0;// 按下时间

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录按下时的坐标（相对于屏幕）
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();

                    // 记录View的起点坐标
                    viewStartX = v.getX();
                    viewStartY = v.getY();

                    downTime = System.currentTimeMillis();
                    return true;
                case MotionEvent.ACTION_UP:
                    // 按下时间很短时视为点击
                    long curTime = System.currentTimeMillis() - downTime;
                    if (curTime < 100) {
                        if (v.getId() == R.id.cqg_float) {
                            Logger2.log("\u60ac\u6d6e\u7a97\u70b9\u51fb");
                            MyApplication.playSound(R.raw.click);
                            // PigDialog opens only once userInfo is loaded; both piggy dialogs use
                            // the fragment manager of AppState.currentActivity.
                            if (AppState.userInfo != null) {
                                PigDialog piggyDialog = PigDialog.newInstance();
                                piggyDialog.showWithRandomTag(AppState.currentActivity.getSupportFragmentManager());
                            }
                        } else if (v.getId() == R.id.new_cqg_float) {
                            NewPigDialog newPigDialog = NewPigDialog.newInstance();
                            newPigDialog.showWithRandomTag(AppState.currentActivity.getSupportFragmentManager());
                        } else {
                            // Stored in a field so onActivityResult can change the same dialog
                            // after installation.
                            downloadDialog = DownloadSuperGetRedBagDialog.newInstance();
                            downloadDialog.setListener(new RedBagCallback() {
                                @Override
                                public void onWithdraw() {
                                    removeRedBagFloat();
                                    WithdrawDialog withdrawDialog = WithdrawDialog.newInstance();
                                    withdrawDialog.showWithRandomTag(getSupportFragmentManager());
                                }

                                @Override
                                public void onGetClick() {
                                    loadingDialog = LoadingDialog.getInstance();
                                    loadingDialog.showWithRandomTag(getSupportFragmentManager());
                                    // The same download and install as the home's red bag.
                                    if (AppState.downloadInfo.isHadDownload()) {
                                        ApkInstaller.install(context);
                                    } else {
                                        ApkInstaller.download(context, Uri.parse(AppState.downloadInfo.getData().getLink()),
                                                AppState.downloadInfo.getData().getGame_name() + ".apk");
                                    }
                                }

                                @Override
                                public void onReceive(boolean isDouble) {

                                }

                                @Override
                                public void onFallback() {

                                }

                                @Override
                                public void close() {
                                    downloadDialog.dismiss();
                                }
                            });
                            downloadDialog.showWithRandomTag(RedBagGroupActivity.this.getSupportFragmentManager());
                        }
                    }

                    return true;

                case MotionEvent.ACTION_MOVE:
                    // 计算移动偏移量
                    int moveX = (int) event.getRawX() - downRawX;
                    int moveY = (int) event.getRawY() - downRawY;

                    // 更新View位置
                    v.setX(viewStartX + moveX);
                    v.setY(viewStartY + moveY);

                    // Each float's latest position is written to its own AppState array on every
                    // move.
                    if (v.getId() == R.id.cqg_float) {
                        AppState.piggyFloatPos[0] = piggyFloat.getX();
                        AppState.piggyFloatPos[1] = piggyFloat.getY();
                    } else if (v.getId() == R.id.new_cqg_float) {
                        AppState.newPiggyFloatPos[0] = newPiggyFloat.getX();
                        AppState.newPiggyFloatPos[1] = newPiggyFloat.getY();
                    } else {
                        AppState.redBagFloatPos[0] = redBagFloat.getX();
                        AppState.redBagFloatPos[1] = redBagFloat.getY();
                    }
                    return true;
            }
            // Every action, including ones not listed, is consumed, so taps are detected only in
            // ACTION_UP above.
            return true;
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on create and unregistered in onDestroy; onEvent runs on the main thread.
        EventBus.getDefault().register(this);
        // Used by the PLAY_ANIM check and by the float dialogs to find the fragment manager.
        AppState.currentActivity = this;
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        // The callback uses groupRecycler and messageAdapter, which initMessageList sets later in
        // this method.
        KeyboardHelper.observeLayout(findViewById(android.R.id.content), this::scrollToBottom);

        setContentView(R.layout.activity_red_bag_group);
        payTypeIcon = findViewById(R.id.iv_pay_c_type);
        secondIcon = findViewById(R.id.iv_2);
        payTypeIcon.setBackgroundResource(ResourceUtils.getIconRes(4));
        secondIcon.setBackgroundResource(ResourceUtils.getIconRes(0));
        group = (GroupBean) getIntent().getSerializableExtra("data");
        // Read before any message work, since it routes both storing and event filtering.
        chatType = getIntent().getIntExtra("type", 1);

        // ---------------------------------------压岁钱窝--------------------------------------------
        animRoot = findViewById(R.id.hb_anim_root);
        // 红包钱
        moneyText = findViewById(R.id.hbMoneyTv);
        moneyLayout = findViewById(R.id.hbRl);
        // Until userInfo is loaded, the money row stays in its layout state.
        if (AppState.userInfo != null) moneyLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.hbRl).setOnClickListener(this::onRedBagClick);
        refreshMoney();
        piggyFloat = findViewById(R.id.cqg_float);
        newPiggyFloat = findViewById(R.id.new_cqg_float);
        redBagFloat = findViewById(R.id.red_bag_float);
        piggyIcon = findViewById(R.id.piggy_icon);
        answerText = findViewById(R.id.piggy_answer_tv);
        piggyImage = findViewById(R.id.piggy_image);
        // All three floats share the same listener, and with it the drag state.
        piggyFloat.setOnTouchListener(redBagFloatTouchListener);
        newPiggyFloat.setOnTouchListener(redBagFloatTouchListener);
        redBagFloat.setOnTouchListener(redBagFloatTouchListener);
        // The download red bag float shows only once the server has offered a download.
        if (AppState.downloadInfo != null) redBagFloat.setVisibility(View.VISIBLE);
        refreshPiggyWallet();

        // @ 消息
        messages.addAll(group.getMsgList());
        View view = findViewById(R.id.status_view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) params;
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        // The status bar is made transparent above, so this spacer is sized to its height; the
        // cast requires LinearLayout params.
        params2.height = statusBarHeight;
        view.setLayoutParams(params2);
        TextView groupName = findViewById(R.id.item_group_name);
        groupName.setText(group.getName());
        // 返回和发送按钮
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        findViewById(R.id.send).setOnClickListener(this::onSendClick);
        // 输入框
        inputEdit = findViewById(R.id.et);
        initMessageList();

        // The welcome check runs one second after creation on a separate Handler that onDestroy
        // does not clear.
        new Handler().postDelayed(() -> scheduleWelcome(), 1000);

        // Only a login failure gives feedback, a toast; success and cancel do nothing here.
        FacebookLogin.getInstance().login(this, new FacebookLogin.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.login_fail));
            }

            @Override
            public void onCancel() {
            }
        });
        GoogleLogin.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the money ticker so its runnable does not keep running after the screen is gone.
        if (welcomeHandler != null) {
            welcomeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only add events for this screen's chatType append; the new row is inserted at the end
        // and scrolled into view.
        if ((event.getType() == EventMessage.EventType.addMsgType1 && chatType == 1) ||
                (event.getType() == EventMessage.EventType.addMsgType2 && chatType == 2) ||
                (event.getType() == EventMessage.EventType.addMsgType3 && chatType == 3)
        ) {
            MessageBean bean = (MessageBean) event.getData();
            if (bean != null) {
                messages.add(bean);
                messageAdapter.notifyItemInserted(messages.size() - 1);
                groupRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else if ((event.getType() == EventMessage.EventType.updateMsgType1 && chatType == 1) ||
                (event.getType() == EventMessage.EventType.updateMsgType2 && chatType == 2) ||
                (event.getType() == EventMessage.EventType.updateMsgType3 && chatType == 3)
        ) {
            MessageBean bean = (MessageBean) event.getData();
            if (bean != null) {
                // indexOf relies on MessageBean equality; a bean not found in this list redraws
                // nothing.
                int index = messages.indexOf(bean);
                if (index >= 0 && index < messages.size()) {
                    messageAdapter.notifyItemChanged(index);
                }
            }
        } else if (event.getType() == EventMessage.EventType.USER_INFO_UPDATED) {
            refreshPiggyWallet();
        } else if (event.getType() == EventMessage.EventType.PLAY_ANIM) {
            // Plays only when the app is in the foreground and this instance is the current
            // activity, so other chat screens still registered stay still.
            if(AppState.isForeground && AppState.currentActivity == this) {
                Logger2.log("RedBagGroupActivity playAnim");
                playRedBagAnimation();
            }
        } else if (event.getType() == EventMessage.EventType.showAdDialog) {
            // Both ad callbacks are empty, so closing the ad changes nothing here.
            AdHelper.showAd(this, new AdCallback() {
                @Override
                public void show() {

                }

                @Override
                public void onClose() {

                }
            });
        } else if (event.getType() == EventMessage.EventType.dismissDialogs) {
            if (outLoginDialog != null && outLoginDialog.isAdded()) {
                outLoginDialog.dismiss();
            }
            // onRedBagClosed runs only while the window's decor view is visible.
            if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                onRedBagClosed();
            }
        }
    }

    /**
     * 欢迎消息
     * 每次进入聊天群判断今天是否存在欢迎回来
     */
    public final void sendWelcomeMessage() {
        // 记录上次进入水群时间
        SettingsStore.getInstance().putLong("lastIntoGroup", System.currentTimeMillis());
        MessageBean bean = new MessageBean();
        bean.setUser_name(getString(R.string.chat_red_bag_officer));
        bean.setUser_avatar_id(R.mipmap.logo);
        bean.setTime(System.currentTimeMillis());
        // Type 2 makes onGroupItemClick ignore this message.
        bean.setMsg_type(2);
        bean.setOwn(false);
        bean.setMsg(getString(R.string.chat_red_bag_officer_tips));

        if (chatType == 1) {
            DataManager.getInstance().addMessageToType1(bean);
        } else if (chatType == 2) {
            DataManager.getInstance().addMessageToType2(bean);
        } else if (chatType == 3) {
            DataManager.getInstance().addMessageToType3(bean);
        }
    }

    public final void sendWelcomeIfDue() {
        // The key is shared by all chat types, so a welcome in one group on a given day blocks
        // welcomes in the others that day. A stored 0 means never entered, so the first visit
        // always gets one.
        final long lastIntoTime = SettingsStore.getInstance().getLong("lastIntoGroup", 0L);
        if (lastIntoTime == 0) {
            sendWelcomeMessage();
        } else {
            // 每天第一次发送欢迎消息
            if (!DateUtils.isToday(lastIntoTime)) {
                sendWelcomeMessage();
            }
        }
    }

	public final void sendMessage() {
        // Only a zero-length text is refused; whitespace-only text is still sent.
        if(TextUtils.isEmpty(inputEdit.getText())) {
            ToastUtil.show(getString(R.string.msg_cant_empty));
            return;
        }
        MessageBean bean = new MessageBean();
        // The name and avatar are set only when AppState.userInfo is loaded.
        if (AppState.userInfo != null) {
            bean.setUser_name(AppState.userInfo.getUsername());
            bean.setUser_avatar(AppState.userInfo.getHead_img_url());
        }
        bean.setTime(System.currentTimeMillis());
        bean.setMsg_type(2);
        bean.setOwn(true);
        // The bean goes only to DataManager; messages and the adapter change later in onEvent,
        // when the matching add event arrives.
        bean.setMsg(inputEdit.getText().toString());
        if (chatType == 1) {
            DataManager.getInstance().addMessageToType1(bean);
        } else if (chatType == 2) {
            DataManager.getInstance().addMessageToType2(bean);
        } else if (chatType == 3) {
            DataManager.getInstance().addMessageToType3(bean);
        }
        // Cleared after the handoff, so an empty field next time triggers the toast again.
        inputEdit.setText("");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both login helpers get every result so each can handle its own request.
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        // The installer's answer, as on the home: the offer turns to its claim once the offered
        // game is the last installed app.
        if (requestCode == ApkInstaller.INSTALL_REQUEST_CODE && downloadDialog != null) {
            PackageInfo info = ResourceUtils.getLastInstalledPackage();
            // The claim state shows only when the last installed package equals the offered
            // package name.
            if (info != null && info.packageName.equals(AppState.downloadInfo.getData().getPackage_name())) {
                downloadDialog.showInstalledState();
            }
            loadingDialog.dismiss();
        }
    }
}
