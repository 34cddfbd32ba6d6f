/*
 * Sets up each app process at launch and holds static state that the rest of the app reads. In
 * every process, onCreate starts MMKV, the AppLovin SDK and an install-referrer lookup, then
 * records the process name and stops unless it is the main process. In the main process it counts
 * today's launches, starts a foreground/background poll, registers a connectivity receiver, and
 * initializes logging, the shared OkHttp client, the Pangle SDK and Firebase. The music and sound
 * helpers return early outside the main process, so they do nothing until onCreate has set
 * processName. The poll starts and stops the background music as the app changes state.
 */
package com.zalnetia.profit;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.zalnetia.profit.money.adUtils.AppLovin.AppLovinManager;
import com.zalnetia.profit.money.broadcast.NetworkStateReceiver;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.SpellApiClient;
import unnamed.Logger2;
import unnamed.MessageReceiver;
import unnamed.SettingsStore;
import unnamed.NetworkStateListener;
import unnamed.AppState;
import unnamed.DateUtils;
import unnamed.RequestInterceptor;

/**
 * onCreate stores the instance in a static field so static helpers can reach a Context.
 * getAppContext dereferences that field, so calling it before onCreate throws a
 * NullPointerException.
 */
public class MyApplication extends Application implements NetworkStateListener {

    /**
     * Built lazily by the first playSound call with a single stream, then reused.
     */
    public static   SoundPool             soundPool;
    /**
     * At most one player exists: playBgmResource releases the previous one before it creates
     * another, while stopBgm only pauses it.
     */
    public static   MediaPlayer           bgmPlayer;
    /**
     * Null until initNetwork runs, which happens only in the main process.
     */
    public static OkHttpClient httpClient;

    /**
     * Empty until onCreate fills it. getProcessName can return null, and isMainProcess treats both
     * empty and null as not main.
     */
    public static String processName = "";

    public static   AppLovinManager       appLovinManager;
    public static MyApplication         instance;
    public        InstallReferrerClient referrerClient;

    /**
     * Starts false, so the monitor acts only after it first sees the app go to the background and
     * then return.
     */
    public static boolean inBackground = false;

    public static void sendUMEvent(String key) {
        sendUMEventWithData(key, null);
    }

    /**
     * An empty key or any of the listed dialog and sign keys is dropped. Without data, any other
     * key goes to SpellApiClient.doNothing unchanged. With data, only Level and PassLevel pass,
     * and only when the level entry parses to 8 or less. That value is appended to the key, so
     * Level with "5" sends "Level5" and Level with "9" sends nothing. A level that is not an
     * integer string makes parseInt throw.
     */
    public static void sendUMEventWithData(String key, Map data) {
        if (TextUtils.isEmpty(key)) return;
        switch (key) {
            case "PassSuperDialog":
            case "OtherSuperDialog":
            case "PassSuperDoubleGet":
            case "OtherSuperDialogDoubleGet":
            case "PassSuperPtGet":
            case "PassSuperClose":
            case "SignOnlineGet":
            case "SignOk":
            case "OtherSuperDialogPtGet":
                return;

        }

        Logger2.debug("sendUMEvent:" + key);
        if (data != null) {
            if (!key.equals("Level") && !key.equals("PassLevel")) {
                return;
            }
            String level = (String) data.get("level");
            if (!TextUtils.isEmpty(level) && Integer.parseInt(level) <= 8) {
                SpellApiClient.doNothing(key + data.get("level"));
            }

        } else {
            SpellApiClient.doNothing(key);
        }
    }

    /**
     * stopBgm pauses the current player, and playBgmResource then releases it and builds a new
     * one, so the track always restarts from its beginning.
     */
    public static void startBgm() {
        if (!isMainProcess()) {
            Logger2.debug("不在主进程内，跳过执行 startBgm");
            return;
        }
        //判断音频开关
        if (SettingsStore.getInstance().getBoolean("bgm_is_open", true)) {

            Logger2.debug("背景音乐：start");
            //播放背景音乐
            stopBgm();
            playBgmResource(R.raw.bg);

        }
    }

    /**
     * The player is paused but kept, so a later playBgmResource can release it.
     */
    public static void stopBgm() {
        if (!isMainProcess()) {
            Logger2.debug("不在主进程内，跳过执行 stopBgm");
            return;
        }
        if (bgmPlayer != null) {
            Logger2.debug("背景音乐：stop");
            bgmPlayer.pause();
        }
    }

    /**
     * Called when the user exits: adds this launch's time to today's total, which onCreate reads
     * back on the next launch of the same day.
     */
    public static void onExit() {
        // Example: a launch at 10:00:00 that exits at 10:05:00 adds 300000 ms before the total is
        // stored. launchTime is set only in the main process's onCreate.
        AppState.todayTotalTime += System.currentTimeMillis() - AppState.launchTime;
        SettingsStore.getInstance().putLong("today_total_time", AppState.todayTotalTime);
    }

    public static InstallReferrerClient getReferrerClient(MyApplication myApplication) {
        return myApplication.referrerClient;
    }

    /**
     * Returns true when the process list is null or no process carries the package name. Otherwise
     * the last matching process decides, and it counts as background unless its importance is
     * exactly IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppInBackground() {
        //获取运行状态的进程集合
        ActivityManager           activityManager = (ActivityManager) MyApplication.getAppContext().getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes     = activityManager.getRunningAppProcesses();

        if (processes == null) {
            return true;
        }

        boolean background = true;
        //循环遍历和当前应用包名一致的进程，以最后一个为准
        for (RunningAppProcessInfo appProcess : processes) {
            if (appProcess.processName.equals(MyApplication.getAppContext().getPackageName())) {
                //如果是后台运行
                background = appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }

        return background;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The instance must be assigned before getProcessName, because getAppContext reads it. The
     * calls up to the main-process check run in every process of the app, and the rest runs only
     * in the main one.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        initAppLovin();
        initCoreStub();
        initInstallReferrer();

        // 进程名
        processName = getProcessName(getAppContext());
        Logger2.debug("进程名：" + processName);

        //不是主进程的，不执行代码
        if (!isMainProcess()) {
            Logger2.debug("不在主进程内，跳过执行");
            return;
        }

        AppState.launchTime = System.currentTimeMillis();
        // When DateUtils.isSameDay is true, the stored count and total time carry over. Otherwise
        // both restart at zero.
        if (DateUtils.isSameDay()) {
            AppState.todayIntoTimes = SettingsStore.getInstance().getInt("TodayIntoTimes", 0);
            AppState.todayTotalTime = SettingsStore.getInstance().getLong("today_total_time", 0);
        } else {
            AppState.todayIntoTimes = 0;
            AppState.todayTotalTime = 0;
        }
        // The increment comes after any reset, so the first launch of a new day stores 1.
        AppState.todayIntoTimes++; //进入次数
        SettingsStore.getInstance().putInt("TodayIntoTimes", AppState.todayIntoTimes);
        Logger2.info("当日进入次数=" + AppState.todayIntoTimes);

        startForegroundMonitor();

        registerNetworkReceiver();

        initLogger();

        initNetwork();

        initTTAdSdk();

        initFirebase();

        initExtraStub();

        initLateStub();

        initFinalStub();

    }

    public final void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("mywords")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // logging is always disabled
                return false;
            }
        });
    }

    public final void initNetwork() {
        new MessageReceiver(MyApplication::handleMessage);

        // Every request passes through RequestInterceptor, and connecting, reading and writing
        // each time out after 10 seconds.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public final void initInstallReferrer() {
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The result arrives asynchronously, so AppState.channel and the channel flags keep their
        // previous values until this callback runs.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response       = getReferrerClient(MyApplication.this).getInstallReferrer();
                            String          referrerUrl    = response.getInstallReferrer();

                            //google分包
                            if (referrerUrl.contains("google-play") ||
                                referrerUrl.contains("not%20set")) {
                                AppState.isGoogleChannel = true;
                                AppState.isOwnChannel = false;
                                AppState.channel = "2";
                            } else if (referrerUrl.contains("facebook")) {
                                //脸书包
                                AppState.channel = "3";
                            } else {
                                //我们包
                                AppState.isGoogleChannel = false;
                                AppState.isOwnChannel = true;
                                AppState.channel = "1";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //获取渠道之后，就关闭连接
                        getReferrerClient(MyApplication.this).endConnection();
                        break;
                    // Any response other than OK falls back to channel "1" and ends the
                    // connection.
                    default:
                        AppState.isGoogleChannel = false;
                        AppState.isOwnChannel = true;
                        AppState.channel = "1";
                        getReferrerClient(MyApplication.this).endConnection();
                        break;
                }
            }

            // A disconnect is ignored and no reconnection is attempted, so a lost service leaves
            // the channel fields as they were.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public final void initLateStub() {
    }

    public final void initFinalStub() {
    }

    public static void handleMessage(String channel) {
    }

    public final void initExtraStub() {
    }

    public final void initCoreStub() {
    }

    public final void initTTAdSdk() {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .supportMultiProcess(false)
                .coppa(0)
                .debug(false)
                .build();
        // Initialization completes asynchronously, and its outcome is only logged.
        TTAdSdk.init(this, config, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                Logger2.info("TTMe csj 初始化 fail:" + code + msg);
            }

            @Override
            public void success() {
                Logger2.info("TTMe csj 初始化 success");
            }
        });
    }

    public final void initAppLovin() {
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(this);
        appLovinSdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });

        // The manager is created right away without waiting for onSdkInitialized, which does
        // nothing.
        appLovinManager = new AppLovinManager(this);
    }

    public final void initFirebase() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token request is ignored and not retried.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
            }
        });
    }

    // Returns the name of the current process, or null if it is not found.
    public final String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return null;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The match is by pid, so each process gets its own name. The main process's name
            // equals the package name, which is what isMainProcess compares against.
            if (appProcess.pid == android.os.Process.myPid()) {
                if (appProcess.processName != null)
                    return appProcess.processName;
            }
        }

        return null;
    }

    /**
     * processName is compared with the package name, which the main process uses as its name.
     */
    public static boolean isMainProcess() {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.equals(getAppContext().getPackageName());
    }

    public static void retryPlayBgm(int wavID) {
        playBgmResource(wavID);
    }

    public static void playLoadedSound(int wavID, SoundPool soundPool, int sampleId, int status) {
        // Plays the sample that finished loading, if it loaded, at half volume, priority 1, no loop,
        // normal rate.
        if (status == 0) {
            MyApplication.soundPool.play(sampleId, 0.5f, 0.5f, 1, 0, 1.0f);
        }
    }

    /**
     * This is the single place that creates bgmPlayer. It checks the main-process rule and the
     * bgm_is_open switch itself, so a caller such as retryPlayBgm needs no checks of its own.
     */
    public static void playBgmResource(int wavID) {
        if (!isMainProcess()) {
            return;
        }
        //判断音频开关
        if (SettingsStore.getInstance().getBoolean("bgm_is_open", true)) {
            if (bgmPlayer != null) {
                bgmPlayer.pause();
                bgmPlayer.release();
                bgmPlayer = null;
            }
            try {
                AssetFileDescriptor assetFileDescriptor = getAppContext().getResources().openRawResourceFd(wavID);
                if (assetFileDescriptor == null) {
                    Logger2.debug("背景音乐文件获取失败");
                    // The Handler binds to the calling thread's Looper, and the retry runs after
                    // 1000 ms. It repeats every second for as long as the descriptor stays null.
                    Handler mainHandler = new Handler();
                    mainHandler.postDelayed(() -> retryPlayBgm(wavID), 1000);
                    return;
                }
                bgmPlayer = new MediaPlayer();
                bgmPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
                // Closing right after setDataSource is allowed, because MediaPlayer keeps its own
                // reference to the file data.
                assetFileDescriptor.close();
                // prepare blocks the calling thread until the resource is ready, so playback
                // starts immediately afterwards, looping at 30% volume.
                bgmPlayer.prepare();
                bgmPlayer.setLooping(true);
                bgmPlayer.setVolume(0.3f, 0.3f);
                bgmPlayer.start();
                Logger2.debug("背景音乐 开始播放");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The wav_is_open switch is separate from bgm_is_open, so effects and music can be turned off
     * independently.
     */
    public static void playSound(int wavID) {
        if (!isMainProcess()) {
            return;
        }
        //判断音频开关
        if (!SettingsStore.getInstance().getBoolean("wav_is_open", true)) {
            return;
        }

        if (soundPool == null) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_MEDIA).build();
            //单个播放音频设置
            builder.setAudioAttributes(audioAttributes);
            soundPool = builder.build();
        }

        // Every call loads the resource again and installs a new listener, replacing the previous
        // one. The listener plays whichever sample finishes loading next.
        int playSoundId = soundPool.load(getAppContext(), wavID, 1);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playLoadedSound(playSoundId, soundPool, sampleId, status));

    }

    /**
     * The Runnable first runs once on a new thread. It then reposts itself every 100 ms through a
     * Handler created on the calling thread, the main thread in onCreate, so later checks run
     * there. Music changes only on a transition: it starts when the app returns to the foreground
     * and no ad is showing, and it stops when the app moves to the background.
     */
    public final void startForegroundMonitor() {
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //前台
                if (inBackground && !isAppInBackground()) {
                    Logger2.debug("应用在前台");
                    inBackground = false;

                    if (appLovinManager != null) {
                        if (!appLovinManager.adShowing) {
                            //是否有广告正在展示，没有才播放背景音乐
                            startBgm();
                        }
                    } else {
                        startBgm();
                    }
                } else if (!inBackground && isAppInBackground()) {
                    //后台
                    Logger2.debug("应用在后台");
                    inBackground = true;
                    stopBgm();
                }
                // Updated on every tick, so other code sees the state at most about 100 ms late.
                AppState.isForeground = !inBackground;
                handler.postDelayed(this, 100);
            }
        }).start();

    }

    /**
     * The receiver is registered on the Application for connectivity changes, so it is not tied to
     * any activity.
     */
    public final void registerNetworkReceiver() {
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, filter);
    }

    /**
     * Both connectivity callbacks only log, so nothing else reacts to network changes here.
     */
    @Override
    public void onConnected() {
        Logger2.debug("网络连接");
    }

    @Override
    public void onDisconnected() {
        Logger2.debug("网络断开");
    }
}
