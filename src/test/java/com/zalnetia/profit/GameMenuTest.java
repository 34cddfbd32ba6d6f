package com.zalnetia.profit;

import static com.zalnetia.profit.TestHost.idleFor;
import static com.zalnetia.profit.TestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog03;
import com.zalnetia.profit.money.dialogs.InviteShareDialog;
import com.zalnetia.profit.money.dialogs.LimitDialog;
import com.zalnetia.profit.money.dialogs.LimitTipsDialog;
import com.zalnetia.profit.money.dialogs.LimitTurntableDialog;
import com.zalnetia.profit.money.dialogs.SignInDialog02;
import com.zalnetia.profit.money.dialogs.TaskDialog;
import com.zalnetia.profit.money.dialogs.TurntableNewDialog;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Sign-in, tasks, turntables and the limited-time withdrawal, opened from the game screen's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameMenuTest {
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.start();
        SettingsStore.instance = null;
        SpellApiClient.tokenRetryCount = 0;
        SpellApiClient.loginRetryCount = 0;
        AppState.userInfo = null; // the splash waits for this user's login, not the last test's
    }

    @After
    public void tearDown() {
        TestHost.settle();
        GameServer.refused = null;
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
    }

    /** Day 1 needs two videos: the first only counts, the second signs; then today is signed. */
    @Test
    public void signInFromMenuTakesVideosInOrderThenSigns() {
        MainActivity main = home();
        tap(main.findViewById(R.id.signInRL));
        Dialog sign = find(main, SignInDialog02.class).getDialog();
        TestHost.assertOnScreen(sign.getWindow().getDecorView(), R.id.day1, R.id.day6, R.id.online_5, R.id.online_sign_btn);
        TextView hint = sign.findViewById(R.id.atv_sign_video_num);
        assertTrue(hint.getText().toString().endsWith("(0/2)"));

        tap(sign.findViewById(R.id.day2));
        assertEquals(main.getString(R.string.sign_sequence), ShadowToast.getTextOfLatestToast());

        tap(sign.findViewById(R.id.day1));
        watchVideo(main);
        assertTrue(hint.getText().toString().endsWith("(1/2)"));
        assertEquals(0, (int) AppState.userInfo.getSign_days());
        assertNull(last(main.getSupportFragmentManager(), GetRedBagSuccessDialog.class));

        tap(sign.findViewById(R.id.day1));
        watchVideo(main);
        find(main, GetRedBagSuccessDialog.class);
        assertEquals(main.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) AppState.userInfo.getSign_days());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.day1).findViewById(R.id.mask_rl).getVisibility());
        assertTrue(hint.getText().toString().endsWith("(2/2)"));

        tap(sign.findViewById(R.id.day1));
        assertEquals(main.getString(R.string.is_sign_today), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With today's videos already watched the day signs at once and pays the amount its cell shows; an online
     * red bag is claimed with a video, whose confirmation asks for the double of the slot's amount.
     */
    @Test
    public void signInWithVideosWatchedSignsAtOnceAndOnlineBagIsClaimed() {
        MainActivity main = home();
        SettingsStore.getInstance().putInt("WatchRewardNumber", 2);
        tap(main.findViewById(R.id.signInRL));
        Dialog sign = find(main, SignInDialog02.class).getDialog();
        double coin = AppState.userInfo.getCoin();
        tap(sign.findViewById(R.id.day1));
        GetRedBagSuccessDialog day = find(main, GetRedBagSuccessDialog.class);
        int dayCoins = coins(sign.findViewById(R.id.day1));
        assertEquals(coin + dayCoins, AppState.userInfo.getCoin(), 0);
        assertEquals(String.valueOf(dayCoins), ((TextView) day.getDialog().findViewById(R.id.tv1)).getText().toString());
        day.dismiss();
        assertNull(last(main.getSupportFragmentManager(), GetRedBagDialog.class));
        assertEquals(1, (int) AppState.userInfo.getSign_days());

        View online = sign.findViewById(R.id.online_1);
        double before = AppState.userInfo.getCoin();
        tap(online);
        watchVideo(main);
        find(main, GetRedBagSuccessDialog.class);
        assertEquals(before + 2 * coins(online), AppState.userInfo.getCoin(), 0);
        assertEquals(View.VISIBLE, online.findViewById(R.id.mask_rl).getVisibility());
        assertEquals(2, (int) AppState.getOnlineBean(0).getStatus());
    }

    /** The 5-minute online slot opens, and pays, only once its minutes online today are reached. */
    @Test
    public void onlineSlotPaysOnceTheHeartbeatsReachItsMinutes() {
        MainActivity main = home();
        tap(main.findViewById(R.id.signInRL));
        View slot = find(main, SignInDialog02.class).getDialog().findViewById(R.id.online_2);
        double coin = AppState.userInfo.getCoin();
        tap(slot);
        assertEquals(main.getString(R.string.no_red_bag), ShadowToast.getTextOfLatestToast());
        assertNull(last(main.getSupportFragmentManager(), GetRedBagDialog.class)); // no video asked for
        assertEquals(coin, AppState.userInfo.getCoin(), 0);

        for (int beat = 0; beat < 2; beat++) { // the home's heartbeat thread beats every 3 minutes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            TestHost.settle();
        }
        AppState.onlineStartTime -= 6 * 60_000L; // the app counts its minutes by the wall clock, which idling does not move
        tap(slot);
        watchVideo(main);
        find(main, GetRedBagSuccessDialog.class);
        assertEquals(coin + 2 * coins(slot), AppState.userInfo.getCoin(), 0);
    }

    /** Level tab: the reached task is claimed with a video, the list is rebuilt; daily tab: "go" opens sign-in. */
    @Test
    public void tasksFromMenuClaimAReachedTaskAndGoToAnOpenOne() {
        MainActivity main = home();
        // A new user has passed no level yet: pass one with the board's own call.
        SpellApiClient.loadRedBagAmount(null);
        idleUntil(() -> AppState.userInfo.getLevel() == 1);
        tap(main.findViewById(R.id.taskRL));
        TaskDialog tasks = find(main, TaskDialog.class);
        Dialog d = tasks.getDialog();
        RecyclerView list = d.findViewById(R.id.task_rv);
        idleFor(100);
        assertEquals("1", ((TextView) d.findViewById(R.id.task_1_red_point_tv)).getText().toString());
        // The daily "pass 1 level" task is reached too.
        assertEquals("1", ((TextView) d.findViewById(R.id.task_2_red_point_tv)).getText().toString());
        assertEquals(main.getString(R.string.get), state(list, 0).getText().toString());
        assertEquals(main.getString(R.string.to_complete), state(list, 1).getText().toString());
        double coin = AppState.userInfo.getCoin();

        tap(state(list, 0));
        idleUntil(() -> last(tasks.getChildFragmentManager(), GetRedBagSuccessDialog.class) != null);
        assertTrue(AppState.userInfo.getCoin() > coin);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(main.getString(R.string.finish), state(list, 0).getText().toString());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.task_1_red_point_tv).getVisibility());

        ((ViewGroup) d.findViewById(R.id.tab_rg)).getChildAt(1).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The claim's video is the first of the day's five for the "watch videos" task.
        TextView videos = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.task_pro_tv);
        assertEquals("1/5", videos.getText().toString());
        tap(state(list, 0));
        assertFalse(tasks.isAdded());
        find(main, SignInDialog02.class);
    }

    /** Each spin takes a video; the wheel stops on the won amount, or on "thank you" when the ad earned too little. */
    @Test
    public void turntableFromMenuTurnsToTheWonAmount() {
        MainActivity main = home();
        tap(main.findViewById(R.id.zpRl));
        TurntableNewDialog wheel = find(main, TurntableNewDialog.class);
        double coin = AppState.userInfo.getCoin();

        revenue(0.002);
        tap(wheel.getDialog().findViewById(R.id.start));
        GetRedBagSuccessDialog won = find(main, GetRedBagSuccessDialog.class);
        int amount = (int) (AppState.userInfo.getCoin() - coin);
        assertTrue(amount > 0);
        assertEquals(String.valueOf(amount), cellUnderPointer(wheel));
        won.dismiss();

        revenue(0);
        double before = AppState.userInfo.getCoin();
        tap(wheel.getDialog().findViewById(R.id.start));
        idleUntil(() -> AppState.userInfo.getCoin() > before && !wheel.luckPanLayout.rotating);
        assertEquals(main.getString(R.string.luck_thank_you), cellUnderPointer(wheel));
        assertNull(last(main.getSupportFragmentManager(), GetRedBagSuccessDialog.class));
    }

    /** Start, four videos fill the offer, its wheel spins away the spins, then the offer asks for invites. */
    @Test
    public void limitWithdrawFromMenuStartsFillsSpinsAndAsksForInvites() {
        MainActivity main = home();
        tap(main.findViewById(R.id.tx_rl));
        LimitDialog limit = find(main, LimitDialog.class);
        TestHost.assertOnScreen(limit.getDialog().getWindow().getDecorView(), R.id.tv_invite_tip, R.id.stv_tx);
        assertEquals(main.getString(R.string.main_start), limit.buttonText.getText().toString());
        limit.tipIcon.performClick();
        find(limit.getChildFragmentManager(), LimitTipsDialog.class).dismiss();
        assertEquals(View.INVISIBLE, limit.cdTimeLayout.getVisibility());
        for (int i = 1; i <= 4; i++) {
            tap(limit.limitLayout);
            int percent = 25 * i;
            idleUntil(() -> limit.progressBar.getProgress() == percent);
            assertEquals(View.VISIBLE, limit.cdTimeLayout.getVisibility());
        }
        assertEquals(View.VISIBLE, limit.spinIcon.getVisibility());
        // Full, the offer shows the amount it is worth.
        assertEquals(((TextView) limit.getDialog().findViewById(R.id.tv2)).getText() + ".0", limit.progressText.getText().toString());

        // The offer carries its spins from the start: the wheel opened from the just-filled offer has them.
        tap(limit.limitLayout);
        LimitTurntableDialog wheel = find(limit.getChildFragmentManager(), LimitTurntableDialog.class);
        View start = wheel.getDialog().findViewById(R.id.start);
        GameServer.refused = "getLimitTurntable";
        tap(start);
        idleUntil(start::isEnabled);
        assertEquals(2, wheel.spinCount);
        GameServer.refused = null;
        View[] cells = {wheel.selector01, wheel.selector02, wheel.selector03, wheel.selector04, wheel.selector05, wheel.selector06};
        int[] labels = {R.id.number_tv_1, R.id.number_tv_2, R.id.number_tv_3, R.id.number_tv_4, R.id.number_tv_5, R.id.number_tv_6};
        double coin = AppState.userInfo.getCoin();
        double won = 0;
        for (int spins = 0; spins < 20 && wheel.spinCount > 0; spins++) {
            tap(start);
            idleUntil(start::isEnabled);
            idleFor(600);
            // The prize shown is the label of the cell the wheel stopped on.
            for (int cell = 0; cell < 6; cell++) {
                if (cell != 4 && cells[cell].getVisibility() == View.VISIBLE) {
                    TextView prize = last(wheel.getChildFragmentManager(), GetRedBagSuccessDialog03.class).rewardTextView;
                    assertEquals(((TextView) wheel.getDialog().findViewById(labels[cell])).getText(), prize.getText().toString());
                    won += Double.parseDouble(prize.getText().toString().substring(1));
                }
            }
        }
        // The prizes are credited as coins worth them.
        boolean[] refreshed = new boolean[1];
        SpellApiClient.refreshCoin(() -> refreshed[0] = true);
        idleUntil(() -> refreshed[0]);
        assertEquals(coin + won * AppState.userInfo.getCoin_multiple(), AppState.userInfo.getCoin(), 0.001);
        assertEquals(3, (int) AppState.userInfo.getLimit_withdraw_data().getStatus());
        assertEquals(View.VISIBLE, limit.inviteTip.getVisibility());
        tap(limit.limitLayout);
        find(limit.getChildFragmentManager(), InviteShareDialog.class);

        // When the offer's time runs out it starts over and closes.
        limit.setupCountdown(1000);
        idleFor(1500);
        assertFalse(limit.isAdded());
        assertEquals(0, limit.limitBean.getIs_start());
        assertEquals(0, limit.progressBar.getProgress());
    }

    private static void revenue(double perAd) {
        MaxAd.revenue = perAd;
        MyApplication.appLovinManager.adRevenue = perAd;
    }

    /** The coins a sign-in day's or an online slot's cell shows. */
    private static int coins(View cell) {
        return Integer.parseInt(((TextView) cell.findViewById(R.id.sign_in_coin_tv)).getText().toString());
    }

    private static String cellUnderPointer(TurntableNewDialog wheel) {
        float angle = wheel.rotatePan.getCellAngle();
        int cell = Math.round(((360 - wheel.rotatePan.getRotation() % 360) % 360) / angle) % wheel.labels.size();
        return wheel.labels.get(cell);
    }

    private static TextView state(RecyclerView list, int row) {
        idleFor(100);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.task_state);
    }

    /** Taps after the app's one-second tap guard, then lets the screen settle. */
    private static void tap(View view) {
        idleFor(1100);
        assertTrue(view.performClick());
        idleFor(300);
    }

    /** Takes the red bag of the newest GetRedBagDialog with its video, waiting for the dialog to close. */
    private static void watchVideo(MainActivity main) {
        GetRedBagDialog bag = find(main, GetRedBagDialog.class);
        tap(bag.getDialog().findViewById(R.id.getRedBagRl));
        idleUntil(() -> !bag.isAdded());
        idleFor(500);
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> cls) {
        return find(main.getSupportFragmentManager(), cls);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        idleUntil(() -> last(fm, cls) != null);
        return last(fm, cls);
    }

    static <T extends Fragment> T last(FragmentManager fm, Class<T> cls) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            found = cls.isInstance(f) ? cls.cast(f) : found;
        }
        return found;
    }

    private MainActivity home() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = build(StartActivity.class, intent);
        View button = start.findViewById(R.id.but_start);
        if (button.isShown()) {
            button.performClick();
        }
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = build(MainActivity.class, shadowOf(start).getNextStartedActivity());
        idleUntil(() -> main.findViewById(R.id.answer_1) != null
                && ((TextView) main.findViewById(R.id.answer_1).findViewById(R.id.answer_tv)).length() > 0
                && AppState.redBagList != null);
        TestHost.settle(); // the home's own refreshes land before the test goes on
        return main;
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }
}
