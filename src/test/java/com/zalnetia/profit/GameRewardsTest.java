/*
 * Robolectric tests that launch the app through its splash into MainActivity and drive the game
 * screen's rewards with taps, touches and main-looper idling. They check the coins in AppState,
 * the toasts, and the dialog fragments that open. Statics in AppState, SettingsStore,
 * CounterStore, ActionGuard, AdHelper and GameServer carry over between tests in one JVM, so setUp
 * resets them before home() runs. Tests that change GameServer.refused, its clock, the locale,
 * AdHelper or newUserCoin put them back in tearDown or in a finally block. tearDown destroys every
 * activity built, after pending replies have had steps to land.
 */
package com.zalnetia.profit;

import static com.zalnetia.profit.TestHost.idleFor;
import static com.zalnetia.profit.TestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.customView.RandomLayout;
import com.zalnetia.profit.money.dialogs.AutoInviteDialog;
import com.zalnetia.profit.money.dialogs.BpDialog;
import com.zalnetia.profit.money.dialogs.GetCoin24Dialog;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.NewUserGiftDialog;
import com.zalnetia.profit.money.dialogs.SuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.TaskDialog;
import com.zalnetia.profit.money.fragments.GameFragment02;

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

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.ActionGuard;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.CounterStore;
import unnamed.ResourceUtils;

import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Rewards on the game screen: online red bag, bubbles and balloon, BP red bags, 24-hour coins, new-user gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRewardsTest {

    /**
     * Each ActivityController that build creates, kept in creation order so tearDown can pause,
     * stop and destroy every activity the test opened.
     */
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();
    /**
     * Captured when JUnit creates the instance for a test, before any test switches to
     * Locale.JAPAN, so tearDown can restore the locale the run started with.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Statics outlive a test, so every shared value these tests read is reset here before the
        // first home() call builds a splash.
        SettingsStore.instance = null;
        SpellApiClient.tokenRetryCount = 0;
        SpellApiClient.loginRetryCount = 0;
        // A fresh install: the splash waits for this user's login (statics outlive a test).
        AppState.userInfo = null;
        AppState.inviteInfo = null;
        AppState.onlineSign = null;
        AppState.bpRedBags = null;
        // A full interval is the starting point that
        // onlineRedBagCountsDownThenClaimsThroughSuperDialog counts on. It idles onlineInterval +
        // 1 seconds and then expects the badge.
        AppState.onlineCountdown = AppState.onlineInterval;
        // The online counters start at 0 here.
        // superRedBagUsedUpFallsBackToVideoDialogAndInstallWithdraws then raises onlineTotalKey to
        // 1 itself.
        CounterStore.getInstance().putInt(AppState.onlineTotalKey, 0);
        CounterStore.getInstance().putInt(AppState.onlinePointKey, 0);
        CounterStore.getInstance().putInt(AppState.onlineCountKey, 0);
        CounterStore.getInstance().putInt(AppState.redPointKey, 0);
        // lastActionTime is private, so it is zeroed through reflection. setLong(null, …) works
        // only because the field is static; on an instance field it would throw
        // NullPointerException.
        Field last = ActionGuard.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        // Restores what tests change on GameServer: no call named as refused, and the real system
        // clock in place of the one-day offset.
        GameServer.refused = null;
        GameServer.clock = Clock.systemDefaultZone();
        Locale.setDefault(locale);
        // Ten steps is a fixed budget, not a wait on a condition. A reply still pending after them
        // is not awaited.
        for (int i = 0; i < 10; i++) {
            TestHost.step(); // replies still on their way land in this test, before the next one resets the user
        }
        // Activities are destroyed only after the steps above, so late replies reach screens that
        // still exist.
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void onlineRedBagCountsDownThenClaimsThroughSuperDialog() {
        MainActivity main = home();
        // onlineSign comes from the home's own refresh, so the test waits for it before the first
        // tap.
        idleUntil(() -> AppState.onlineSign != null);
        // performClick directly, without tap's one-second idle, because the countdown has only
        // just begun. The not_time_later toast proves the bag is not due yet.
        main.findViewById(R.id.onlineHbRl).performClick();
        idleFor(100);
        assertEquals(main.getString(R.string.not_time_later), ShadowToast.getTextOfLatestToast());
        // This file's find returns null at once instead of waiting, so a missing dialog can be
        // asserted.
        assertNull(find(main, SuperGetRedBagDialog.class));

        // The loop idles onlineInterval + 1 seconds, one more than the countdown. For example, an
        // interval of 60 gives 61 one-second idles.
        for (int i = 0; i <= AppState.onlineInterval; i++) {
            idleFor(1000);
        }
        TextView point = main.findViewById(R.id.online_point_tv);
        assertTrue(point.isShown());
        assertEquals("1", point.getText().toString());
        double coin = AppState.userInfo.getCoin();
        tap(main.findViewById(R.id.onlineHbRl));
        tap(find(main, SuperGetRedBagDialog.class).getDialog().findViewById(R.id.getRedBagIv));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
        assertNull(find(main, GetRedBagDialog.class));
        assertFalse(point.isShown());
        TextView shown = find(main, GetRedBagSuccessDialog.class).getDialog().findViewById(R.id.tv3);
        // tv3 shows the whole coins gained. For example, a balance going from 1234.0 to 1334.0
        // must show "100", since the (int) cast drops any fraction.
        assertEquals(String.valueOf((int) (AppState.userInfo.getCoin() - coin)), shown.getText().toString());

        // One bag per countdown: a second claim before the next countdown ends is refused.
        dismissAll(main);
        double paid = AppState.userInfo.getCoin();
        tap(main.findViewById(R.id.onlineHbRl));
        tap(find(main, SuperGetRedBagDialog.class).getDialog().findViewById(R.id.getRedBagIv));
        // Waits on the exact toast text, because the refusal arrives from the server after the tap
        // returns.
        idleUntil(() -> "The next online red bag is not ready yet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(paid, AppState.userInfo.getCoin(), 0);
        assertNull(find(main, GetRedBagSuccessDialog.class));
    }

    /** A user is new on the first day only: the home shows coins that day, the cash they are worth the next. */
    @Test
    public void homeShowsCoinsOnTheFirstDayThenCash() {
        MainActivity main = home();
        // After the piggy bank call, the label must show the coin truncated to an int. For
        // example, a balance of 250.0 shows "250".
        SpellApiClient.collectPiggyBank();
        TextView money = main.findViewById(R.id.hbMoneyTv);
        idleUntil(() -> AppState.userInfo.getCoin() > 0 && money.getText().toString().equals(String.valueOf((int) AppState.userInfo.getCoin())));

        // Shifting GameServer's clock by a day makes the second home() see the next day.
        GameServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        MainActivity next = home();
        // The next day's label is the currency symbol plus coin / coin_multiple. For example, 1000
        // coins with a multiple of 10000 show the symbol plus formatAmount(0.1).
        assertEquals(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getCoin() / AppState.userInfo.getCoin_multiple()),
                ((TextView) next.findViewById(R.id.hbMoneyTv)).getText().toString());
    }

    /** A super bag the day has used up falls back to the video dialog; an app installed through the ad withdraws. */
    @Test
    public void superRedBagUsedUpFallsBackToVideoDialogAndInstallWithdraws() {
        MainActivity main = home();
        idleUntil(() -> AppState.onlineSign != null);
        // With one online bag already counted and suDayNum at 0, the tap opens GetRedBagDialog
        // rather than SuperGetRedBagDialog.
        CounterStore.getInstance().putInt(AppState.onlineTotalKey, 1);
        SettingsStore.getInstance().putInt("suDayNum", 0);
        double coin = AppState.userInfo.getCoin();
        tap(main.findViewById(R.id.onlineHbRl));
        assertNull(find(main, SuperGetRedBagDialog.class));
        GetRedBagDialog video = find(main, GetRedBagDialog.class);
        assertNotNull(video);
        tap(video.getDialog().findViewById(R.id.getRedBagRl));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
        dismissAll(main);

        // Raising suDayNum to 3 brings the super dialog back for the install case.
        SettingsStore.getInstance().putInt("suDayNum", 3);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // A PackageInfo carrying only a package name stands for the app installed through the ad.
        // The finally block clears it so no later test sees it.
        AdHelper.hostApp = app;
        try {
            tap(main.findViewById(R.id.onlineHbRl));
            tap(find(main, SuperGetRedBagDialog.class).getDialog().findViewById(R.id.getRedBagIv));
            idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
            assertEquals("Withdrawal submitted", ShadowToast.getTextOfLatestToast());
        } finally {
            AdHelper.hostApp = null;
        }
    }

    @Test
    public void bubbleAndBalloonPlayVideoThenClaimAndBubblesComeBack() {
        MainActivity main = home();
        RandomLayout bubbles = main.findViewById(R.id.rl_bubble_root);
        // The layout starts with three bubbles. Claiming the first leaves two until the heartbeat
        // adds one back.
        assertEquals(3, bubbles.getRandomListSize());
        double coin = AppState.userInfo.getCoin();
        tap(bubbles.getChildAt(0));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        assertEquals(2, bubbles.getRandomListSize());
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
        dismissAll(main);

        // The game's heartbeat (a background thread, one beat a second) adds a bubble every minute.
        AppState.heartbeatSeconds = 58;
        idleUntil(() -> bubbles.getRandomListSize() == 3);

        double before = AppState.userInfo.getCoin();
        tap(main.findViewById(R.id.iv_balloon));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        idleUntil(() -> AppState.userInfo.getCoin() > before);
        // A claimed balloon is hidden.
        assertFalse(main.findViewById(R.id.iv_balloon).isShown());
    }

    /** A video that is not shown (the day's ad limit reached) gives no reward, here and in the double reward. */
    @Test
    public void doubleRewardPlaysVideoThenClaimsAndNoVideoNoReward() {
        MainActivity main = home();
        RandomLayout bubbles = main.findViewById(R.id.rl_bubble_root);
        tap(bubbles.getChildAt(0));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        GetRedBagSuccessDialog success = find(main, GetRedBagSuccessDialog.class);
        TextView doubled = success.getDialog().findViewById(R.id.tv_double_num);
        TextView single = success.getDialog().findViewById(R.id.tv3);
        // The double button shows twice the single reward. For example, tv3 "50" requires
        // tv_double_num "100".
        assertEquals(2 * Integer.parseInt(single.getText().toString()), Integer.parseInt(doubled.getText().toString()));

        // With adLimit 1 and adCount 1 the day's limit is reached, so no video plays. The double
        // tap leaves the dialog open, and a bubble tap pays nothing but still uses the bubble (2
        // becomes 1).
        AdHelper.adLimit = 1;
        AdHelper.adCount = 1;
        try {
            double coin = AppState.userInfo.getCoin();
            tap(success.getDialog().findViewById(R.id.sure));
            assertTrue(success.isAdded());
            bubbles.getChildAt(0).performClick();
            idleFor(1000);
            assertEquals(coin, AppState.userInfo.getCoin(), 0);
            assertEquals(1, bubbles.getRandomListSize());
        } finally {
            // adLimit goes back to 0 so the following double tap can play its video, pay, and
            // close the dialog.
            AdHelper.adLimit = 0;
        }
        double coin = AppState.userInfo.getCoin();
        tap(success.getDialog().findViewById(R.id.sure));
        idleUntil(() -> !success.isAdded());
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
    }

    @Test
    public void bpRedBagFromTaskMenuClaimsThenCountsDown() {
        MainActivity main = home();
        RecyclerView grid = claimFirstBpBag(main);
        // Tapping the claimed bag again, while it counts down, is refused with not_time_later.
        tapRow(grid, 0, 0);
        assertEquals(main.getString(R.string.not_time_later), ShadowToast.getTextOfLatestToast());
    }

    /** The quiz screen (country JP) ticks the BP waits too: the open grid counts down as well. */
    @Test
    public void quizBpRedBagCountsDownInTheOpenGrid() {
        // The Japanese locale and country "JP" select the quiz screen, whose own ticking of the BP
        // waits is what this test checks.
        Locale.setDefault(Locale.JAPAN);
        SettingsStore.getInstance().putString("country", "JP");
        claimFirstBpBag(home());
    }

    /** Tasks, daily "watch videos", go: the BP grid; its first bag claimed with a video shows its wait counting down. */
    private RecyclerView claimFirstBpBag(MainActivity main) {
        // bpRedBags is loaded by the home's refresh, and the grid opened below needs it.
        idleUntil(() -> AppState.bpRedBags != null);
        tap(main.findViewById(R.id.taskRL));
        TaskDialog tasks = find(main, TaskDialog.class);
        // The daily tab's third task is "watch_video".
        ((ViewGroup) tasks.getDialog().findViewById(R.id.tab_rg)).getChildAt(1).performClick();
        // Row 2 is tapped on its task_state button, not on the row itself.
        tapRow(tasks.getDialog().findViewById(R.id.task_rv), 2, R.id.task_state);
        BpDialog bp = find(main, BpDialog.class);
        RecyclerView grid = bp.getDialog().findViewById(R.id.bp_rv);
        assertEquals(10, grid.getAdapter().getItemCount());

        double coin = AppState.userInfo.getCoin();
        tapRow(grid, 0, 0);
        // ptGetLl takes the bag, and coins must rise after the success dialog appears.
        tap(find(main, SuperGetRedBagDialog.class).getDialog().findViewById(R.id.ptGetLl));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
        // The opened bag's record is gone on the server: it counts down again, second by second in the open grid.
        idleUntil(() -> AppState.bpRedBags.get(0).getCountdown() > 0);
        String wait = waitShown(grid);
        idleFor(1000);
        // Passes only if the label is shown, not empty, and different one second later. A hidden
        // label reads as "" and fails.
        assertTrue(wait.length() > 0 && !wait.equals(waitShown(grid)));
        return grid;
    }

    private static String waitShown(RecyclerView grid) {
        TextView time = row(grid, 0).findViewById(R.id.time_tv);
        return time.isShown() ? time.getText().toString() : "";
    }

    @Test
    public void coin24FloatClaimsWhenDueThenCountsDownAndReminds() {
        MainActivity main = home();
        View float24 = main.findViewById(R.id.coin24_float);
        assertTrue(float24.isShown());
        double coin = AppState.userInfo.getCoin();
        // touch rather than tap, because the float reacts to touch events, not to performClick.
        touch(float24);
        GetCoin24Dialog dialog = find(main, GetCoin24Dialog.class);
        assertEquals("100", dialog.tv_coin.getText().toString());
        assertTrue(dialog.stv_get.isShown());
        dialog.getRedBagRl.performClick();
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        // The claim pays exactly the 100 coins the dialog showed.
        assertEquals(coin + 100, AppState.userInfo.getCoin(), 0);
        dismissAll(main);

        // Claimed again before the day is over: the server refuses and the dialog closes.
        touch(float24);
        GetCoin24Dialog again = find(main, GetCoin24Dialog.class);
        again.getRedBagRl.performClick();
        idleUntil(() -> !again.isAdded());
        assertEquals("Come back later", ShadowToast.getTextOfLatestToast());
        assertNull(find(main, GetRedBagSuccessDialog.class));

        // The next start knows the time left: the dialog counts down and offers a reminder.
        AppState.userInfo = null; // a new start: its splash waits for this start's login
        MainActivity later = home();
        idleUntil(() -> later.findViewById(R.id.coin24_float).isShown());
        touch(later.findViewById(R.id.coin24_float));
        GetCoin24Dialog waiting = find(later, GetCoin24Dialog.class);
        assertTrue(waiting.ll_time.isShown());
        assertFalse(waiting.stv_get.isShown());
        // Calendar permissions are granted before the reminder tap. The tap then hides the
        // reminder button and stores coin24_Remind as true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppState.CALENDAR_PERMISSIONS);
        waiting.rl_remind_me.performClick();
        idleFor(100);
        assertFalse(waiting.rl_remind_me.isShown());
        assertTrue(SettingsStore.getInstance().getBoolean("coin24_Remind", false));
    }

    @Test
    public void newUserGiftOpensOnFirstHomeThenClaimChecksInviteCodeAndClosesOnFailure() {
        // A new-user amount of 500 makes the gift open on the first home. The finally block sets
        // it back to 0 because the value is static.
        GameServer.newUserCoin = 500;
        // An invite code that the gift's claim goes on to try; the test expects "Invalid invite
        // code" for it.
        copy("SpellWord:NOCODE");
        try {
            MainActivity main = home();
            idleUntil(() -> find(main, NewUserGiftDialog.class) != null);
            NewUserGiftDialog gift = find(main, NewUserGiftDialog.class);
            TextView coins = gift.getDialog().findViewById(R.id.tv_coin);
            assertEquals("500", coins.getText().toString());
            tap(gift.getDialog().findViewById(R.id.getRedBagRl));
            idleUntil(() -> !gift.isAdded());
            // Then the pasted invite code is tried.
            idleUntil(() -> "Invalid invite code".equals(ShadowToast.getTextOfLatestToast()));

            // A refused refresh closes the gift too.
            GameServer.refused = "refreshCoin";
            NewUserGiftDialog failing = NewUserGiftDialog.newInstance();
            failing.showWithRandomTag(main.getSupportFragmentManager());
            idleFor(1000);
            tap(failing.getDialog().findViewById(R.id.getRedBagRl));
            idleUntil(() -> !failing.isAdded());
        } finally {
            GameServer.newUserCoin = 0;
        }
    }

    /** Without new-user coins, a copied "SpellWord:" code binds its inviter on the first home; a guest is asked to log in. */
    @Test
    public void copiedInviteCodeBindsInviterOnFirstHome() {
        // A random phoneId makes fetchToken create a separate user whose invite code becomes the
        // inviter's. Clearing phoneId and the user state then lets home() start as another user.
        SettingsStore.getInstance().putString("phoneId", UUID.randomUUID().toString());
        SpellApiClient.fetchToken();
        idleUntil(() -> AppState.inviteInfo != null);
        String inviterCode = AppState.inviteInfo.getInvite_code();
        SettingsStore.getInstance().putString("phoneId", "");
        AppState.userInfo = null;
        AppState.inviteInfo = null;
        copy("SpellWord:" + inviterCode);

        MainActivity main = home();
        idleUntil(() -> find(main, AutoInviteDialog.class) != null);
        assertEquals("2", AppState.userInfo.getSource());
        // newUserCoin is 0 here, so no gift opens and the copied code binds the inviter directly.
        assertNull(find(main, NewUserGiftDialog.class));
    }

    /** The quiz screen (country JP) keeps its own online countdown: not yet, then the badge, the super dialog and the claim. */
    @Test
    public void quizOnlineRedBagCountsDownThenClaims() {
        Locale.setDefault(Locale.JAPAN);
        SettingsStore.getInstance().putString("country", "JP");
        // Set before home() so the quiz screen starts its online countdown from 30 seconds.
        AppState.countdownSeconds = 30;
        MainActivity main = home();
        // GameFragment02 being present confirms the JP settings chose the quiz screen.
        assertNotNull(find(main, GameFragment02.class));
        main.findViewById(R.id.onlineHbRl).performClick();
        idleFor(100);
        assertEquals(main.getString(R.string.not_time_later), ShadowToast.getTextOfLatestToast());

        TextView point = main.findViewById(R.id.online_point_tv);
        idleUntil(() -> point.isShown());
        assertEquals("1", point.getText().toString());
        double coin = AppState.userInfo.getCoin();
        tap(main.findViewById(R.id.onlineHbRl));
        tap(find(main, SuperGetRedBagDialog.class).getDialog().findViewById(R.id.getRedBagIv));
        idleUntil(() -> find(main, GetRedBagSuccessDialog.class) != null);
        idleUntil(() -> AppState.userInfo.getCoin() > coin);
        assertFalse(point.isShown());
    }

    /**
     * Puts plain text on the app's clipboard before home(), where the first home picks it up.
     */
    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
    }

    /**
     * The launcher intent of the app's own package opens the splash, which build instantiates by
     * class name.
     */
    private Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return build(intent);
    }

    /**
     * Taps but_start only when it is shown, then waits until the splash has started its next
     * activity. home() builds that activity from the very intent the splash started it with.
     */
    private MainActivity home() {
        Activity start = launch();
        View button = start.findViewById(R.id.but_start);
        if (button.isShown()) {
            button.performClick();
        }
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The cast assumes the splash's next activity is MainActivity; any other class fails here
        // with a ClassCastException.
        MainActivity main = (MainActivity) build(shadowOf(start).getNextStartedActivity());
        // Waits for homeShown and for the first answer to have text, then lets the home's
        // refreshes settle.
        idleUntil(() -> main.homeShown && main.findViewById(R.id.answer_1) != null
                && ((TextView) main.findViewById(R.id.answer_1).findViewById(R.id.answer_tv)).length() > 0);
        TestHost.settle(); // the home's own refreshes land before the test goes on
        return main;
    }

    /**
     * Class.forName yields Class<?>, hence the unchecked cast. setup() takes the activity through
     * create, start, resume and visible.
     */
    @SuppressWarnings("unchecked")
    private Activity build(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            built.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // A class named by the intent that cannot be loaded fails the test instead of
            // returning null.
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** A tap, a second after the last one (the app throttles taps), then the dialogs it opens. */
    static void tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(1000);
    }

    /** A short press, as the float's touch listener counts a tap. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(1000);
    }

    /** Taps row position (or the view child in it) of a list shown in a dialog, laid out just before the tap. */
    static void tapRow(RecyclerView rv, int position, int child) {
        idleFor(1000);
        View row = row(rv, position);
        (child == 0 ? row : row.findViewById(child)).performClick();
        idleFor(1000);
    }

    /**
     * Measured exactly at 720 × 1280 px, which is the configured 360 × 640 dp at xhdpi's factor of
     * 2. findViewHolderForAdapterPosition returns null for rows not laid out, so this layout must
     * come first.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only the activity's own dialog fragments are dismissed, not those nested in child managers.
     * State loss is allowed so a dismissal after saved state does not throw.
     */
    static void dismissAll(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idleFor(200);
    }

    /**
     * Depth-first search that returns the first added, non-removing match, descending only into
     * fragments still added. It returns null instead of waiting, so callers pair it with
     * idleUntil.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
