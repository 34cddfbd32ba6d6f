package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.money.activitys.GameWebActivity;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.dialogs.GetGameSpinDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.fragments.GameListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.CounterStore;
import unnamed.SpellApiClient;

/**
 * The games page and the web games. The page and the game screen are hosted in a plain
 * FragmentActivity, as the home's pager would host them; the game reward runs on the home itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamesTest {

    @Before
    public void setUp() {
        TestHost.start();
        AppState.userInfo = null;
        SpellApiClient.fetchToken();
        SlotTest.waitFor(() -> AppState.userInfo != null);
    }

    static GameListFragment gamesPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameListFragment page = GameListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SlotTest.waitFor(() -> page.adapter.getItemCount() > 0);
        page.rv_game_list.measure(0, 0);
        page.rv_game_list.layout(0, 0, 720, 4000);
        return page;
    }

    /** Taps the row's "go play" button and builds the game screen it starts. */
    static GameWebActivity play(GameListFragment page, int position) {
        RecyclerView.ViewHolder row = page.rv_game_list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.but_new_go_play).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        GameWebActivity game = Robolectric.buildActivity(GameWebActivity.class, started).setup().get();
        // the window's first frame attaches its views (key tracking for back needs it)
        SlotTest.idle(100);
        return game;
    }

    static WebView webView(GameWebActivity game) {
        return (WebView) game.ll_root.getChildAt(0);
    }

    static boolean back(GameWebActivity game) {
        boolean handled = game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    @Test
    public void gamesPageListsTheServersGamesWithANativeAdRowAndTheBalance() {
        GameListFragment page = gamesPage();
        // two games from the server, the ad row at position 2
        assertEquals(3, page.adapter.getItemCount());
        assertEquals(0, page.adapter.getData().get(1).getItemType());
        assertEquals(1, page.adapter.getData().get(2).getItemType());
        FrameLayout ad = page.rv_game_list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.native_fl);
        SlotTest.waitFor(() -> ad.getChildCount() > 0);

        // the badge follows the user's info as the client refreshes it
        SpellApiClient.fetchToken();
        SlotTest.waitFor(() -> page.hbMoneyTv.getText().length() > 0);
        String balance = AppState.userInfo.isIs_new_user() ? String.valueOf((int) AppState.userInfo.getCoin())
                : "$" + AppState.userInfo.getScore();
        assertEquals(balance, page.hbMoneyTv.getText().toString());

        // a tap on the row opens the game too
        page.rv_game_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(page.adapter.getData().get(1).getPlayUrl(), started.getStringExtra("gameUrl"));
    }

    @Test
    public void webGameLoadsSharesGoesBackInHistoryThenLeavesWithItsTime() {
        GameListFragment page = gamesPage();
        int plays = CounterStore.getInstance().getInt(AppState.playCountKey);
        GameWebActivity game = play(page, 0);
        String url = page.adapter.getData().get(0).getPlayUrl();
        WebView web = webView(game);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(plays + 1, CounterStore.getInstance().getInt(AppState.playCountKey));

        game.iv_right_share.performClick();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        SlotTest.Heard heard = new SlotTest.Heard();
        EventBus.getDefault().register(heard);
        CounterStore.getInstance().putLong("GameTime", -1);
        // the page went on to another page of the game (Robolectric's WebView keeps no history itself)
        shadowOf(web).setCanGoBack(true);
        assertTrue(back(game));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(game.isFinishing());
        assertEquals(-1, CounterStore.getInstance().getLong("GameTime"));
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(-1, CounterStore.getInstance().getLong("GameTime")); // still playing
        assertTrue(heard.events.isEmpty());

        shadowOf(web).setCanGoBack(false);
        back(game);
        EventBus.getDefault().unregister(heard);
        assertTrue(game.isFinishing());
        assertTrue(CounterStore.getInstance().getLong("GameTime") >= 0);
        assertEquals(BusEvent.BusEventType.TYPE_GET_PLAY_GAME_GET, heard.events.get(0).getType());
    }

    @Test
    public void closeAsksFirstNoStaysYesRecordsAndLeaves() {
        GameWebActivity game = play(gamesPage(), 0);
        CounterStore.getInstance().putLong("GameTime", -1);
        game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog ask = game.exitDialog;
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SlotTest.idle(100);
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());
        assertEquals(-1, CounterStore.getInstance().getLong("GameTime"));

        SlotTest.Heard heard = new SlotTest.Heard();
        EventBus.getDefault().register(heard);
        game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SlotTest.idle(100);
        EventBus.getDefault().unregister(heard);
        assertTrue(game.isFinishing());
        assertTrue(CounterStore.getInstance().getLong("GameTime") >= 0);
        assertEquals(BusEvent.BusEventType.TYPE_GET_PLAY_GAME_GET, heard.events.get(0).getType());
    }

    /** The home as the launcher opens it (StartActivity, then MainActivity), on its games page. */
    static ActivityController<MainActivity> homeOnGamesPage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        if (start.findViewById(R.id.but_start).isShown()) {
            start.findViewById(R.id.but_start).performClick();
        }
        SlotTest.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        SlotTest.waitFor(() -> home.get().homeShown && home.get().findViewById(R.id.tab5) != null);
        TestHost.settle(); // the home's own refreshes land before the test goes on
        home.get().findViewById(R.id.tab5).performClick();
        return home;
    }

    /**
     * From the home's games page: plays the first game for the given minutes, leaves it, closes the
     * reward the home then gives, and returns the spin dialog that follows, if any.
     */
    static GetGameSpinDialog playFromHome(ActivityController<MainActivity> home, int minutes) {
        MainActivity main = home.get();
        SlotTest.waitFor(() -> GameRewardsTest.find(main, GameListFragment.class) != null);
        GameListFragment page = GameRewardsTest.find(main, GameListFragment.class);
        SlotTest.waitFor(() -> page.adapter.getItemCount() > 0);
        page.rv_game_list.measure(0, 0);
        page.rv_game_list.layout(0, 0, 720, 4000);
        TextView shown = page.rv_game_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_new_game_task_coin);
        home.pause();
        GameWebActivity game = play(page, 0);
        home.stop();
        // the app times the game by the wall clock, which idling does not move: the start is dated back
        game.startTime -= minutes * 60_000L;
        double coin = AppState.userInfo.getCoin();
        back(game);
        home.restart().resume();
        SlotTest.waitFor(() -> GameRewardsTest.find(main, GetRedBagSuccessDialog.class) != null);
        // the reward is what the games list shows
        assertEquals(shown.getText().toString(), String.valueOf((int) (AppState.userInfo.getCoin() - coin)));
        GameRewardsTest.find(main, GetRedBagSuccessDialog.class).getDialog().findViewById(R.id.closeIv).performClick();
        SlotTest.idle(500);
        return GameRewardsTest.find(main, GetGameSpinDialog.class);
    }

    @Test
    public void leavingAGameGivesAVideoRewardOnTheHomeThenSpinsOnlyForEnoughPlays() {
        ActivityController<MainActivity> home = homeOnGamesPage();
        CounterStore.getInstance().putInt(AppState.playCountKey, 0);
        CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, 0);
        // one play of the five the spins need
        assertNull(playFromHome(home, 11));
        assertEquals(0, CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS));

        // the fifth play: a spin for each five minutes
        CounterStore.getInstance().putInt(AppState.playCountKey, AppState.playGameTarget - 1);
        GetGameSpinDialog spins = playFromHome(home, 11);
        assertEquals("SPIN+2", spins.tv_spin_num.getText().toString());
        assertEquals(2, CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS));

        // a whole hour counts in full, up to the most spins a game gives
        spins.dismiss();
        CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, 0);
        assertEquals("SPIN+" + AppState.maxGameSpin, playFromHome(home, 60).tv_spin_num.getText().toString());
        home.pause().stop().destroy();
    }
}
