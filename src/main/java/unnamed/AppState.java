package unnamed;

import android.Manifest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.zalnetia.profit.money.entitys.BindYQMBean;
import com.zalnetia.profit.money.entitys.ConfigEntity;
import com.zalnetia.profit.money.entitys.DownloadEntity;
import com.zalnetia.profit.money.entitys.InviteInfoEntity;
import com.zalnetia.profit.money.entitys.InviteInfoEntityNew;
import com.zalnetia.profit.money.entitys.MsgListBean;
import com.zalnetia.profit.money.entitys.NewLPListBean;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.RedBagListEntity;
import com.zalnetia.profit.money.entitys.RobotEntity;
import com.zalnetia.profit.money.entitys.UpdateEntity;
import com.zalnetia.profit.money.entitys.UserInfoBean;

import java.util.List;

/**
 * Process-wide state of the app: what the server sent, the open screens, flags and the keys of
 * the CounterStore counters. Everything lives in memory and is lost with the process.
 */
public class AppState {

    // CounterStore keys of the slot machine.
    public static final String KEY_SLOT_COIN = "slot_coin";
    public static final String KEY_SLOT_SPIN_COUNT = "slot_spin_count";
    public static final String KEY_SLOT_EXTRA_SPINS = "slot_extra_spins";
    public static final String KEY_SPIN_PULL_COUNT = "game_spin_show";
    public static final int FREE_SPIN_LIMIT = 5;
    public static final int MAX_SPIN_PULL_COUNT = 3;

    // CounterStore keys of the web games; GameWebActivity counts a started game under playCountKey.
    public static final String playCountKey = "inGameNum";
    public static final String gameSpinShowKey = "game_spin_show";
    public static final int playGameTarget = 5;
    public static final int playGameSpinReward = 1;
    public static final int spinMinutes = 5;
    public static final int maxGameSpin = 5;

    // Online red bag of the spelling game (WordGameView).
    public static final String onlineTotalKey = "online_total";
    public static final String onlinePointKey = "online_point";
    public static final int maxOnlineBags = 10;
    public static final int onlineInterval = 180;
    public static int onlineCountdown = onlineInterval;

    // Online red bag of the quiz (LevelQuestionView).
    public static final String onlineCountKey = "online_count";
    public static final String redPointKey = "red_point";
    public static final int onlineMaxCount = 10;
    public static final int defaultCountdown = 180;
    public static int countdownSeconds = defaultCountdown;

    /** Storage, phone and location, in the order MainActivity reports denials. */
    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    /** DownloadSuperGetRedBagDialog shows its close button after this many milliseconds. */
    public static final long closeDelay = 3000;

    // Session and server data.
    public static String token;
    public static String userId;
    public static String aliToken;
    public static String channel;
    public static String referrerChannel;
    public static String redBagConfigTag;
    public static boolean isAdUser;
    public static UserInfoBean.InfoBean userInfo;
    public static ConfigEntity config;
    public static RedBagListEntity redBagList;
    public static OnlineSignEntity onlineSign;
    public static List<BPRedBagEntity.BPBean> bpRedBags;
    public static NewLPListBean newLpList;
    public static MsgListBean incomeMessages;
    public static RobotEntity robotEntity;
    public static InviteInfoEntityNew inviteInfo;
    /** The invite account (amount, invited users, share link). */
    public static InviteInfoEntity shareInfo;
    public static BindYQMBean bindInfo;
    public static DownloadEntity downloadInfo;
    public static UpdateEntity.DataBean versionInfo;

    // Server flags. fullFeatures is the user's can_withdraw: the reward and withdraw parts show.
    public static boolean fullFeatures;
    public static boolean restricted;
    public static boolean fromInvite;
    public static boolean inviteBound;
    public static boolean isGoogleChannel;
    public static boolean isOwnChannel;

    // Feature switches.
    public static boolean adsEnabled = true;
    public static boolean nativeAdEnabled = true;
    public static boolean adSwitch = true;
    public static boolean withdrawEnabled = true;
    public static boolean moreTxEnabled = true;
    public static boolean canShowReward = true;
    public static boolean showMoreTip = true;
    public static boolean rewardEnabled = true;
    public static boolean showHandAnim = true;
    public static boolean showBigRedBag;

    // Screens.
    public static AppCompatActivity currentActivity;
    public static MainActivity mainActivity;
    public static WebView currentWebView;
    public static boolean isForeground;

    // Positions of the draggable floats, x and y.
    public static float[] piggyFloatPos = new float[2];
    public static float[] newPiggyFloatPos = new float[2];
    public static float[] redBagFloatPos = new float[2];
    public static float[] coin24FloatPos = new float[2];
    public static float[] downloadFloatPos = new float[2];

    // Dialogs and animations.
    public static int dialogCount;
    public static int nativeShowCount;
    public static boolean allDialogsClosed = true;
    public static boolean homeAnimEnabled = true;
    public static boolean dialogShowing;
    public static boolean withdrawDialogShowing;
    public static boolean rewardDialogShown;
    public static boolean newUserGiftShown;
    public static boolean showCoinAnim;
    public static boolean coinAnimPending;
    public static boolean adReady;
    public static int limitRewardNumber;
    public static int backClickCount;
    public static int heartbeatSeconds;

    // Launch statistics.
    public static long launchTime;
    public static long todayTotalTime;
    public static int todayIntoTimes;

    /** When today's online time started counting; the online slots open at given minutes. */
    public static long onlineStartTime = System.currentTimeMillis();

    public static long getOnlineStartTime() {
        return onlineStartTime;
    }

    /** Milliseconds online since onlineStartTime. */
    public static long getOnlineTime() {
        return System.currentTimeMillis() - onlineStartTime;
    }

    /** Counts at least the given minutes as already online (a slot the server has given). */
    public static void setOnlineMinute(int minute) {
        onlineStartTime = Math.min(onlineStartTime, System.currentTimeMillis() - minute * 60 * 1000L);
    }

    /** The online sign-in slot index (0 to 4), or null before the status is loaded. */
    public static OnlineSignEntity.OnLineBean getOnlineBean(int index) {
        if (onlineSign == null) {
            return null;
        }
        switch (index) {
            case 0:
                return onlineSign.getOnlineSign1();
            case 1:
                return onlineSign.getOnlineSign2();
            case 2:
                return onlineSign.getOnlineSign3();
            case 3:
                return onlineSign.getOnlineSign4();
            case 4:
                return onlineSign.getOnlineSign5();
            default:
                return null;
        }
    }

    /** Coins of the online slot index (0 to 4) from the red bag list, 0 when unknown. */
    public static int getOnlineCoin(int index) {
        if (redBagList == null || redBagList.getList() == null || redBagList.getList().getOnline() == null) {
            return 0;
        }
        RedBagListEntity.ListBean.OnlineBean online = redBagList.getList().getOnline();
        Integer[] coins = {online.getValue1(), online.getValue2(), online.getValue3(), online.getValue4(), online.getValue5()};
        if (index < 0 || index >= coins.length || coins[index] == null) {
            return 0;
        }
        return coins[index];
    }

    /** Revenue of a Pangle reward ad; Pangle reports none to the app. */
    public static float getRewardRevenue() {
        return 0f;
    }
}
