/*
 * Robolectric tests drive the slot machine screen through its real views and dialogs. Each test
 * seeds the four slot counters in CounterStore, opens SlotActivity from an Intent, and steps the
 * main looper frame by frame while polling state the activity exposes. Spins are played through
 * the play button and judged by three things: the extra-spin counter, the balance label, and which
 * dialog fragment is added afterwards. setUp must run before each test so TestHost restarts the
 * server and clock and the ad and exit statics start clean. The last test hosts GetGameSpinDialog
 * in a plain FragmentActivity and checks which activity its button starts.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;
import com.zalnetia.profit.money.activitys.SlotActivity;
import com.zalnetia.profit.money.dialogs.GetGameSpinDialog;
import com.zalnetia.profit.money.dialogs.GetSlotCoinSuccessDialog;
import com.zalnetia.profit.money.dialogs.PlayGameSpinDialog;
import com.zalnetia.profit.money.dialogs.SlotTipsDialog;
import com.zalnetia.profit.money.dialogs.SlotTxInfoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.CounterStore;
import unnamed.ResourceUtils;

/** The slot machine, opened by an Intent as GetGameSpinDialog and the game views open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlotTest {

    @Before
    public void setUp() {
        // Moves the clock a day on from the previous test, so tap throttles that keep the last
        // tap's time let this test's first tap through.
        TestHost.start();
        // Both are statics that outlive a test; an ad left ready or exits counted earlier would
        // change the interstitial checks in the claim and exit tests.
        AppState.adReady = false;
        AppState.backClickCount = 0;
    }

    /** The slot counters: balance, spins used, spins earned in games, game spins granted today. */
    static void counters(int coin, int spun, int extra, int granted) {
        // All four are written together so a test states its whole slot state; they are set before
        // open() so the screen built there shows them.
        CounterStore.getInstance().putInt(AppState.KEY_SLOT_COIN, coin);
        CounterStore.getInstance().putInt(AppState.KEY_SLOT_SPIN_COUNT, spun);
        CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, extra);
        CounterStore.getInstance().putInt(AppState.gameSpinShowKey, granted);
    }

    static SlotActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlotActivity.class);
        // setup() takes the activity through create, start and resume; the idle then lets the work
        // it posted run.
        SlotActivity a = Robolectric.buildActivity(SlotActivity.class, intent).setup().get();
        idle(300);
        return a;
    }

    /** Runs the clock a frame at a time, as a device does: work posted behind a frame gets through. */
    static void idle(long ms) {
        // Steps of at most 16 ms; for 300 ms that is eighteen steps of 16 ms (288 ms) and a last
        // step of 12 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds, each of 100 ms of looper time plus 20 ms of real time, so about 10 s
        // of app clock before giving up.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            // server replies come on OkHttp threads in real time
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Returns the first added fragment of that type, or null; isAdded skips fragments already
        // removed from the manager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
        }
        return null;
    }

    static String text(android.view.View v) {
        // TickerView keeps its own text rather than a TextView's, so each kind is read its own
        // way.
        return v instanceof TickerView ? ((TickerView) v).getText() : ((TextView) v).getText().toString();
    }

    static void tapRow(RecyclerView rv, int position, int childId) {
        // Without a window the list is never laid out and findViewHolderForAdapterPosition gives
        // null; 720 px is the 360dp screen width at xhdpi.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 2000);
        // childId 0 taps the whole row, any other id taps that child view of the row.
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        (childId == 0 ? vh.itemView : vh.itemView.findViewById(childId)).performClick();
        idle(300);
    }

    /** Spins once and waits until the reels have stopped and a win's claim dialog had time to open. */
    static void spin(SlotActivity a) {
        a.btn_play.performClick();
        // With spins left, a tap must set spinFlag at once; waitFor then polls until the reels
        // clear it.
        assertTrue(a.spinFlag);
        waitFor(() -> !a.spinFlag);
        idle(1500);
    }

    /**
     * EventBus subscriber that keeps every BusEvent posted while it is registered, in order of
     * arrival.
     */
    public static class Heard {
        public final List<BusEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BusEvent e) {
            events.add(e);
        }
    }

    @Test
    public void slotScreenShowsBalanceSpinsRobotPrizesCardsAndRows() {
        // 1234 coins and no spins used, so the label should show the full free allowance.
        counters(1234, 0, 0, 0);
        SlotActivity a = open();
        // tv_user is filled once the screen has loaded, so its text is what the test waits on.
        waitFor(() -> a.tv_user.getText().length() > 0);
        assertEquals("1234", text(a.tv_balance));
        assertEquals("(" + AppState.FREE_SPIN_LIMIT + ")", text(a.tv_spin_num));
        assertTrue(a.rv_prize.getAdapter().getItemCount() > 0);
        assertEquals(ResourceUtils.getCardList().size(), a.cardListAdapter.getItemCount());
        // Three withdraw rows; index 2 below is the last of them.
        assertEquals(3, a.txAdapter.getData().size());
        // picking a card puts its image on every withdraw row
        tapRow(a.rv_card, 1, 0);
        assertTrue(a.cardListAdapter.getData().get(1).isClick());
        assertEquals(a.cardListAdapter.getData().get(1).getCardImg(), a.txAdapter.getData().get(2).getImg());

        // free spins used up: the label shows the spins earned in games
        counters(0, AppState.FREE_SPIN_LIMIT, 2, 0);
        // With FREE_SPIN_LIMIT spins used and 2 extra, a freshly opened screen labels "(2)".
        assertEquals("(2)", text(open().tv_spin_num));
    }

    @Test
    public void spinsWinAndLoseAndAWinIsClaimedWithoutThenWithAnAd() {
        // Free spins used up and 60 earned, more than the at most 50 spins the loop can take.
        counters(0, AppState.FREE_SPIN_LIMIT, 60, 0);
        SlotActivity a = open();
        // Loaded so that the second claim can show an interstitial.
        AdHelper.loadAds();
        idle(200);
        int balance = 0;
        int claims = 0;
        boolean lost = false;
        // The test does not set the outcomes, so it spins until it has two claimed wins and one
        // loss, giving up after 50 spins.
        for (int i = 0; i < 50 && (claims < 2 || !lost); i++) {
            int left = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);
            spin(a);
            // Each spin takes one earned spin whatever its outcome: 60 left becomes 59 and the
            // label "(59)".
            assertEquals(left - 1, CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS));
            assertEquals("(" + (left - 1) + ")", text(a.tv_spin_num));
            GetSlotCoinSuccessDialog won = dialog(a, GetSlotCoinSuccessDialog.class);
            if (won == null) {
                lost = true;
                // A loss leaves the stored balance at the sum of the coins claimed so far.
                assertEquals(balance, CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN));
                assertNull(dialog(a, PlayGameSpinDialog.class)); // spins are left: no offer to buy more
                continue;
            }
            // Wins after the two claims are dismissed unclaimed and add nothing to the balance.
            if (claims == 2) {
                won.dismiss();
                idle(300);
                continue;
            }
            // Interstitial count before this claim, compared with the count after it.
            int shows = MyApplication.appLovinManager.interstitialShowCount;
            int coin = Integer.parseInt(text(won.tv_get_coin));
            assertTrue(coin > 0);
            won.but_get.performClick();
            idle(500);
            balance += coin;
            claims++;
            // the first claim is free, the second comes after an interstitial
            assertEquals(claims == 2 ? shows + 1 : shows, MyApplication.appLovinManager.interstitialShowCount);
            assertNull(dialog(a, GetSlotCoinSuccessDialog.class));
            assertEquals(balance, CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN));
            assertEquals(String.valueOf(balance), text(a.tv_balance));
        }
        // Both claims and a loss must have happened within the 50 spins.
        assertTrue(lost);
        assertEquals(2, claims);
    }

    @Test
    public void lastSpinOffersGamesThenTheNextDayToastAndTheOfferLeadsToTheGames() {
        // Exactly one earned spin left, so the next spin is the last.
        counters(0, AppState.FREE_SPIN_LIMIT, 1, 0);
        SlotActivity a = open();
        spin(a);
        GetSlotCoinSuccessDialog won = dialog(a, GetSlotCoinSuccessDialog.class);
        // The last spin may win; its claim dialog is closed before the game offer is looked for.
        if (won != null) {
            won.dismiss();
            idle(300);
        }
        PlayGameSpinDialog offer = dialog(a, PlayGameSpinDialog.class);
        assertNotNull(offer);
        assertEquals("(0)", text(a.tv_spin_num));
        offer.dismiss();
        idle(300);

        // no spins left: the offer again while games may still grant spins today
        a.btn_play.performClick();
        idle(300);
        // With no spins left, a tap does not start a spin.
        assertFalse(a.spinFlag);
        offer = dialog(a, PlayGameSpinDialog.class);
        assertNotNull(offer);
        // The offer's count reads games played out of playGameTarget, and nothing has been played
        // yet.
        assertEquals("0/" + AppState.playGameTarget, text(offer.tv_spin_num));

        // Registered only around the tap, so the list holds only what the tap posts.
        Heard listener = new Heard();
        EventBus.getDefault().register(listener);
        offer.but_go_get.performClick();
        idle(300);
        EventBus.getDefault().unregister(listener);
        assertTrue(a.isFinishing());
        // MainActivity opens its games page on this event
        assertEquals(BusEvent.BusEventType.TYPE_GO_BALANCE, listener.events.get(0).getType());

        // games granted the most spins for today: come back tomorrow
        counters(0, AppState.FREE_SPIN_LIMIT, 0, AppState.MAX_SPIN_PULL_COUNT);
        // Granted counter at MAX_SPIN_PULL_COUNT and no spins left: a tap gives a toast and no
        // offer.
        SlotActivity b = open();
        b.btn_play.performClick();
        idle(300);
        assertNull(dialog(b, PlayGameSpinDialog.class));
        assertEquals(b.getString(R.string.slot_num_next_day), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawNeedsAnEmailAndEnoughCoins() {
        // 300000 coins, and the first row's withdrawal takes all of them, down to 0.
        counters(300000, 0, 0, 0);
        SlotActivity a = open();
        tapRow(a.rv_tx, 0, R.id.ll_slot_tx);
        SlotTxInfoDialog info = dialog(a, SlotTxInfoDialog.class);
        assertNotNull(info);
        info.but_qd.performClick();
        // An empty email gives the empty-content toast and takes no coins.
        idle(100);
        assertEquals(a.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(300000, CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN));
        info.et_email.setText("player@example.com");
        info.but_qd.performClick();
        idle(300);
        assertEquals(0, CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN));
        assertEquals("0", text(a.tv_balance));
        assertNull(dialog(a, SlotTxInfoDialog.class));

        // 120000 coins is 180000 short of the first row's 300000, so the toast names 180000 and no
        // form opens.
        counters(120000, 0, 0, 0);
        SlotActivity b = open();
        tapRow(b.rv_tx, 0, R.id.ll_slot_tx);
        assertNull(dialog(b, SlotTxInfoDialog.class));
        assertEquals(String.format(b.getString(R.string.slot_need_coin), "180000"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payTableAndEverySecondExitShowsAnInterstitial() {
        SlotActivity a = open();
        AdHelper.loadAds();
        a.iv_slot_tip.performClick();
        idle(300);
        SlotTipsDialog tips = dialog(a, SlotTipsDialog.class);
        assertNotNull(tips);
        // The pay table has 18 cells, and cell 9 shows 5000.
        assertEquals(18, tips.adapter.getItemCount());
        tips.rv_list.measure(0, 0);
        // A 4000 px height lays out every cell, so the view holder for position 9 exists.
        tips.rv_list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder cell = tips.rv_list.findViewHolderForAdapterPosition(9);
        assertEquals("5000", ((TextView) cell.itemView.findViewById(R.id.tv_tip)).getText().toString());

        // A menu item with the home id, as the toolbar's up button sends.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        int shows = MyApplication.appLovinManager.interstitialShowCount;
        // First exit since setUp reset backClickCount: the activity finishes with no interstitial.
        a.onOptionsItemSelected(home);
        assertTrue(a.isFinishing());
        assertEquals(shows, MyApplication.appLovinManager.interstitialShowCount);

        SlotActivity b = open();
        // A second screen's exit counts as the second one, so exactly one interstitial is shown.
        b.onOptionsItemSelected(home);
        idle(300);
        assertEquals(shows + 1, MyApplication.appLovinManager.interstitialShowCount);
        assertTrue(b.isFinishing());
    }

    /** MainActivity.checkGameSpin opens it; the home is hosted in a plain activity until it works. */
    @Test
    public void spinsEarnedInGamesLeadToTheSlotScreen() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance(2) grants two spins, which the dialog shows as "SPIN+2".
        GetGameSpinDialog.newInstance(2).addToManager(home.getSupportFragmentManager());
        idle(300);
        GetGameSpinDialog earned = dialog(home, GetGameSpinDialog.class);
        assertEquals("SPIN+2", text(earned.tv_spin_num));
        earned.but_go_get.performClick();
        idle(300);
        // The go button starts SlotActivity from the host and closes the dialog.
        assertEquals(SlotActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog(home, GetGameSpinDialog.class));
    }
}
