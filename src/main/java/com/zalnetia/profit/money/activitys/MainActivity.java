/*
 * Runs the app's main screen: a splash and loading phase, then a tabbed home of fragments in a
 * ViewPager, with draggable floating entries, reward dialogs and a coin-flying animation. onCreate
 * resets the daily counters, collects device info, picks the channel, inflates the views and may
 * start a splash countdown. When that countdown finishes and AdHelper.splashFinished is set, it
 * calls hideSplash, which shows the home logic and starts the heartbeat. The tabs and floats are
 * built only on the first TYPE_REFRESH_COIN event in onEvent, so methods that touch them depend on
 * that event having arrived. State is shared through static AppState fields and the SettingsStore
 * and CounterStore preferences, and other code drives this screen by posting BusEvent types.
 */
package com.zalnetia.profit.money.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.orhanobut.logger.Logger;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.ViewPagerFragmentAdapter;
import com.zalnetia.profit.money.dialogs.AutoInviteDialog;
import com.zalnetia.profit.money.dialogs.DownloadSuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetCoin24Dialog;
import com.zalnetia.profit.money.dialogs.GetGameSpinDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.InviteFriendsDialog;
import com.zalnetia.profit.money.dialogs.LeaderboardDialog;
import com.zalnetia.profit.money.dialogs.LoadingDialog;
import com.zalnetia.profit.money.dialogs.NewPigDialog;
import com.zalnetia.profit.money.dialogs.NewUserGiftDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;
import com.zalnetia.profit.money.dialogs.TryoutWithdrawDialog;
import com.zalnetia.profit.money.entitys.AdInfoEntity;
import com.zalnetia.profit.money.entitys.ChannelBean;
import com.zalnetia.profit.money.entitys.MsgListBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;
import com.zalnetia.profit.money.fragments.GameFragment;
import com.zalnetia.profit.money.fragments.GameFragment02;
import com.zalnetia.profit.money.fragments.GameListFragment;
import com.zalnetia.profit.money.fragments.RedBagGroupFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.ApkInstaller;
import unnamed.Logger2;
import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.BusEvent.BusEventType;
import unnamed.CoinUtil;
import unnamed.CounterStore;
import unnamed.DataManager;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.FileHelper;
import unnamed.GoogleLogin;
import unnamed.ImageLoader2;
import unnamed.LevelQuestionView;
import unnamed.ListUtil;
import unnamed.FacebookLogin;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PrivacyLinkHelper;
import unnamed.RedBagAdCallback;
import unnamed.RedBagCallback;
import unnamed.RedBagResultCallback;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.TimeTracker;
import unnamed.ToastUtil;
import unnamed.SettingsStore;
import unnamed.ViewAnimUtil;
import unnamed.WordGameView;

/**
 * The instance is registered with EventBus from onCreate until onDestroy. onCreate also stores it
 * in AppState.mainActivity, and playCoinAnim reads the piggy positions back through that field.
 */
public class MainActivity extends BaseActivity {
    public FrameLayout splashContainer;
    public RelativeLayout splashLayout;
    public TextView tipsText;
    public ImageView postMsgButton;
    public TextView agreementText;
    public RelativeLayout startButton;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public ProgressBar progressBarBr;
    public ImageView logoImage;
    public ImageView gameBgImage;
    /**
     * During playCoinAnim this holds the inflated coin layout. Every child is removed when the
     * animation set ends.
     */
    public FrameLayout animRoot;//全局动画layout
    public FrameLayout contentLayout;

    public LinearLayout tabRoot;
    /**
     * initHome fills this in display order. With AppState.fullFeatures it holds five entries,
     * {tab1, tab5, tab2, tab3, tab4}; otherwise it holds only tab1. showHandTip and hideHandTip
     * read tabs[2] without a guard, so they need the five-entry form. refreshInvitePop, showRedDot
     * and setRedDotVisible catch an out-of-range index.
     */
    public RelativeLayout[] tabs;
    /**
     * Loaded from R.array.main_tab. initTabs matches these titles to tabs by index, so the array
     * needs at least as many entries as tabs has.
     */
    public String[] tabTitles;
    public LinearLayout inviteTabLayout;

    public ViewPager viewPager;
    public View bottomLine;
    public RelativeLayout bottomLayout;
    public RelativeLayout incomeNoticeLayout;//利润通知
    public LinearLayout incomeNoticeBar;//利润通知整个部分
    public ViewFlipper noticeFlipper;//利润通知滚动控件
    public MarqueeView tipsMarquee;//跑马灯

    public LoadingDialog loadingDialog;
    public DownloadSuperGetRedBagDialog downloadRedBagDialog;

    /**
     * reportHomeTime subtracts this from homeEnterTime to choose a whole-second analytics bucket.
     * onCreate and the start button both set it.
     */
    public long loadingStartTime = 0L;//进入loading的时间
    public long homeEnterTime = 0L;//进入home的时间
    /**
     * Only the first-launch branch of onCreate sets this. The start button passes it to
     * TimeTracker.record with startClickTime, so on other launches the first value is 0.
     */
    public long loadedTime = 0L;
    public long startClickTime = 0L;//点击start的时间

    public InviteFriendsDialog inviteFriendsDialog;
    public OutLoginDialog outLoginDialog;

    public HeartBeatThread heartBeatThread;
    public List<String> startTips;
    /**
     * The income message list last drawn into noticeFlipper. refreshIncomeNotice tests the current
     * list against it with containsAll, then replaces it with the current list itself rather than
     * a copy.
     */
    public List<MsgListBean.DataBean> shownNotices = new ArrayList<>();

    public PermissionHelper permissionHelper;
    public PermissionCallback permissionCallback;

    /**
     * Holds the never-ask-again flag from the latest denial in checkPermissions. That method
     * re-requests only while this flag is false.
     */
    public boolean neverAskAgain = false;
    public boolean permissionsChecked = false;
    /**
     * Guards the one-time home build in onEvent. The first TYPE_REFRESH_COIN builds the tabs and
     * floats, and later ones only refresh what exists.
     */
    public boolean firstCoinRefresh = true;

    public RelativeLayout piggyBankLayout;
    public ImageView piggyReadyIcon;
    public TextView piggyTimeText;
    public ImageView piggyHandIcon;

    /**
     * Time of the last back press that showed the exit toast. A second press less than 1000 ms
     * later exits the app.
     */
    public long lastBackTime = 0L;

    /**
     * Set when the splash countdown finishes, whether or not the splash was hidden at that moment.
     */
    public boolean splashCountdownDone = false;

    /**
     * hideSplash sets this once and never clears it. It blocks a second home build and enables the
     * double-back exit in onKeyDown.
     */
    public boolean homeShown = false;
    public boolean firstHomeTouch = true;

    /**
     * The float views are found on the first coin refresh. floatTouchListener copies their dragged
     * positions into AppState position arrays, and onResume restores some of them.
     */
    public RelativeLayout downloadFloat;

    public RelativeLayout newPiggyFloat;
    /**
     * After the first coin refresh, piggyFloat and piggyBankLayout refer to the same view.
     */
    public RelativeLayout piggyFloat;

    public RelativeLayout coin24Float;
    public CountdownView coin24Countdown;
    /**
     * refreshAdPanel returns at once while this is null.
     */
    public View adInfoPanel;

    /**
     * A main-thread handler that drives the once-per-second piggy countdown. startPiggyTimer
     * replaces it after clearing its pending callbacks, and onDestroy clears it again.
     */
    public Handler piggyTimerHandler = null;

    public View.OnTouchListener floatTouchListener;

    /**
     * The touch listener is built once here, and every float shares this one instance. Its
     * down-state fields are therefore shared too, and each ACTION_DOWN overwrites them for
     * whichever float is touched.
     */
    public MainActivity() {
        // drag and click handling for the floating entries
        floatTouchListener = new View.OnTouchListener() {
            // These fields hold the raw screen position of the finger and the view's own position
            // at ACTION_DOWN. Moves add the raw-coordinate delta to the saved view position, so
            // the view follows the finger whatever offset its parent has.
            public int downRawX;
            public int downRawY;
            public float startX;
            public float startY;
            public long downTime = 0L;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    startX = view.getX();
                    startY = view.getY();
                    downTime = System.currentTimeMillis();
                } else if (action == MotionEvent.ACTION_UP) {
                    // A tap is any release less than 100 ms after the press, however far the
                    // finger moved. A slower release after a drag only leaves the view where it
                    // was put. For example, a press at t=0 and a release at t=80 opens the action
                    // for that view's id.
                    if (System.currentTimeMillis() - downTime < 100L) {
                        // The action depends on the view id: cqg_float opens the leaderboard,
                        // new_cqg_float opens NewPigDialog and coin24_float opens the 24-hour coin
                        // dialog. Any other id is treated as the download float.
                        if (view.getId() == R.id.cqg_float) {
                            MyApplication.playSound(R.raw.click);
                            Analytics.onEvent("word_clcik_rank_icon", "", "");
                            LeaderboardDialog.newInstance().showWithRandomTag(AppState.currentActivity.getSupportFragmentManager());
                        } else if (view.getId() == R.id.new_cqg_float) {
                            NewPigDialog.newInstance().showWithRandomTag(AppState.currentActivity.getSupportFragmentManager());
                        } else if (view.getId() == R.id.coin24_float) {
                            Analytics.onEvent("word_coin24_icon_click", "", "");
                            // The countdown's remaining time is turned into seconds and stored as
                            // coin24_time, and onEvent later starts the countdown from that value
                            // times 1000. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                            int hour = coin24Countdown.getHour();
                            int minute = coin24Countdown.getMinute();
                            int second = coin24Countdown.getSecond();
                            long rTime = hour * 3600 + minute * 60 + second;
                            Logger.v("mHour=" + hour + "mMinute=" + minute + "mSecond=" + second + "rTime=" + rTime);
                            SettingsStore.getInstance().putLong("coin24_time", rTime);
                            GetCoin24Dialog dialog = GetCoin24Dialog.newInstance();
                            // When the dialog reports a reward, the amount is read from the Coin24
                            // setting, not from the callback. It is shown without the option to
                            // double it. onFail and close do nothing.
                            dialog.setListener(new RedBagAdCallback() {
                                @Override
                                public void onGet(boolean got) {
                                    int coin = SettingsStore.getInstance().getInt("Coin24", 0);
                                    GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
                                    successDialog.setRewardAmount(coin);
                                    successDialog.setDoubleRewardEnabled(false);
                                    successDialog.showWithRandomTag(getSupportFragmentManager());
                                }

                                @Override
                                public void onFail() {}

                                @Override
                                public void close() {}
                            });
                            dialog.showWithRandomTag(getSupportFragmentManager());
                        } else if (AppState.downloadInfo == null) {
                            SpellApiClient.loadDownloadInstall();
                        } else {
                            EventBus.getDefault().post(new BusEvent(BusEventType.TYPE_TOKEN_ADD));
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Example: the finger goes down at raw (100, 400) with the view at (20, 300).
                    // When the finger reaches (130, 380), the view moves to (50, 280).
                    int dx = (int) event.getRawX() - downRawX;
                    int dy = (int) event.getRawY() - downRawY;
                    view.setX(startX + dx);
                    view.setY(startY + dy);
                    // The new position is saved for each float in AppState. Any id other than the
                    // three named ones is saved as the download float's position.
                    if (view.getId() == R.id.cqg_float) {
                        AppState.piggyFloatPos[0] = piggyFloat.getX();
                        AppState.piggyFloatPos[1] = piggyFloat.getY();
                    } else if (view.getId() == R.id.new_cqg_float) {
                        AppState.newPiggyFloatPos[0] = newPiggyFloat.getX();
                        AppState.newPiggyFloatPos[1] = newPiggyFloat.getY();
                    } else if (view.getId() == R.id.coin24_float) {
                        AppState.coin24FloatPos[0] = coin24Float.getX();
                        AppState.coin24FloatPos[1] = coin24Float.getY();
                    } else {
                        AppState.downloadFloatPos[0] = downloadFloat.getX();
                        AppState.downloadFloatPos[1] = downloadFloat.getY();
                    }
                }
                // Returning true for every event keeps DOWN, MOVE and UP coming to this listener,
                // which the drag needs. It also means the floats receive no ordinary click
                // callbacks.
                return true;
            }
        };
    }

    /**
     * hideSplash calls this. It starts ad loading and asks for the install referrer, whose channel
     * is stored by onChannelResult.
     */
    public final void initAdAndChannel() {
        AdHelper.loadAds();
        ResourceUtils.fetchInstallReferrer(this, (arg1, arg2, channel, arg4) -> onChannelResult(arg1, arg2, channel, arg4));
        if (AppState.config != null) {
            boolean isOpen = AppState.config.getConfig().isTryout_open();
        }
    }

    /**
     * Runs at most once per install, because the flag is cleared before anything else. If the
     * clipboard holds the "SpellWord:" marker, the code is bound, after the new-user gift dialog
     * closes when newUserCoin is positive. Without the marker, only the gift dialog can appear,
     * and only when newUserCoin is positive.
     */
    public final void checkAutoInvite() {
        if (SettingsStore.getInstance().getBoolean("isFirstShowAutoInvite", true)) {
            SettingsStore.getInstance().putBoolean("isFirstShowAutoInvite", false);
            if (ResourceUtils.getClipboardText().contains("SpellWord:")) {
                if (SettingsStore.getInstance().getInt("newUserCoin", 0) > 0) {
                    showNewUserGift(true);
                } else {
                    autoInvite();
                }

            } else {
                if (SettingsStore.getInstance().getInt("newUserCoin", 0) > 0) {
                    showNewUserGift(false);
                }
            }
        }
    }

    /**
     * Requests every permission in AppState.permissions through PermissionHelper. When all of them
     * are granted and a recheck finds none denied, permissionsChecked is set and ad initialisation
     * starts.
     */
    public void checkPermissions() {
        Logger2.info("检查所有权限");
        permissionHelper = PermissionHelper.with(this)
                .permission(AppState.permissions);
        permissionHelper.request(permissionCallback = new PermissionCallback() {
            @Override
            public void onDenied(List<String> list, boolean never) {
                Logger2.debug("权限: 未获得 123");
                // One analytics event is sent per denied permission. A match with the first array
                // entry is reported as storage, the second as phone, and any other entry as
                // position.
                for (String permission : list) {
                    Logger2.debug("权限: 未获得，" + permission);
                    if (permission.equals(AppState.permissions[0])) {
                        MyApplication.sendUMEvent("Store_Permissions_Fail");
                    } else if (permission.equals(AppState.permissions[1])) {
                        MyApplication.sendUMEvent("Tel_Permissions_Fail");
                    } else {
                        MyApplication.sendUMEvent("Position_Permissions_Fail");
                    }
                }
                // A denial re-requests straight away unless never-ask-again is set. isNever is set
                // to true on every denial, whatever never says.
                neverAskAgain = never;
                SettingsStore.getInstance().putBoolean("isNever", true);
                if (!never) {
                    checkPermissions();
                }
            }

            @Override
            public void onGranted(List<String> list, boolean all) {
                // all is true only when every requested permission was granted. The extra isDenied
                // check verifies this again before initAds runs.
                if (all) {
                    if (PermissionHelper.isDenied(MainActivity.this, AppState.permissions)) {
                        Logger2.debug("权限: 未获得 111");
                    } else {
                        Logger2.debug("权限: 已获得，初始化游戏");
                        MyApplication.sendUMEvent("Check_Permissions_Success");
                        permissionsChecked = true;
                        initAds();//广告初始化
                    }
                }
            }
        });
    }

    public final void checkWxBind() {
        if (AppState.userInfo.isWx_bind()) {

        }
    }

    // installs the WebView provider by reflection when none has been created yet
    public static void hookWebViewProvider() {
        // Everything here goes through reflection on hidden WebViewFactory members. A missing
        // member or a failed call throws, the catch below handles it, and the factory stays
        // unchanged.
        int sdk = Build.VERSION.SDK_INT;
        try {
            @SuppressLint("PrivateApi") Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // An existing provider is left alone, so only the first call that finds none creates
            // one.
            if (sProviderInstance != null) {
                return;
            }
            Method getProviderClassMethod;
            // Above API 22 the provider class comes from getProviderClass, and on API 22 from
            // getFactoryClass. On older versions the method returns without doing anything.
            if (sdk > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdk == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            @SuppressLint("PrivateApi") Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            // The provider is built with a new WebViewDelegate made by its no-argument
            // constructor. getConstructor throws instead of returning null when no such
            // constructor exists, so that case also ends in the catch.
            Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                sProviderInstance = providerConstructor.newInstance(declaredConstructor.newInstance());
                // sProviderInstance is static, and Field.set ignores its first argument for a
                // static field, so this stores the new provider in the factory.
                field.set("sProviderInstance", sProviderInstance);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks every 500 ms for the given number of seconds. When it finishes, it records
     * splashCountdownDone and hides the splash only if AdHelper.splashFinished is already true;
     * otherwise this timer leaves the splash showing.
     */
    public final void startSplashCountdown(long seconds) {
        new CountDownTimer(seconds * 1000, 500) {
            @Override
            public void onFinish() {
                splashCountdownDone = true;
                if (AdHelper.splashFinished) {
                    hideSplash();//隐藏开屏，显示home
                }
            }

            @Override
            public void onTick(long arg0) {
                if (AdHelper.splashFinished) {
                    SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                }
            }
        }.start();
    }

    /**
     * Does nothing once AppState.inviteBound is set. The text after the marker is sent to
     * SpellApiClient.bindInviteCode. A code equal to AppState.inviteInfo's own invite code is
     * refused with a toast instead.
     */
    public final void autoInvite() {
        if (!AppState.inviteBound) {
            String yqm = ResourceUtils.getClipboardText();
            if (yqm.contains("SpellWord:")) {
                // Takes the text after the first "SpellWord:", which is 10 characters long. For
                // example, "SpellWord:AB12" gives "AB12", and so does "Hi SpellWord:AB12".
                yqm = yqm.substring(yqm.indexOf("SpellWord:") + 10, yqm.length());//提取出来邀请码
                Logger2.debug("yqm=" + yqm);
                final String finalYqm = yqm;
                // An empty remainder, for example clipboard text that ends with the marker, binds
                // nothing.
                if (!TextUtils.isEmpty(finalYqm)) {
                    if (AppState.inviteInfo != null && finalYqm.equals(AppState.inviteInfo.getInvite_code())) {
                        ToastUtil.show(getString(R.string.dot_you_code));
                        return;
                    }
                    Analytics.onEvent("word_auto_invite", "", "");
                    SpellApiClient.bindInviteCode(finalYqm, new TaskCallback() {
                        @Override
                        public void fail() {
                        }

                        @Override
                        public void success() {
                            // Only login_type "1" gets the prompt, and confirming it opens the
                            // login dialog through showOutLoginDialog, which applies the same
                            // test.
                            if (AppState.userInfo != null && AppState.userInfo.getLogin_type().equals("1")) {
                                AutoInviteDialog dialog = new AutoInviteDialog();
                                dialog.setListener(new AutoInviteDialog.AutoInviteListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        showOutLoginDialog();
                                    }
                                });
                                dialog.showWithRandomTag(getSupportFragmentManager());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the server for the in-game reward after a rewarded video. The progress shown before
     * this call is dismissed whatever the result. On success the reward dialog offers doubling,
     * and closing it runs checkGameSpin.
     */
    public final void requestGameReward() {
        SpellApiClient.receiveGetIntoRedBag(new RedBagResultCallback() {
            @Override
            public void onResult(boolean success, double coin) {
                dismissProgress();
                if (success) {
                    Analytics.onEvent("word_game_get_show", "", "");
                    GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                    dialog.setRewardAmount(coin);
                    dialog.setDoubleRewardEnabled(true);
                    dialog.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void dismiss() {
                            Analytics.onEvent("word_game_get_click_get", "", "");
                            Analytics.onEvent("word_game_get_success", "", "");
                            Analytics.onEvent("word_game_get_close", "", "");
                            checkGameSpin();
                        }
                    });
                    dialog.showWithRandomTag(getSupportFragmentManager());

                }
            }
        });
    }

    /**
     * Sets AppState.channel in priority order. The qd value from channel_file comes first, then
     * the second '#'-separated field of an installer string that contains "hbGame#", then
     * "base_channel". For example, installer "hbGame#abc" with no file value gives "abc".
     * "hbGame#" alone splits into one field and falls through to base_channel.
     */
    public final void initChannel() {
        ChannelBean bean = ChannelBean.getEntity(FileHelper.readFile(this, "channel_file"));
        String qd = "";
        if (bean != null) {
            qd = bean.getQd();
        }
        String installerPackageName = ResourceUtils.getInstallSource(this);
        String qd2 = "";
        if (!TextUtils.isEmpty(installerPackageName)) {
            if (installerPackageName.contains("hbGame#")) {
                String[] split = installerPackageName.split("#");
                if (split.length >= 2) {
                    qd2 = split[1];
                }
            }
        }

        if (!TextUtils.isEmpty(qd)) {
            AppState.channel = qd;
        } else if (!TextUtils.isEmpty(qd2)) {
            AppState.channel = qd2;
        } else {
            AppState.channel = "base_channel";
        }

    }

    /**
     * Returns the piggy float's x and y within its parent. Before the first coin refresh has found
     * the view it returns null, and playCoinAnim then aims no coins at the piggy.
     */
    public float[] getPiggyBankPosition() {
        if (piggyBankLayout == null) {
            return null;
        }
        float x = piggyBankLayout.getX();
        float y = piggyBankLayout.getY();
        return new float[]{x, y};
    }

    /**
     * Works like getPiggyBankPosition, but for the newer piggy float.
     */
    public float[] getNewPiggyBankPosition() {
        if (newPiggyFloat == null) {
            return null;
        }
        float x = newPiggyFloat.getX();
        float y = newPiggyFloat.getY();
        return new float[]{x, y};
    }

    /**
     * Installs the WebView provider, creates a throwaway WebView to read its user agent, copies
     * device details into SpellApiClient's static fields, and then destroys the view. With an
     * empty user agent, no field is filled.
     */
    public final void collectWebInfo() {
        hookWebViewProvider();
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        final String ua = webSettings.getUserAgentString();
        if (!TextUtils.isEmpty(ua)) {
            SpellApiClient.screenWidth = String.valueOf(DisplayUtil.getScreenWidth());
            SpellApiClient.screenHeight = String.valueOf(DisplayUtil.getScreenHeight());
            SpellApiClient.osName = "android";
            SpellApiClient.deviceModel = Build.MODEL;
            SpellApiClient.osVersion = Build.VERSION.RELEASE;
            SpellApiClient.webkitVersion = "";
            // webkitVersion is the text after "Mobile Safari/", which is 14 characters long, up to
            // the next space or the end. For example, "... Mobile Safari/537.36" gives "537.36".
            // Without that text the value stays empty.
            int index = ua.indexOf("Mobile Safari/");
            Logger2.debug("web index=" + index);
            if (index >= 0) {
                index += 14;
                int end = ua.indexOf(" ", index);
                SpellApiClient.webkitVersion = ua.substring(index, end < 0 ? ua.length() : end);
            }
            Logger2.debug("web w:" + SpellApiClient.screenWidth);
            Logger2.debug("web h:" + SpellApiClient.screenHeight);
            Logger2.debug("web os:" + SpellApiClient.osName);
            Logger2.debug("web model:" + SpellApiClient.deviceModel);
            Logger2.debug("web os_ver:" + SpellApiClient.osVersion);
            Logger2.debug("web webkit:" + SpellApiClient.webkitVersion);
        }
        webView.destroy();
    }

    /**
     * Opens the feedback screen unless last_post_suggest is less than 30 s in the past. For
     * example, a stored time 20 s back shows the toast instead. This method only reads that key.
     */
    public final void openSuggest() {
        MyApplication.playSound(R.raw.click);
        long lastTime = SettingsStore.getInstance().getLong("last_post_suggest", 0L);
        if ((System.currentTimeMillis() - lastTime) < (30 * 1000)) {
            ToastUtil.show(getString(R.string.feed_back_up_re));
        } else {
            MyApplication.sendUMEvent("Show_Suggest");
            Intent intent = new Intent(this, SuggestActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The ad manager's completion callback goes to onAdsInitialized. onCreate, the start button
     * and the permission grant all call this, so it can run more than once in one launch.
     */
    public void initAds() {
        AdManager.getInstance().init(this, () -> {
            onAdsInitialized();
        });
    }

    /**
     * Must run after setContentView and after startTips is loaded, because it starts the marquee
     * with that list. The country, taken from settings with the device locale as default, picks
     * the logo and background. BR and ID each have their own logo, and only BR has its own
     * background.
     */
    public final void initViews() {
        tipsMarquee = findViewById(R.id.marqueeView);
        tipsMarquee.startWithList(startTips);
        animRoot = findViewById(R.id.hb_anim_root);
        splashContainer = findViewById(R.id.splash_fl);
        splashLayout = findViewById(R.id.splashRl);
        splashLayout.setOnClickListener(v -> onSplashClick(v));
        tipsText = findViewById(R.id.tipsTv);
        postMsgButton = findViewById(R.id.post_msg);
        postMsgButton.setOnClickListener(view -> onPostMsgClick(view));

        splashLayout.setVisibility(View.VISIBLE);//显示开机界面
        tipsText.setText(getString(R.string.loading));
        logoImage = findViewById(R.id.iv_icon);
        gameBgImage = findViewById(R.id.iv_game_bg);
        String code = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (code.equals("BR")) {
            logoImage.setBackgroundResource(R.mipmap.mian_cer_logo_br);
            gameBgImage.setBackgroundResource(R.mipmap.game_bg_br);
        } else if (code.equals("ID")) {
            logoImage.setBackgroundResource(R.mipmap.mian_cer_logo_id);
            gameBgImage.setBackgroundResource(R.mipmap.game_bg);
        } else {
            logoImage.setBackgroundResource(R.mipmap.mian_top_wordle);
            gameBgImage.setBackgroundResource(R.mipmap.game_bg);
        }
        agreementText = findViewById(R.id.tv_bom_xy);
        startButton = findViewById(R.id.but_start);
        progressLayout = findViewById(R.id.rl_pos);
        progressBar = findViewById(R.id.my_progress);
        progressBarBr = findViewById(R.id.my_progress02);
        // The click repeats the loading-entry steps that onCreate performs: it hides the button
        // and agreement, shows the progress bar (progressBarBr for BR), and starts ads, the
        // daily-live report and the token fetch.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStartTime = System.currentTimeMillis();//记录开始进入loading时间，准备进入home
                startClickTime = System.currentTimeMillis();
                // TimeTracker receives the moment loading finished and the moment of the click. On
                // launches where loadedTime was never set, the first value is 0.
                TimeTracker.record(loadedTime, startClickTime);
                Analytics.onEvent("word_click_start", "", "");
                Analytics.onEvent("word_in_loading", "", "");
                agreementText.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                tipsMarquee.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                if (code.equals("BR")) {
                    progressBar.setVisibility(View.GONE);
                    progressBarBr.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBarBr.setVisibility(View.GONE);
                }
                MyApplication.sendUMEvent("Check_Permissions_Success");
                permissionsChecked = true;
                initAds();//广告初始化
                SpellApiClient.reportDayLive();
                SpellApiClient.fetchToken();
            }
        });
    }

    /**
     * Results go to both login helpers before the request code is checked. Request 1025 reruns the
     * permission request. A return from ApkInstaller's install request checks the newest package
     * on a new thread, and checkInstalledGame posts its own view work back to the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("onActivityResult:" + requestCode + " - " + resultCode);
        switch (requestCode) {
            case 1025:
                checkPermissions();
                break;

            case ApkInstaller.INSTALL_REQUEST_CODE:
                new Thread(this::checkInstalledGame).start();
                break;
            default:
                break;
        }
    }

    /**
     * The order of steps matters: the daily reset and EventBus registration come first; tabTitles
     * and startTips load before initViews; setContentView comes before initViews; and the splash
     * ad is shown once its container exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isSameDay = false;
        long time = SettingsStore.getInstance().getLong("homeDayTime", 0L);
        // Daily counters reset only when the stored homeDayTime is not today. It is rewritten on
        // every launch, so the reset happens on the first launch of each day. It is kept apart from
        // StartActivity's dayTime, which is already today's when the home opens.
        if (DateUtils.isToday(time)) {
            isSameDay = true;
        }
        if (!isSameDay) {//不是同一天
            SettingsStore.getInstance().putInt("WatchRewardNumber", 0);
            SettingsStore.getInstance().putInt("LimitRewardNumber", 0);
            SettingsStore.getInstance().putInt("admobNum", 0);
            SettingsStore.getInstance().putBoolean("isFirstShowTopRank", true);
            // One of six values is picked with equal chance. 100 appears twice, so it comes up 2
            // times in 6.
            int[] number = {50, 80, 100, 200, 500, 100};
            Random r = new Random();
            int index = r.nextInt(6);
            SettingsStore.getInstance().putInt("randomRankNum", number[index]);

            // checkGameSpin reads playCountKey, KEY_SLOT_EXTRA_SPINS and gameSpinShowKey, so
            // zeroing them here restarts its daily cap. GameTime, which checkGameSpin also reads,
            // stays as it is.
            CounterStore.getInstance().putInt("playGameNum", 0);
            CounterStore.getInstance().putInt(AppState.playCountKey, 0);
            CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, 0);
            CounterStore.getInstance().putInt(AppState.gameSpinShowKey, 0);
        } else {
            SettingsStore.getInstance().putBoolean("isFirstShowTopRank", false);
        }
        SettingsStore.getInstance().putLong("homeDayTime", System.currentTimeMillis());

        // lastShowAdmobTime goes back to 0 on every launch, not just on a new day.
        SettingsStore.getInstance().putLong("lastShowAdmobTime", 0L);

        // Paired with unregister at the end of onDestroy. onEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);

        // FacebookLogin starts with a callback that only shows a toast on failure.
        // onActivityResult forwards results to it so the flow can finish.
        FacebookLogin.getInstance().login(this, new FacebookLogin.LoginCallback() {
            @Override
            public void onSuccess() {}

            @Override
            public void onFail() {
                ToastUtil.show(MyApplication.getInstance().getString(R.string.login_fail));
            }

            @Override
            public void onCancel() {}
        });
        GoogleLogin.getInstance().init(this);


        Resources res = getResources();
        tabTitles = res.getStringArray(R.array.main_tab);
        startTips = Arrays.asList(res.getStringArray(R.array.start_tips));
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        // Other code reaches this instance through AppState.mainActivity, and playCoinAnim calls
        // the piggy position getters through it.
        AppState.mainActivity = this;
        MyApplication.sendUMEvent("Splash");
        // collectWebInfo builds and destroys its own WebView, so it can run before setContentView.
        collectWebInfo();//收集webview的全局device信息。存储在SpellApiClient中
        initChannel();
        setContentView(R.layout.activity_main);
        initViews();//初始化view
        AdHelper.showSplash(splashContainer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both branches do the same loading-entry work and hide the start button. Only the
        // first-launch branch records loadedTime and clears isFirst.
        if (SettingsStore.getInstance().getBoolean("isFirst", true)) {
            Logger2.debug("首次进入游戏");
            String code1 = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
            agreementText.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            tipsMarquee.setVisibility(View.VISIBLE);
            if (code1.equals("BR")) {
                progressBar.setVisibility(View.GONE);
                progressBarBr.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBarBr.setVisibility(View.GONE);
            }
            progressLayout.setVisibility(View.VISIBLE);
            // Only BR, ID, TH, MY and PH start the 8 s countdown. For any other country no
            // countdown runs, so this method never reaches hideSplash through it.
            if (code1.equals("BR")) {
                startSplashCountdown(8);
            } else if (code1.equals("ID")) {
                startSplashCountdown(8);
            } else if (code1.equals("TH") || code1.equals("MY") || code1.equals("PH")) {
                startSplashCountdown(8);
            }
            loadingStartTime = System.currentTimeMillis();//记录开始进入loading时间，准备进入home
            Analytics.onEvent("word_in_loading", "", "");
            MyApplication.sendUMEvent("Check_Permissions_Success");
            permissionsChecked = true;
            initAds();//广告初始化
            SpellApiClient.reportDayLive();
            SpellApiClient.fetchToken();
            loadedTime = System.currentTimeMillis();
            SettingsStore.getInstance().putBoolean("isFirst", false);
        } else {
            String code1 = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
            if (code1.equals("BR")) {
                startSplashCountdown(8);
            } else if (code1.equals("ID")) {
                startSplashCountdown(8);
            } else if (code1.equals("TH") || code1.equals("MY") || code1.equals("PH")) {
                startSplashCountdown(8);
            }
            loadingStartTime = System.currentTimeMillis();//记录开始进入loading时间，准备进入home
            Analytics.onEvent("word_in_loading", "", "");
            MyApplication.sendUMEvent("Check_Permissions_Success");
            permissionsChecked = true;
            initAds();//广告初始化
            SpellApiClient.reportDayLive();
            SpellApiClient.fetchToken();
            agreementText.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            tipsMarquee.setVisibility(View.VISIBLE);
            if (code1.equals("BR")) {
                progressBar.setVisibility(View.GONE);
                progressBarBr.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBarBr.setVisibility(View.GONE);
            }
            progressLayout.setVisibility(View.VISIBLE);
        }

        // The privacy keyword is highlighted inside the agreement text. The link listener opens
        // the policy page through a chooser when some app can view it, and shows a bad-link toast
        // otherwise.
        PrivacyLinkHelper privacyLinkHelper = new PrivacyLinkHelper();
        PrivacyLinkHelper.setHighlightText(getString(R.string.privacy_agreement_main), getString(R.string.privacy_key_word), getResources().getColor(R.color.red), agreementText);
        privacyLinkHelper.setListener(new PrivacyLinkHelper.PrivacyLinkListener() {
            @Override
            public void onLinkClick() {
                Analytics.onEvent("word_click_yszc", "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                intent.setData(Uri.parse("https://docs.example/document/privacy-policy"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.resolveActivity(getPackageManager());
                    startActivity(Intent.createChooser(intent, getString(R.string.select_browser)));
                } else {
                    ToastUtil.show(context.getString(R.string.bad_link));
                }
            }
        });

        // The heartbeat thread starts at construction, but it posts nothing until hideSplash calls
        // scheduleBeat.
        heartBeatThread = new HeartBeatThread();
    }

    /**
     * The install referrer callback ends here. Only the third value, the channel, is kept, both in
     * AppState.referrerChannel and in DataManager.
     */
    public static void onChannelResult(String i, String i2, String qd, String qdpp) {
        AppState.referrerChannel = qd;
        DataManager.getInstance().setChannel(qd);
    }

    /**
     * Runs on the main thread for each BusEvent and branches on its type. Each type has at most
     * one branch, and types without a branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // The first TYPE_REFRESH_COIN builds the home tabs and finds, wires and shows the floats.
        // refreshPiggyBank runs before that build, so on the first event it still finds its views
        // null and does nothing.
        if (event.getType() == BusEventType.TYPE_REFRESH_COIN) {
            refreshPiggyBank();
            if (firstCoinRefresh) {
                firstCoinRefresh = false;
                showHomeTabs();
                coin24Float = findViewById(R.id.coin24_float);
                coin24Countdown = findViewById(R.id.coin24_countdown);
                // The touch handler stores coin24_time in seconds, so it is multiplied by 1000
                // here. With no stored value, the countdown starts from 0.
                coin24Countdown.start(SettingsStore.getInstance().getLong("coin24_time", 0) * 1000);
                coin24Float.setOnTouchListener(floatTouchListener);
                coin24Float.setVisibility(View.VISIBLE);
                piggyFloat = findViewById(R.id.cqg_float);
                piggyBankLayout = piggyFloat;
                piggyReadyIcon = findViewById(R.id.piggy_icon);
                piggyTimeText = findViewById(R.id.piggy_answer_tv);
                piggyHandIcon = findViewById(R.id.piggy_hand);
                newPiggyFloat = findViewById(R.id.new_cqg_float);
                downloadFloat = findViewById(R.id.red_bag_float);
                piggyFloat.setOnTouchListener(floatTouchListener);
                newPiggyFloat.setOnTouchListener(floatTouchListener);
                downloadFloat.setOnTouchListener(floatTouchListener);
                piggyFloat.setVisibility(View.VISIBLE);
                newPiggyFloat.setVisibility(View.VISIBLE);
                downloadFloat.setVisibility(View.VISIBLE);
            }
            refreshInvitePop();
        } else if (event.getType() == BusEventType.TYPE_GET_REDBAG) {
            // The coin animation plays only when AppState.showCoinAnim is set and this activity is
            // the current one. playCoinAnim clears the flag, so one set flag gives one animation.
            if (AppState.showCoinAnim && (AppState.currentActivity) == this) {
                // Once the score reaches 3000, the first pass through this branch clears
                // auto_show_withdraw, and later passes skip this block.
                if (AppState.userInfo != null && AppState.userInfo.getScore() >= 3000 && SettingsStore.getInstance().getBoolean("auto_show_withdraw", true)) {
                    SettingsStore.getInstance().putBoolean("auto_show_withdraw", false);
                    if (AppState.userInfo != null) {
                        boolean isShowGg = AppState.fullFeatures;
                    }
                }
                Logger2.debug("Mainactivity playAnim");
                playCoinAnim();
            }
        } else if (event.getType() == BusEventType.TYPE_LOGIN_SUCCESS) {
            // A successful login closes the login prompt if it is showing.
            if (outLoginDialog != null && outLoginDialog.isAdded()) {
                outLoginDialog.dismiss();
            }
            if (permissionsChecked) {
                if (AppState.config != null) {
                    boolean isOpen = AppState.config.getConfig().isTryout_open();
                }
            }
        } else if (event.getType() == BusEventType.TYPE_TOKEN_ADD) {
            // showDownloadRedBagDialog reads AppState.config, so this event needs the config
            // loaded.
            showDownloadRedBagDialog();
        } else if (event.getType() == BusEventType.TYPE_AUTO_VERIFY_SUCCESS) {
            checkWxBind();
        } else if (event.getType() == BusEventType.TYPE_UPDATE_REFER_NUM) {
            refreshAdPanel();
        } else if (event.getType() == BusEventType.TYPE_GET_ADMOB_GAME_GET) {
            AdHelper.showRewardVideo(this, new AdCallback() {
                @Override
                public void show() {
                }

                @Override
                public void onReward() {
                }
            });
        } else if (event.getType() == BusEventType.TYPE_REFRESH_AD_SWITCH) {
            boolean adSwitch = AppState.adSwitch;
        } else if (event.getType() == BusEventType.TYPE_REFRESH_HOME_TAB) {
            refreshIncomeNotice();
        } else if (event.getType() == BusEventType.TYPE_LOGOUT) {
            // The prompt closes first, and onLogout runs only while the window's decor view is
            // visible.
            if (outLoginDialog != null && outLoginDialog.isAdded()) {
                outLoginDialog.dismiss();
            }
            if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                onLogout();
            }
        } else if (event.getType() == BusEventType.TYPE_GUIDE) {
            showHandTip();
        } else if (event.getType() == BusEventType.TYPE_GUIDE_01) {
            onGuideStep();
        } else if (event.getType() == BusEventType.TYPE_RANK_BUBBLE_PLAY_ANIM) {
            refreshInvitePop();
        } else if (event.getType() == BusEventType.TYPE_GET_PIG_IN_SUCCESS) {
        } else if (event.getType() == BusEventType.TYPE_REFRESH_TASK_NUM) {
            // The event data must be an Integer progress value. Any other type throws
            // ClassCastException, which is caught and ignored. progressBar is used whenever
            // progressBarBr is set, and initViews sets both.
            try {
                if (progressBarBr != null) {
                    new StringBuilder().append((Integer) event.getData()).append("");
                    progressBarBr.setProgress((Integer) event.getData());
                    progressBar.setProgress((Integer) event.getData());
                }
            } catch (Exception e) {

            }

        } else if (event.getType() == BusEventType.TYPE_REMOVE_HOME_TIPS) {
            removeCoin24Float();
        } else if (event.getType() == BusEventType.TYPE_GET_ADMOB_GAME_GIVEUP) {
        } else if (event.getType() == BusEventType.TYPE_GET_PLAY_GAME_GET) {
            // With full features, the reward video plays only when MyApplication's rewarded-ad
            // manager reports it is ready. Otherwise checkGameSpin runs at once, and no reward is
            // requested.
            if (AppState.fullFeatures) {
                if (!MyApplication.appLovinManager.isRewardedReady()) {
                    checkGameSpin();
                } else {
                    AdHelper.showRewardVideo(this, new AdCallback() {
                        @Override
                        public void show() {
                        }

                        @Override
                        public void onReward() {
                            // showProgress is paired with dismissProgress in requestGameReward's
                            // result callback.
                            showProgress();
                            Analytics.onEvent("play_game_show_get", "", "");
                            Analytics.onEvent("play_game_get", "", "");
                            requestGameReward();
                        }
                    });
                }
            }

        } else if (event.getType() == BusEventType.TYPE_GO_BALANCE) {
            // selectTab treats position 1 as a page, so this colours the tab at index 1 and moves
            // the pager to page 1.
            selectTab(1);
        }
    }

    //改变红点
    public void showRedDot(int index, String num) {
        // Sets the badge text on tabs[index] and shows it, and the badge at index 1 also swings.
        // An index past the end, such as 3 when only one tab exists, throws; the exception is
        // caught and printed.
        if (tabs == null) return;
        if (tabs.length == 0) return;
        try {
            TextView red_tv = tabs[index].findViewById(R.id.red_tv);
            red_tv.setText(num);
            red_tv.setVisibility(View.VISIBLE);
            if (index == 1) {
                ViewAnimUtil.swing(red_tv, -10f, 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showHandTip() {
        // Reads tabs[2], so it needs the five-entry tabs of full features. TYPE_GUIDE calls it and
        // hideHandTip undoes it.
        ImageView iv_tx_hand = tabs[2].findViewById(R.id.iv_tx_hand);
        iv_tx_hand.setVisibility(View.VISIBLE);
        ViewAnimUtil.startScaleAnim(iv_tx_hand, 1f, 1.2f, 1000L);
    }

    /**
     * hideSplash runs this on launches after the first invite check. When the user's country flag
     * is open, it shows the invite dialog (full features only), swings the pop on tabs[2] and
     * refreshes the invite pop. Any exception, such as tabs not being built yet, is swallowed.
     */
    public final void checkCountryPop() {
        try {
            if (AppState.userInfo != null) {
                if (AppState.userInfo.isIs_open_country()) {
                    if (AppState.fullFeatures) {
                        showInviteDialog();
                    }

                    if (tabs == null) return;
                    if (tabs.length == 0) return;
                    RelativeLayout rl_pop = tabs[2].findViewById(R.id.rl_pop);
                    ViewAnimUtil.swing(rl_pop, -5f, 1000L);

                    refreshInvitePop();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Rebuilds the income flipper from AppState.incomeMessages. Existing rows are cleared when the
     * list became empty, and then the layout is hidden, or when the list no longer holds every
     * notice shown before. A non-empty list is then always re-inflated, one row per message.
     */
    public final void refreshIncomeNotice() {
        try {
            if (noticeFlipper.getChildCount() > 0) {
                if (AppState.incomeMessages == null || ListUtil.isEmpty(AppState.incomeMessages.getData())) {
                    noticeFlipper.removeAllViews();
                    noticeFlipper.stopFlipping();
                    incomeNoticeLayout.setVisibility(View.GONE);
                } else {
                    if (!AppState.incomeMessages.getData().containsAll(shownNotices)) {
                        noticeFlipper.removeAllViews();
                        noticeFlipper.setVisibility(View.GONE);
                    }
                }
            }

            if (AppState.incomeMessages != null) {
                if (!ListUtil.isEmpty(AppState.incomeMessages.getData())) {
                    incomeNoticeLayout.setVisibility(View.VISIBLE);
                    // The flag is set only after this check, so the analytics event fires from the
                    // second non-empty refresh onward.
                    if (SettingsStore.getInstance().getBoolean("haveShowNotic", false)) {
                        Analytics.onEvent("word_intive_get_noc", "", "");
                    }
                    SettingsStore.getInstance().putBoolean("haveShowNotic", true);
                    noticeFlipper.removeAllViews();
                    for (MsgListBean.DataBean i : AppState.incomeMessages.getData()) {
                        View view = View.inflate(this, R.layout.item_viewflipper, null);
                        CircleImageView civ_notice_head = view.findViewById(R.id.civ_notice_head);
                        TextView tv_invite = view.findViewById(R.id.tv_notice_name);
                        TextView tv_get_coin_num = view.findViewById(R.id.tv_get_coin_num);
                        tv_invite.setText(i.getNick_name() + ":");
                        ImageView iv_icon_mj = view.findViewById(R.id.iv_icon_mj);
                        iv_icon_mj.setBackgroundResource(ResourceUtils.getIconRes(0));
                        ImageLoader2.load(this, civ_notice_head, i.getAvatar_url());
                        // The amount shown is CoinUtil.multiply of the message amount and the
                        // user's coin multiple, truncated to int. A null userInfo or an amount
                        // that does not parse throws, and the catch at the end handles it.
                        tv_get_coin_num.setText("" + (int) CoinUtil.multiply(Double.parseDouble(i.getAmount()), AppState.userInfo.getCoin_multiple()));
                        noticeFlipper.addView(view);
                    }
                    shownNotices = AppState.incomeMessages.getData();
                }
            }
            // The flipper is made visible at the end even when no row was added.
            noticeFlipper.setVisibility(View.VISIBLE);
            new StringBuilder().append("").append(noticeFlipper.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * needToPaste chains autoInvite to the dismissal of the gift dialog, so the invite code is
     * bound only after the gift has been seen.
     */
    public final void showNewUserGift(boolean needToPaste) {
        BaseDialogFragment dialog = NewUserGiftDialog.newInstance();
        dialog.setOnDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                if (needToPaste) {
                    autoInvite();
                }
            }
        });
        dialog.showWithRandomTag(getSupportFragmentManager());
    }

    public void onLogout() {
    }

    //登出提示
    public void showOutLoginDialog() {
        // Shown only when userInfo is null or login_type is "1". The dialog is created on first
        // use and reused afterwards, and its listener signs in through GoogleLogin or
        // FacebookLogin.
        if (AppState.userInfo != null && !AppState.userInfo.getLogin_type().equals("1")) {
            return;
        }
        if (outLoginDialog == null) {
            outLoginDialog = new OutLoginDialog();
            outLoginDialog.setListener(new OutLoginDialog.OutLoginListener() {
                @Override
                public void onGoogleLogin() {
                    GoogleLogin.getInstance().signIn();
                }

                @Override
                public void onLoginClose() {
                    outLoginDialog.dismiss();
                }

                @Override
                public void onFacebookLogin() {
                    FacebookLogin.getInstance().login();
                }
            });
        }
        outLoginDialog.showWithRandomTag(getSupportFragmentManager());
    }

    public void onGuideStep() {

    }

    public final void showHomeTabs() {
        initHome();
    }

    /**
     * Grants extra spins once the day's play count reaches AppState.playGameTarget. It grants one
     * spin per AppState.spinMinutes of recorded play, capped so the day's extra spins never exceed
     * AppState.maxGameSpin. The spin counter and the shown counter grow by the same amount, and a
     * dialog reports the grant.
     */
    public final void checkGameSpin() {
        Logger.v("开始检测是否增加次数");
        if (CounterStore.getInstance().getInt(AppState.playCountKey) >= AppState.playGameTarget) {
            Logger.v("可以增加次数");
            long gameTime = CounterStore.getInstance().getLong("GameTime");//获取记录的游戏时长
            // The whole stored play time counts. For example, 4,500,000 ms (75 minutes) gives
            // mMin 75.
            Long mMin = gameTime / (1000 * 60);//游戏总分钟数
            Logger.v("玩游戏时间==" + mMin);
            if (mMin >= AppState.spinMinutes) {
                // Example: 75 minutes with spinMinutes 20 gives 3. With 2 already granted and
                // maxGameSpin 4, the cap cuts this to 2, which makes 4 in all. Each call counts
                // from the total minutes again, so repeated calls keep adding until the cap is
                // reached.
                int trueNum = (int) (mMin / AppState.spinMinutes);//增加多少次
                int gameTimes = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);
                int gameTimesShow = CounterStore.getInstance().getInt(AppState.gameSpinShowKey);
                if (gameTimes < AppState.maxGameSpin) {
                    if (trueNum + gameTimes > AppState.maxGameSpin) {//如果加上满足条件的数量超出限制
                        trueNum = AppState.maxGameSpin - gameTimes;//要增加的次数=最大限度-原有次数
                    }
                    Logger.v("应该添加的次数trueNum==" + trueNum);
                    Logger.v("应该添加的次数MyConfig.gameSpin==" + gameTimes + trueNum);
                    Logger.v("应该添加的次数MyConfig.gameSpinShow==" + gameTimesShow + trueNum);
                    CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, (gameTimes + trueNum));
                    CounterStore.getInstance().putInt(AppState.gameSpinShowKey, (gameTimesShow + trueNum));
                    //弹窗显示
                    GetGameSpinDialog.newInstance(trueNum).addToManager(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Needs AppState.config itself to be non-null. Withdraw opens the tryout withdraw dialog.
     * Download shows a loading dialog, then installs an apk already downloaded or downloads the
     * offered game. checkInstalledGame's UI helpers close the loading dialog after the install
     * request returns.
     */
    public final void showDownloadRedBagDialog() {
        if (AppState.config.getConfig() != null) {
            downloadRedBagDialog = DownloadSuperGetRedBagDialog.newInstance();
            downloadRedBagDialog.setListener(new RedBagCallback() {
                @Override
                public void onWithdraw() {
                    TryoutWithdrawDialog.newInstance().showWithRandomTag(getSupportFragmentManager());
                }

                @Override
                public void onDownload() {
                    loadingDialog = LoadingDialog.getInstance();
                    loadingDialog.showWithRandomTag(getSupportFragmentManager());
                    // AppState.downloadInfo must already be loaded. The touch handler loads it
                    // first when it is null, instead of posting TYPE_TOKEN_ADD.
                    if (AppState.downloadInfo.isHadDownload()) {
                        ApkInstaller.install(context);
                    } else {
                        // The link comes from downloadInfo's data, and the saved file is the game
                        // name plus ".apk".
                        ApkInstaller.download(context, Uri.parse(AppState.downloadInfo.getData().getLink()),
                                AppState.downloadInfo.getData().getGame_name() + ".apk");
                    }
                }

                @Override
                public void close() {
                    downloadRedBagDialog.dismiss();
                }

                @Override
                public void onCheck(boolean checked) {}

                @Override
                public void onOpen() {}
            });
            downloadRedBagDialog.showWithRandomTag(getSupportFragmentManager());
        }
    }

    //播放红包飞来动画
    public void playCoinAnim() {
        // The trigger flag is cleared first, so one TYPE_GET_REDBAG plays at most one animation.
        // The target icon comes from the game view, chosen by the same country list that initHome
        // uses to pick the game fragment.
        AppState.showCoinAnim = false;
        View view = null;
        String code = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (code.equals("JP") || code.equals("TH") || code.equals("MY") || code.equals("IN") || code.equals("VN")) {
            LevelQuestionView view0 = LevelQuestionView.getInstance();
            view = view0.getHbView();//存钱罐图标
        } else {
            WordGameView view0 = WordGameView.getInstance();
            view = view0.getHbView();//存钱罐图标
        }

        // With no target view, no coin layout is added and no end event is posted.
        if (view == null) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取存钱罐图标的位置
        Logger2.debug("目标的位置：x=" + location[0] + " y=" + location[1]);
        // Window coordinates become translations relative to half the screen size, with a 10 dp
        // nudge. For example, on a 1080×1920 screen an icon at (900, 300) gives endX = -540 + 900
        // + dp2px(10) and endY = -960 + 300 - dp2px(10).
        float endX = -DisplayUtil.getScreenWidth() / 2 + location[0] + DisplayUtil.dp2px(10f);
        float endY = -DisplayUtil.getScreenHeight() / 2 + location[1] - DisplayUtil.dp2px(10f);
        Logger2.debug("目标位置：" + "x=" + endX + " y=" + endY);
        Logger2.debug("目标左边距：" + view.getLeft());
        Logger2.debug("获取的屏幕宽高：宽=" + DisplayUtil.getScreenWidth() + " 高=" + DisplayUtil.getScreenHeight());
        // Each child of the layout from ResourceUtils.getIconRes(3) is one coin. The layout is
        // added to fill the whole of animRoot.
        RelativeLayout view2 = (RelativeLayout) LayoutInflater.from(this).inflate(ResourceUtils.getIconRes(3), null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        animRoot.addView(view2, layoutParams);
        float endX2 = 0;//金币飞行的终点x
        float endY2 = 0;//金币飞行的终点y
        int count = 0;//飞向存钱罐的金币个数
        float[] piggyPos = AppState.mainActivity.getPiggyBankPosition();
        if (piggyPos != null) {
            Logger2.debug("存钱罐目标的位置：x=" + piggyPos[0] + " y=" + piggyPos[1]);
            // When the piggy float exists, the first three coins fly to it, and every other coin
            // flies to the game icon target.
            endX2 = piggyPos[0] - DisplayUtil.getScreenWidth() / 2;
            endY2 = piggyPos[1] - DisplayUtil.getScreenHeight() / 2;
            count = 3;
        }
        float[] newPiggyPos = AppState.mainActivity.getNewPiggyBankPosition();
        if (newPiggyPos != null) {
            Logger2.debug("新存钱罐目标的位置：x=" + newPiggyPos[0] + " y=" + newPiggyPos[1]);
            float endX3 = newPiggyPos[0] - DisplayUtil.getScreenWidth() / 2;
            float endY3 = newPiggyPos[1] - DisplayUtil.getScreenHeight() / 2;
        }
        //金币个数
        int NUM = view2.getChildCount();
        int len = DisplayUtil.getScreenWidth() / 3;
        // Example with 12 coins: part is 3. Indexes 0–3 and 7–8 spread right and the rest left;
        // 0–6 spread down and 7–11 up. Each moves a random distance of up to a third of the screen
        // width. With fewer than 4 coins, part is 0 and only index 0 goes right.
        int part = NUM / 4;
        List<Float> transXList1 = new ArrayList<>();
        List<Float> transYList1 = new ArrayList<>();
        List<Float> transXList2 = new ArrayList<>();
        List<Float> transYList2 = new ArrayList<>();
        for (int i = 0; i < NUM; i++) {
            // x direction by quarter, y direction by upper or lower half
            int sign = ((i <= part) || (i > part * 2 && i < part * 3)) ? 1 : 0;
            double range = len;
            float transX = (float) ((sign != 0 ? 1.0f : -1.0f) * (Math.random() * range));
            float transY = (float) ((i <= NUM / 2 ? 1.0f : -1.0f) * (Math.random() * range));

            transXList1.add(transX);
            transYList1.add(transY);
            if (i < count) {
                transXList2.add(endX2);
                transYList2.add(endY2);
            } else {
                transXList2.add(endX);
                transYList2.add(endY);
            }
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(1000);//扩张速度
        valueAnimator.addUpdateListener(animation -> spreadCoins(NUM, transXList1, transYList1, view2, animation));

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator2.setInterpolator(new AccelerateInterpolator());
        valueAnimator2.setDuration(600);//飞动速度
        valueAnimator2.addUpdateListener(animation -> flyCoins(NUM, transXList1, transXList2, transYList1, transYList2, view2, animation));


        // The 1000 ms decelerating spread runs before the 600 ms accelerating flight. The end
        // listener is added after start, and it still fires, since the end comes on a later frame.
        AnimatorSet set = new AnimatorSet();
        set.play(valueAnimator).before(valueAnimator2);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end, animRoot loses all of its children, not only this coin layout, and
                // then TYPE_REDBAG_RIGHT_AWAY_VIDEO is posted.
                animRoot.removeAllViews();
                EventBus.getDefault().post(new BusEvent(BusEventType.TYPE_REDBAG_RIGHT_AWAY_VIDEO));
            }
        });
    }

    /**
     * Moves coin i from its place toward its spread point in step with the animated fraction,
     * growing from 0.8 to 1.0 scale. For example, fraction 0.5 with spread x 200 gives x 100 and
     * scale 0.9. Both lists and the layout need at least count entries.
     */
    public static void spreadCoins(int count, List<Float> transXList, List<Float> transYList, RelativeLayout layout, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        for (int i = 0; i < count; i++) {
            float transX = transXList.get(i) * fraction;
            float transY = transYList.get(i) * fraction;
            float scale = 0.2f * fraction + 0.8f;
            View child = layout.getChildAt(i);
            child.setTranslationX(transX);
            child.setTranslationY(transY);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Moves each coin in a straight line from its spread point to its target while it shrinks from
     * 1 to 0. For example, at fraction 0.25 with start 100 and end -300, x is 100 + (-400 × 0.25)
     * = 0 and scale is 0.75.
     */
    public static void flyCoins(int count, List<Float> startXList, List<Float> endXList, List<Float> startYList,
            List<Float> endYList, RelativeLayout layout, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        for (int i = 0; i < count; i++) {
            float transX = startXList.get(i) + (endXList.get(i) - startXList.get(i)) * fraction;
            float transY = startYList.get(i) + (endYList.get(i) - startYList.get(i)) * fraction;
            float scale = 1.0f - fraction;
            View child = layout.getChildAt(i);
            child.setTranslationX(transX);
            child.setTranslationY(transY);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }


    /**
     * Needs the piggy views found on the first coin refresh, and does nothing before then. A
     * positive piggy wallet shows the ready icon, the ready text and a pulsing hand. Otherwise it
     * shows the time left and restarts the countdown timer.
     */
    public void refreshPiggyBank() {
        if (piggyReadyIcon != null && piggyTimeText != null && piggyHandIcon != null) {
            boolean hasCoin = false;
            if (AppState.userInfo != null) {
                if (AppState.userInfo.getPiggy_wallet() > 0) {
                    hasCoin = true;
                }
            }
            piggyReadyIcon.setVisibility(hasCoin ? View.VISIBLE : View.GONE);
            piggyTimeText.setText(hasCoin ? getString(R.string.answer_klq) : DateUtils.getTimeLeft());
            if (hasCoin) {
                piggyHandIcon.setVisibility(View.VISIBLE);
                ViewAnimUtil.startScaleAnim(piggyHandIcon, 1f, 1.2f, 1000L);
            } else {
                startPiggyTimer();
                piggyHandIcon.setVisibility(View.INVISIBLE);
            }

        }
    }

    public final void refreshInvitePop() {
        try {
            // Writes the invite reward total, scaled by the coin multiple, onto the pop of
            // tabs[3]. With fewer than four tabs, or no tabs yet, the exception is caught and
            // printed, and the icon is not set.
            RelativeLayout rl = tabs[3];
            TextView tv = rl.findViewById(R.id.tv_pop);
            ImageView iv = rl.findViewById(R.id.iv_icon);
            if (AppState.userInfo != null && AppState.inviteInfo != null) {
                tv.setText("" + (int) CoinUtil.multiply(Double.parseDouble(AppState.inviteInfo.getReward_config().getReward_total_money()), AppState.userInfo.getCoin_multiple()));
            }
            iv.setBackgroundResource(ResourceUtils.getIconRes(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single InviteFriendsDialog is created on first use and shown again on later calls.
     */
    public final void showInviteDialog() {
        Analytics.onEvent("word_invite_dialog_click_invite", "", "");
        if (inviteFriendsDialog == null) {
            inviteFriendsDialog = InviteFriendsDialog.newInstance();
        }
        inviteFriendsDialog.showWithRandomTag(getSupportFragmentManager());
    }

    /**
     * Clears any earlier timer first, so at most one is running. Each second it writes the time
     * left while the start moment is still today. After the day changes it stops updating the
     * text, but it keeps rescheduling itself while piggyTimeText exists.
     */
    public final void startPiggyTimer() {
        if (piggyTimerHandler != null) {
            piggyTimerHandler.removeCallbacksAndMessages(null);
        }
        final long startMillis = System.currentTimeMillis();
        piggyTimerHandler = new Handler();
        piggyTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (piggyTimeText != null) {
                    boolean isCurrDay = DateUtils.isToday(startMillis);
                    if (isCurrDay) {
                        piggyTimeText.setText(DateUtils.getTimeLeft());
                    } else {
                        if (AppState.userInfo != null) {
                            AppState.userInfo.getPiggy_wallet().intValue();
                        }
                    }
                    piggyTimerHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Back is always consumed, so the default handling never runs, and before the home is shown
     * back does nothing. On the home, two presses less than 1000 ms apart call onExit and
     * onBackPressed, and exitApp runs 500 ms later. Presses 700 ms apart exit; presses 1200 ms
     * apart only show the toast twice.
     */
    @Override
    public boolean onKeyDown(int kCode, KeyEvent kEvent) {
        switch (kCode) {
            case KeyEvent.KEYCODE_BACK:
                if (homeShown) {
                    if (System.currentTimeMillis() - lastBackTime < 1000) {
                        MyApplication.onExit();
                        onBackPressed();
                        new Handler().postDelayed(() -> exitApp(), 500);
                    } else {
                        lastBackTime = System.currentTimeMillis();
                        ToastUtil.show(getString(R.string.click_again_back));

                    }
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(kCode, kEvent);
    }

    public final void selectTab(int pos) {
        // Positions 3 and 4 are actions, not pages. 3 opens the invite screen, and 4 shows the
        // withdraw view of the game view chosen by country. Other positions colour every tab
        // title, red for pos and black for the rest, and move the pager.
        if (pos == 3) {
            Analytics.onEvent("word_home_click_invite", "", "");
            hideHandTip();
            Intent intent = new Intent(this, InviteFriendsActivity.class);
            startActivity(intent);

            return;
        }
        if (pos == 2) {
            Analytics.onEvent("word_click_group", "", "");
        }
        if (pos == 1) {
            Analytics.onEvent("word_click_home_lost", "", "");
        }
        if (pos == 4) {
            Analytics.onEvent("word_click_xstx", "", "");
            String code = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
            if (code.equals("JP") || code.equals("TH") || code.equals("MY") || code.equals("IN") || code.equals("VN")) {
                LevelQuestionView.getInstance().showWithdraw();
            } else {
                WordGameView.getInstance().showWithdraw();
            }
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            TextView title = tabs[i].findViewById(R.id.tab_tv);
            if (i == pos) {
                title.setTextColor(ContextCompat.getColor(this, R.color.red));
            } else {
                title.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }
        // onPageSelected calls back into this method. ViewPager does not select a page again when
        // the item is already current, which stops the two calls from looping.
        viewPager.setCurrentItem(pos);

    }

    /**
     * Shows or hides the badge on tabs[index]. An index out of range is caught and printed.
     */
    public void setRedDotVisible(int index, boolean visible) {
        if (tabs == null) return;
        if (tabs.length == 0) return;
        try {
            TextView red_tv = tabs[index].findViewById(R.id.red_tv);
            red_tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTabClick(int i, View v) {
        MyApplication.playSound(R.raw.click);
        selectTab(i);
    }

    /**
     * Sends HOME_Click once per activity instance. Returning false lets the touch pass on to the
     * views underneath.
     */
    private boolean onHomeTouch(View v, MotionEvent mEvent) {
        if (firstHomeTouch) {
            MyApplication.sendUMEvent("HOME_Click");
            firstHomeTouch = false;
        }
        return false;
    }

    private void onPostMsgClick(View v) {
        openSuggest();
    }

    public static void onSplashClick(View v) {
    }

    /**
     * Runs on the thread started in onActivityResult, and every view change is posted with
     * runOnUiThread. It disables the get button, then compares the newest installed package with
     * the offered game's package name.
     */
    private void checkInstalledGame() {
        PackageInfo info = ResourceUtils.getLastInstalledPackage();
        Logger2.info("新安装在应用信息：" + info);
        DownloadSuperGetRedBagDialog dialog = downloadRedBagDialog;
        if (dialog != null) {
            runOnUiThread(() -> dialog.setGetButtonEnabled(false));
            // Requires AppState.downloadInfo to be non-null here. The package name of the last
            // installed app must match the offered game exactly.
            if (info != null && info.packageName.equals(AppState.downloadInfo.getData().getPackage_name())) {
                runOnUiThread(() -> onGameInstalled());
            } else {
                runOnUiThread(() -> onGameNotInstalled());
            }
        } else {
            runOnUiThread(() -> onNoDownloadDialog());
        }
    }

    /**
     * Needs loadingDialog, which the download dialog's onDownload sets. Unlike onNoDownloadDialog,
     * it does not check for null.
     */
    private void onGameInstalled() {
        loadingDialog.dismiss();
        downloadRedBagDialog.showInstalledState();
        downloadRedBagDialog.setGetButtonEnabled(true);
    }

    private void onGameNotInstalled() {
        loadingDialog.dismiss();
        downloadRedBagDialog.setGetButtonEnabled(true);
    }

    private void onNoDownloadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (downloadRedBagDialog != null) {
            downloadRedBagDialog.setGetButtonEnabled(true);
        }
    }

    /**
     * Inflates the tab layout into content_fl and builds the pager. The pages are the game page
     * (its fragment type depends on country), then the game list with full features, then the red
     * bag group when userInfo exists and full features are on. tabs must be set before initTabs
     * runs.
     */
    public final void initHome() {
        contentLayout = findViewById(R.id.content_fl);
        tabRoot = (LinearLayout) View.inflate(this, R.layout.main_tab_layout, null);
        contentLayout.addView(tabRoot);


        View touch_check_view = findViewById(R.id.touch_check_view);
        touch_check_view.setOnTouchListener((v, e) -> onHomeTouch(v, e));

        RelativeLayout tab1 = tabRoot.findViewById(R.id.tab1);
        RelativeLayout tab2 = tabRoot.findViewById(R.id.tab2);
        RelativeLayout tab3 = tabRoot.findViewById(R.id.tab3);
        RelativeLayout tab4 = tabRoot.findViewById(R.id.tab4);
        RelativeLayout tab5 = tabRoot.findViewById(R.id.tab5);

        if (AppState.fullFeatures) {
            tab1.setVisibility(View.VISIBLE);
            tab2.setVisibility(View.VISIBLE);
            tab3.setVisibility(View.VISIBLE);
            tab4.setVisibility(View.VISIBLE);
            tab5.setVisibility(View.VISIBLE);
            // The array order differs from the layout order: tab5 sits at index 1, so index 1 in
            // selectTab and showRedDot refers to tab5.
            tabs = new RelativeLayout[]{tab1, tab5, tab2, tab3, tab4};
        } else {
            tabs = new RelativeLayout[]{tab1};
        }
        inviteTabLayout = tabRoot.findViewById(R.id.ll_tab3);

        initTabs();
        viewPager = tabRoot.findViewById(R.id.vp);
        bottomLine = tabRoot.findViewById(R.id.v_bom);
        bottomLayout = tabRoot.findViewById(R.id.rl_bom);
        incomeNoticeLayout = tabRoot.findViewById(R.id.rl_income_notice);
        incomeNoticeBar = tabRoot.findViewById(R.id.ll_income_notice);
        // mutate() limits the alpha 200 change to this background, instead of the drawable shared
        // from resources.
        incomeNoticeBar.getBackground().mutate().setAlpha(200);
        noticeFlipper = tabRoot.findViewById(R.id.view_flipper);

        incomeNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.incomeMessages != null) {
                    Analytics.onEvent("word_click_invite_sy", "", "");
                    // The displayed child's index is used to index the message list.
                    // refreshIncomeNotice adds rows in list order, so the two match while the list
                    // is unchanged.
                    int position = noticeFlipper.getDisplayedChild();
                    Intent intent = new Intent(MainActivity.this, InviteFriendsActivity.class);
                    MainActivity.this.startActivity(intent);

                    Intent intent2 = new Intent(MainActivity.this, FriendListActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("userId", AppState.incomeMessages.getData().get(position).getUser_id());
                    intent2.putExtras(bundle2);
                    MainActivity.this.startActivity(intent2);
                }
            }
        });

        RedBagGroupFragment redBagGroupFragment = RedBagGroupFragment.newInstance();

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        String code = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (code.equals("JP") || code.equals("TH") || code.equals("MY") || code.equals("IN") || code.equals("VN")) {
            GameFragment02 gameFragment02 = GameFragment02.newInstance();
            adapter.addFragment(gameFragment02);
        } else {
            adapter.addFragment(GameFragment.newInstance());
        }

        if (AppState.fullFeatures) {
            GameListFragment gameListFragment = GameListFragment.newInstance();
            adapter.addFragment(gameListFragment);
        }
        if (AppState.userInfo != null) {
            if (AppState.fullFeatures) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                adapter.addFragment(redBagGroupFragment);
                Analytics.onEvent("word_home_show_tx", "", "");
            } else {
                bottomLayout.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                Analytics.onEvent("word_home_not_show_tx", "", "");
            }
            Analytics.onEvent("word_home_show_tx", "", "");
            boolean isOpen = AppState.userInfo.isIs_open_country();
            if (isOpen) {
                if (AppState.fullFeatures) {
                    inviteTabLayout.setVisibility(View.VISIBLE);
                } else {
                    inviteTabLayout.setVisibility(View.GONE);
                }
            } else {
                inviteTabLayout.setVisibility(View.GONE);
            }
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
                if (i == 1) {
                    MyApplication.sendUMEvent("ClickWxGroup");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Colours the first tab and shows the game page at start.
        selectTab(0);
    }

    /**
     * Click, title and icon are bound by each tab's index in tabs, so titles follow the array
     * order, not the layout order. Index 3 also shows the pop that refreshInvitePop fills.
     */
    public final void initTabs() {
        for (int i = 0; i < tabs.length; i++) {
            int pos = i;
            RelativeLayout view = tabs[i];
            view.setOnClickListener(v -> onTabClick(pos, v));
            TextView title = view.findViewById(R.id.tab_tv);//文字
            title.setText(tabTitles[i]);
            ImageView iv_tab_c = view.findViewById(R.id.iv_tab_c);//图标
            if (i == 0) {
                iv_tab_c.setBackgroundResource(R.mipmap.new_main_tab_qa);
            } else if (i == 1) {
                iv_tab_c.setBackgroundResource(R.mipmap.new_main_tab_game);
            } else if (i == 2) {
                iv_tab_c.setBackgroundResource(R.mipmap.new_main_tab_chat);
            } else if (i == 3) {
                iv_tab_c.setBackgroundResource(R.mipmap.new_main_tab_yqhy);
                RelativeLayout rl_pop = view.findViewById(R.id.rl_pop);
                rl_pop.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                iv_tab_c.setBackgroundResource(ResourceUtils.getIconRes(1));
            }
        }
    }

    public static void onAdsInitialized() {

    }

    /**
     * Removes the float from root_view. The coin24Float field still refers to the removed view.
     */
    public void removeCoin24Float() {
        ((RelativeLayout) findViewById(R.id.root_view)).removeView(coin24Float);
    }

    public void removeDownloadFloat() {
        ((RelativeLayout) findViewById(R.id.root_view)).removeView(downloadFloat);
    }

    /**
     * Shows the home at most once, guarded by homeShown. It reports the load time, hides the
     * splash and message button, refreshes coins and starts ads and the referrer lookup. Then it
     * runs either the first-time invite check or, on later launches, the country pop, and finally
     * starts the heartbeat.
     */
    public void hideSplash() {
        if (homeShown) return;
        homeShown = true;
        homeEnterTime = System.currentTimeMillis();//记录进入home时间
        reportHomeTime();

        Logger2.debug("hideSplash");
        MyApplication.sendUMEvent("Home");

        splashLayout.setVisibility(View.GONE);
        postMsgButton.setVisibility(View.GONE);
        SpellApiClient.refreshCoin(null);
        initAdAndChannel();
        Analytics.onEvent("word_in_home", "", "");
        // isFirstShowInvite decides between the two branches here. checkAutoInvite keeps its own
        // once-only flag as well.
        if (SettingsStore.getInstance().getBoolean("isFirstShowInvite", true)) {
            SettingsStore.getInstance().putBoolean("isFirstShowInvite", false);
            checkAutoInvite();
        } else {
            checkCountryPop();
        }

        heartBeatThread.scheduleBeat();
        boolean isShowGg = AppState.fullFeatures;
        boolean adOpen = AdHelper.adOpen;
    }

    public final void hideHandTip() {
        ImageView iv_tx_hand = tabs[2].findViewById(R.id.iv_tx_hand);
        iv_tx_hand.setVisibility(View.GONE);
    }

    /**
     * A HandlerThread that starts itself in its constructor. HandlerThread.getLooper blocks until
     * the looper is ready, so the handler is bound to this thread, and SpellApiClient.heartBeat
     * runs off the main thread.
     */
    public static class HeartBeatThread extends HandlerThread {
        public final Handler handler;
        public final Runnable beatTask = new Runnable() {
            @Override
            public void run() {
                if (HeartBeatThread.this.handler != null) {
                    SpellApiClient.heartBeat();
                    // Each run re-posts itself 3 minutes later, so one scheduleBeat keeps the
                    // cycle going until cancelBeat or quit.
                    HeartBeatThread.this.handler.postDelayed(HeartBeatThread.this.beatTask, 3 * 60 * 1000);
                }
            }
        };

        public HeartBeatThread() {
            super("HeartBeatThread");
            start();
            handler = new Handler(getLooper());
        }

        /**
         * The first beat comes 1 s after this call. Calling it twice starts two cycles, and
         * cancelBeat removes both, since they share one Runnable.
         */
        public void scheduleBeat() {
            handler.postDelayed(beatTask, 1000);
        }

        public void cancelBeat() {
            handler.removeCallbacks(beatTask);
        }
    }

    public final void reportHomeTime() {
        //记录进入home多久了
        int temp = (int) ((homeEnterTime - loadingStartTime) / 1000);
        if (temp <= 1) {
            Analytics.onEvent("word_in_home_1s", "", "");
        } else if (temp <= 2) {
            Analytics.onEvent("word_in_home_2s", "", "");
        } else if (temp <= 3) {
            Analytics.onEvent("word_in_home_3s", "", "");
        } else if (temp <= 4) {
            Analytics.onEvent("word_in_home_4s", "", "");
        } else if (temp <= 5) {
            Analytics.onEvent("word_in_home_5s", "", "");
        } else if (temp <= 6) {
            Analytics.onEvent("word_in_home_6s", "", "");
        } else if (temp <= 7) {
            Analytics.onEvent("word_in_home_7s", "", "");
        } else if (temp <= 8) {
            Analytics.onEvent("word_in_home_8s", "", "");
        } else if (temp <= 9) {
            Analytics.onEvent("word_in_home_9s", "", "");
        } else if (temp <= 10) {
            Analytics.onEvent("word_in_home_10s", "", "");
        } else {
            Analytics.onEvent("word_in_home_ex_10s", "", "");
        }
    }

    /**
     * The heartbeat and piggy timer stop before super.onDestroy, so no beat or tick is scheduled
     * after the activity is gone. EventBus unregisters last.
     */
    @Override
    public void onDestroy() {
        if (heartBeatThread != null) {
            heartBeatThread.cancelBeat();
            heartBeatThread.quit();
        }
        if (piggyTimerHandler != null) {
            piggyTimerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes nothing to outState and skips the superclass call, so nothing is saved for
     * re-creation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Ends the whole process with status 0. onKeyDown calls it 500 ms after onBackPressed.
     */
    public static void exitApp() {
        System.exit(0);
    }

    /**
     * The tips marquee flips only between onStart and onStop. initViews, called from onCreate, has
     * set tipsMarquee by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        tipsMarquee.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        tipsMarquee.stopFlipping();
    }

    /**
     * Restores the saved drag positions of the piggy and download floats, and a 0 on either axis
     * counts as no saved position. Positions saved for the coin24 and new piggy floats are not
     * applied here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (piggyBankLayout != null && AppState.piggyFloatPos[0] != 0 && AppState.piggyFloatPos[1] != 0) {
            piggyBankLayout.setX(AppState.piggyFloatPos[0]);
            piggyBankLayout.setY(AppState.piggyFloatPos[1]);

        }
        if (downloadFloat != null && AppState.downloadFloatPos[0] != 0 && AppState.downloadFloatPos[1] != 0) {
            downloadFloat.setX(AppState.downloadFloatPos[0]);
            downloadFloat.setY(AppState.downloadFloatPos[1]);

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getFlags();
    }

    /**
     * Fills the ad info panel from AdHelper.adInfo and the user's counters, and returns early when
     * the panel, the user or the ad info is missing. Each limit group is marked unused when any of
     * its values is 0; otherwise its values are shown.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshAdPanel() {
        if (adInfoPanel == null) {
            return;
        }
        if (AppState.userInfo == null) {
            return;
        }
        final AdInfoEntity adConfigEntity = AdHelper.adInfo;
        if (adConfigEntity == null) {
            return;
        }
        Logger2.info("刷新面板");
        int num = AdHelper.installNum;
        int fre_time = AppState.userInfo.getAd_reveal_num();
        int ad_click_num = AppState.userInfo.getAd_click_num();
        float a = 0;
        int click_rate = 0;
        if (fre_time != 0 && ad_click_num != 0) {
            // The click rate is clicks as a whole percentage of reveals. For example, 7 clicks
            // over 40 reveals gives 17.5, shown as 17. With either count at 0 it stays 0.
            a = (ad_click_num * 100f / fre_time);
            click_rate = (int) a;
        }
        if (adConfigEntity.getMaxClickNum() == 0) {
            adInfoPanel.findViewById(R.id.limit_1_layout).setVisibility(View.GONE);
            adInfoPanel.findViewById(R.id.limit_1_unused).setVisibility(View.VISIBLE);
        } else {
            adInfoPanel.findViewById(R.id.limit_1_layout).setVisibility(View.VISIBLE);
            adInfoPanel.findViewById(R.id.limit_1_unused).setVisibility(View.GONE);
            ((TextView) adInfoPanel.findViewById(R.id.limit_1_max_num))
                    .setText("" + adConfigEntity.getMaxClickNum());
        }

        if (adConfigEntity.getMaxDownloadNum() == 0) {
            adInfoPanel.findViewById(R.id.limit_2_layout).setVisibility(View.GONE);
            adInfoPanel.findViewById(R.id.limit_2_unused).setVisibility(View.VISIBLE);
        } else {
            adInfoPanel.findViewById(R.id.limit_2_layout).setVisibility(View.VISIBLE);
            adInfoPanel.findViewById(R.id.limit_2_unused).setVisibility(View.GONE);
            ((TextView) adInfoPanel.findViewById(R.id.limit_2_max_num))
                    .setText("" + adConfigEntity.getMaxDownloadNum());
        }

        if (adConfigEntity.getLimit3_SingleToastClickNum() == 0 || adConfigEntity.getLimit3_SingleMaxClickNum() == 0) {
            adInfoPanel.findViewById(R.id.limit_3_layout).setVisibility(View.GONE);
            adInfoPanel.findViewById(R.id.limit_3_unused).setVisibility(View.VISIBLE);
        } else {
            adInfoPanel.findViewById(R.id.limit_3_layout).setVisibility(View.VISIBLE);
            adInfoPanel.findViewById(R.id.limit_3_unused).setVisibility(View.GONE);
            ((TextView) adInfoPanel.findViewById(R.id.limit_3_toast_num))
                    .setText("" + adConfigEntity.getLimit3_SingleToastClickNum());
            ((TextView) adInfoPanel.findViewById(R.id.limit_3_max_num))
                    .setText("" + adConfigEntity.getLimit3_SingleMaxClickNum());
        }

        if (adConfigEntity.getLimit4_ShowNum() == 0 || adConfigEntity.getLimit4_ToastClickNum() == 0 || adConfigEntity.getLimit4_MaxClickNum() == 0) {
            adInfoPanel.findViewById(R.id.limit_4_layout).setVisibility(View.GONE);
            adInfoPanel.findViewById(R.id.limit_4_unused).setVisibility(View.VISIBLE);
        } else {
            adInfoPanel.findViewById(R.id.limit_4_layout).setVisibility(View.VISIBLE);
            adInfoPanel.findViewById(R.id.limit_4_unused).setVisibility(View.GONE);
            ((TextView) adInfoPanel.findViewById(R.id.limit_4_show_num))
                    .setText("" + adConfigEntity.getLimit4_ShowNum());
            ((TextView) adInfoPanel.findViewById(R.id.limit_4_toast_num))
                    .setText("" + adConfigEntity.getLimit4_ToastClickNum());
            ((TextView) adInfoPanel.findViewById(R.id.limit_4_max_num))
                    .setText("" + adConfigEntity.getLimit4_MaxClickNum());
        }

        if (adConfigEntity.getLimit5_ShowNum() == 0 || adConfigEntity.getLimit5_ToastClickPercent() == 0 || adConfigEntity.getLimit5_MaxClickPercent() == 0) {
            adInfoPanel.findViewById(R.id.limit_5_layout).setVisibility(View.GONE);
            adInfoPanel.findViewById(R.id.limit_5_unused).setVisibility(View.VISIBLE);
        } else {
            adInfoPanel.findViewById(R.id.limit_5_layout).setVisibility(View.VISIBLE);
            adInfoPanel.findViewById(R.id.limit_5_unused).setVisibility(View.GONE);
            ((TextView) adInfoPanel.findViewById(R.id.limit_5_show_num))
                    .setText("" + adConfigEntity.getLimit5_ShowNum());
            ((TextView) adInfoPanel.findViewById(R.id.limit_5_toast_num))
                    .setText("" + adConfigEntity.getLimit5_ToastClickPercent());
            ((TextView) adInfoPanel.findViewById(R.id.limit_5_max_num))
                    .setText("" + adConfigEntity.getLimit5_MaxClickPercent());
        }


        ((TextView) adInfoPanel.findViewById(R.id.click_num)).setText(String.valueOf(ad_click_num));
        ((TextView) adInfoPanel.findViewById(R.id.install_num)).setText(String.valueOf(num));
        ((TextView) adInfoPanel.findViewById(R.id.show_num)).setText(String.valueOf(fre_time));
        ((TextView) adInfoPanel.findViewById(R.id.click_percent_num)).setText(String.valueOf(click_rate));
        ((TextView) adInfoPanel.findViewById(R.id.can_show_ad)).setText(AdHelper.canShowAd() ? "是" : "否");
    }
}
