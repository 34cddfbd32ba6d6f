/*
 * Robolectric tests of the leaderboard: each test starts the app from its launch intent, goes from
 * the start screen to the home, and opens the board by a synthesized tap on the rank float. They
 * then check my rank, my coins, the countdown, the yesterday's-top and tips dialogs, and the
 * stored flag that limits the yesterday's top to one showing. setUp clears the static user and
 * settings so every test plays as a new user. GameServer's static coin and clock are shared across
 * tests, so tearDown puts them back. Server replies come on other threads, so every wait polls the
 * main looper until a condition holds.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.dialogs.LeaderboardDialog;
import com.zalnetia.profit.money.dialogs.RankTipsDialog;
import com.zalnetia.profit.money.dialogs.YesterdayTopDialog;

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

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** The leaderboard from the home's rank float (cqg_float), from the start screen on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaderboardTest {

    /**
     * The home reached in setUp; open() taps the rank float on it.
     */
    private MainActivity host;
    /**
     * Every controller made by build, kept so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.start();
        // A fresh install: a new device id, so a new user on the server.
        SettingsStore.instance = null;
        AppState.userInfo = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The start screen is built from the real launch intent, so the app's own launcher
        // activity decides what comes next.
        Activity start = build(StartActivity.class, launch);
        View button = start.findViewById(R.id.but_start);
        // When the button is hidden, the test relies on StartActivity starting the next activity
        // by itself, which the wait below still catches.
        if (button.isShown()) {
            button.performClick();
        }
        // peek leaves the intent queued, so the next line's getNextStartedActivity can take it.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        host = build(MainActivity.class, shadowOf(start).getNextStartedActivity());
        // Both are needed: the float can show before the home reports itself shown.
        idleUntil(() -> host.findViewById(R.id.cqg_float).isShown() && host.homeShown);
        TestHost.settle(); // the home's own refreshes land before the test goes on
    }

    @After
    public void tearDown() {
        // Static server knobs outlive the test; without this reset a later new user would start
        // with 20000 coins on a clock a day ahead.
        GameServer.newUserCoin = 0;
        GameServer.clock = Clock.systemDefaultZone();
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void todaysListWithMyRankRulesAndYesterdaysTopOnce() {
        // Coins earned today put the player on the board.
        SpellApiClient.collectPiggyBank();
        idleUntil(() -> AppState.userInfo.getCoin() > 0);
        LeaderboardDialog board = open();
        // The rank text is 1-based while the adapter list is 0-based: a shown rank of 3 is read at
        // index 2.
        int rank = Integer.parseInt(board.tv_my_rank.getText().toString());
        assertEquals(AppState.userInfo.getUsername(), board.adapter.getData().get(rank - 1).getUsername());
        // The coin is a double shown as a whole number, so 150.0 is expected as "150".
        assertEquals(String.valueOf((int) AppState.userInfo.getCoin()), board.tv_my_get_coin.getText().toString());
        assertTrue(board.tv_2day_time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        YesterdayTopDialog top = (YesterdayTopDialog) idleForDialog(board.getChildFragmentManager(), YesterdayTopDialog.class);
        assertEquals("Lucky Star", top.tv_nick.getText().toString());
        // getBoolean defaults to true, so this passes only when the flag was actually written as
        // false.
        assertFalse(SettingsStore.getInstance().getBoolean("isFirstShowTopRank", true));

        board.iv_tips.performClick();
        RankTipsDialog tips = (RankTipsDialog) idleForDialog(board.getChildFragmentManager(), RankTipsDialog.class);
        assertEquals(host.getString(R.string.rank_tips), tips.tv_rules.getText().toString());

        // Opened again the same day: no second yesterday's top.
        board.closeIv.performClick();
        // Waiting for removal makes open() find the new board rather than the one still closing.
        idleUntil(() -> !board.isAdded());
        LeaderboardDialog again = open();
        // Ten 100 ms steps, one simulated second, in which a second yesterday's top would have had
        // time to appear.
        idleFor(10);
        assertTrue(find(again.getChildFragmentManager(), YesterdayTopDialog.class) == null);
    }

    @Test
    public void playerOffTheBoardSees99Plus() {
        LeaderboardDialog board = open();
        // A new user with no coin today is off the board, shown as "99+" instead of a number.
        assertEquals("99+", board.tv_my_rank.getText().toString());
        assertEquals("0", board.tv_my_get_coin.getText().toString());
    }

    /** Yesterday's top is the board as the day ended: a gain made the next day is not on it. */
    @Test
    public void yesterdaysTopIsTheBoardAsTheDayEnded() {
        GameServer.newUserCoin = 20000; // a player who tops today's board
        // A new phone id makes fetchToken register a second user, who gets newUserCoin at
        // creation.
        SettingsStore.getInstance().putString("phoneId", UUID.randomUUID().toString());
        AppState.userInfo = null;
        SpellApiClient.fetchToken();
        idleUntil(() -> AppState.userInfo != null);
        // Moving the server clock a day ahead makes the piggy-bank gain below count toward the
        // next day.
        GameServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        SpellApiClient.collectPiggyBank(); // the next day's gain
        idleUntil(() -> AppState.userInfo.getCoin() > 20000);
        YesterdayTopDialog top = (YesterdayTopDialog) idleForDialog(open().getChildFragmentManager(), YesterdayTopDialog.class);
        assertEquals(AppState.userInfo.getUsername(), top.tv_nick.getText().toString());
        // The coin text is the raw double from yesterday's board, not the user's later total.
        assertEquals("20000.0", top.tv_coin_num.getText().toString());
    }

    /** A short press on the rank float, as its touch listener counts a tap. */
    private LeaderboardDialog open() {
        View rank = host.findViewById(R.id.cqg_float);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one time and point, with no move between, so no time or distance
        // passes for the listener to read as a drag.
        rank.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rank.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        FragmentManager fm = host.getSupportFragmentManager();
        LeaderboardDialog board = (LeaderboardDialog) idleForDialog(fm, LeaderboardDialog.class);
        // The board can be shown before its list arrives; tests read ranks from the adapter, so it
        // must be filled.
        idleUntil(() -> board.adapter != null && !board.adapter.getData().isEmpty());
        return board;
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    private static Fragment idleForDialog(FragmentManager fm, Class<?> type) {
        idleUntil(() -> find(fm, type) != null);
        // Safe to look up again: idleUntil has already asserted that the fragment exists.
        return find(fm, type);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // A dialog still present while being dismissed is skipped, so callers see only live
            // ones.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return f;
            }
        }
        return null;
    }

    private static void idleFor(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Replies come on OkHttp threads in real time, so each step also waits a little. */
    static void idleUntil(BooleanSupplier condition) {
        // At most 100 rounds: 10 s of simulated main-looper time and about 2 s of real sleep for
        // the network threads.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
