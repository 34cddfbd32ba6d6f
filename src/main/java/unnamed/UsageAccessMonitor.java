/*
 * Launches a target app and measures, once per second, how long it stays in the foreground by
 * querying UsageStatsManager. start needs usage access; without it the settings screen opens and
 * nothing is timed, otherwise the target is launched and startTiming begins polling. The shared
 * instance holds the target package, callback and timing state, which the timer thread updates.
 * Timing stops when another app that is not ignored appears after the target has been seen, and
 * the total seconds are then reported on the UI thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalnetia.profit.MyApplication;

import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class UsageAccessMonitor {
    /**
     * Created eagerly; its fields are public and mutable, so a new start call replaces the
     * previous target and callback.
     */
    public static UsageAccessMonitor instance = new UsageAccessMonitor(); // 单例模式的实例

    public List<UsageStats> usageStatsList;
    /**
     * While one of these packages is the most recent, seconds are counted even before the target
     * has appeared.
     */
    public static String[] IGNORED_PACKAGES = {"com.android.permissioncontroller"}; // 定义白名单
    public Activity activity = null;
    public String packageName = null;
    public UsageCallback callback = null;
    public Long elapsedSeconds = 0L; // 计时变量，单位为秒

    public String lastPackage = ""; // 最后一次运行的应用包名
    public boolean foregroundSeen = false; // 是否已经见过应用包名
    private Timer currentTimer = null; // 当前计时器

    public final boolean isIgnoredPackage(String packageName) {
        // 检查应用包名是否在白名单列表中
        for (String ignoredPackage : IGNORED_PACKAGES) {
            // packageName must be non-null, or equals is called on null and throws
            // NullPointerException.
            if (packageName.equals(ignoredPackage)) {
                return true;
            }
        }
        return false;
    }

    public static UsageAccessMonitor getInstance() {
        return instance;
    }

    @SuppressLint("WrongConstant")
    public final boolean hasUsageAccess(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // 检查失败时视为已授权
            return true;
        }
    }

    public final void requestUsageAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setData(Uri.parse("package:" + MyApplication.getAppContext().getPackageName()));
        // 7744 is the request code the calling activity receives in onActivityResult; nothing here
        // resumes start afterwards.
        activity.startActivityForResult(intent, 7744);
    }

    public void start(Activity activity,String packageName,UsageCallback usageCallback) {
        this.activity = activity;
        this.packageName = packageName;
        this.callback = usageCallback;
        if (hasUsageAccess(activity)) {
            if (ResourceUtils.isAppInstalled(activity,packageName)){
                ResourceUtils.launchApp(activity,packageName);
                if (callback != null){
                    callback.onStart();//开始做任务
                }
                // Timing begins right after launch, so early ticks may still see this app's own
                // package before the target comes to the front.
                startTiming(activity); // 启动计时器
            }else {
                if (callback != null) {
                    callback.onError("未找到此应用");
                }
            }
        } else {
            requestUsageAccess(activity);
        }
    }

    public final void startTiming(Context context) {
        lastPackage = context.getPackageName(); // 记录初始运行的应用包名
        elapsedSeconds = 0L; // 重置计时变量
        foregroundSeen = false; // 初始化状态为未见过目标应用
        // Cancelling the previous timer leaves a single poller updating the shared fields.
        if (currentTimer != null) {
            currentTimer.cancel(); // 取消上一次计时
        }
        final Timer timer = new Timer();
        currentTimer = timer;

        final UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        timer.schedule(new TimerTask() {
            private void report() {
                if (callback != null){//返回计时时长
                    callback.onUsageTime(elapsedSeconds);
                }
            }

            @Override
            public void run() {
                long endTime = System.currentTimeMillis(); // 获取当前时间戳
                long startTime = endTime - 1000; // 获取1秒前的时间戳

                usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, endTime);

                // An empty one-second window is treated as no change of app, so time keeps
                // counting once the target has been seen.
                if (usageStatsList == null || usageStatsList.isEmpty()) {
                    if (foregroundSeen) {
                        elapsedSeconds++; // 每次1秒累加计时变量
                        new StringBuilder().append("计时：").append(elapsedSeconds);
                    }
                    return;
                }

                // 对获取到的信息根据最后使用时间升序排列
                SortedMap<Long, UsageStats> sortedMap = new TreeMap<>();
                for (UsageStats usageStats : usageStatsList) {
                    // Keyed by last-used time, so entries with equal times replace one another and
                    // only the greatest key is read.
                    sortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }

                // lastKey is the most recent use; the map cannot be empty here because the list
                // was not.
                UsageStats lastAppUsageStats = sortedMap.get(sortedMap.lastKey());
                lastPackage = lastAppUsageStats.getPackageName(); // 更新最后一次运行的应用包名
                new StringBuilder().append("最后运行应用:").append(lastPackage);

                if (isIgnoredPackage(lastPackage)) {
                    elapsedSeconds++; // 白名单应用处于前台，每次1秒累加计时变量
                    new StringBuilder().append("计时：").append(elapsedSeconds);
                } else if (lastPackage.equals(packageName)) {
                    // The first tick that sees the target only marks it and counting starts on the
                    // next, so five ticks with the target in front give 4 seconds.
                    if (!foregroundSeen) {
                        foregroundSeen = true; // 目标应用首次出现在前台
                    } else {
                        elapsedSeconds++; // 目标应用继续在前台，每次1秒累加计时变量
                        new StringBuilder().append("计时：").append(elapsedSeconds);
                    }
                } else if (foregroundSeen) {
                    foregroundSeen = false; // 重置状态
                    // The timer is cancelled from inside its own task, so no further ticks run and
                    // the total is reported once.
                    timer.cancel(); // 取消计时器

                    // The callback runs on the UI thread through the activity that start stored.
                    activity.runOnUiThread(() -> {
                        // 打开另一个程序，在UI线程中执行相关操作
                        report();
                    });
                    new StringBuilder().append("最终时长:").append(elapsedSeconds);
                }
            }
        }, 0, 1000);
    }
}
