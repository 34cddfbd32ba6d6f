package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalnetia.profit.money.dialogs.LeaderboardDialog;
import com.zalnetia.profit.money.dialogs.RankTipsDialog;
import com.zalnetia.profit.money.dialogs.YesterdayTopDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/**
 * The leaderboard as MainActivity's rank float opens it (LeaderboardDialog.newInstance().showWithRandomTag on
 * the current activity). MainActivity's home is not hosted here: the dialog sits on a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaderboardTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        TestHost.start();
        // A fresh process: a new device id, so a new user on the server.
        SettingsStore.instance = null;
        AppState.userInfo = null;
        SpellApiClient.fetchToken();
        idleUntil(() -> AppState.userInfo != null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void todaysListWithMyRankRulesAndYesterdaysTopOnce() {
        // Coins earned today put the player on the board.
        SpellApiClient.collectPiggyBank();
        idleUntil(() -> AppState.userInfo.getCoin() > 0);
        // MainActivity's first launch of the day sets isFirstShowTopRank; its invite dialog clears isFirstShowInvite.
        SettingsStore.getInstance().putBoolean("isFirstShowTopRank", true);
        SettingsStore.getInstance().putBoolean("isFirstShowInvite", false);

        LeaderboardDialog board = open();
        int rank = Integer.parseInt(board.tv_my_rank.getText().toString());
        assertEquals(AppState.userInfo.getUsername(), board.adapter.getData().get(rank - 1).getUsername());
        assertEquals(String.valueOf((int) AppState.userInfo.getCoin()), board.tv_my_get_coin.getText().toString());
        assertTrue(board.tv_2day_time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        YesterdayTopDialog top = (YesterdayTopDialog) idleForDialog(board.getChildFragmentManager(), YesterdayTopDialog.class);
        assertEquals("Lucky Star", top.tv_nick.getText().toString());
        assertFalse(SettingsStore.getInstance().getBoolean("isFirstShowTopRank", true));

        board.iv_tips.performClick();
        RankTipsDialog tips = (RankTipsDialog) idleForDialog(board.getChildFragmentManager(), RankTipsDialog.class);
        assertEquals(host.getString(R.string.rank_tips), tips.tv_rules.getText().toString());

        // Opened again the same day: no second yesterday's top.
        board.closeIv.performClick();
        LeaderboardDialog again = open();
        idleFor(10);
        assertTrue(find(again.getChildFragmentManager(), YesterdayTopDialog.class) == null);
    }

    @Test
    public void playerOffTheBoardSees99Plus() {
        LeaderboardDialog board = open();
        assertEquals("99+", board.tv_my_rank.getText().toString());
        assertEquals("0", board.tv_my_get_coin.getText().toString());
    }

    private LeaderboardDialog open() {
        LeaderboardDialog board = LeaderboardDialog.newInstance();
        board.showWithRandomTag(host.getSupportFragmentManager());
        idleUntil(() -> board.adapter != null && !board.adapter.getData().isEmpty());
        return board;
    }

    private static Fragment idleForDialog(FragmentManager fm, Class<?> type) {
        idleUntil(() -> find(fm, type) != null);
        return find(fm, type);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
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
