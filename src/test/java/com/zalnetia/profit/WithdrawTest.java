/*
 * Robolectric tests run the real start and home activities against the game server the tests
 * start, then drive the withdraw tab's dialogs: the method and amount lists, login, account forms,
 * gift cards, history, and the download-task withdrawals. Every test first calls home(), which
 * waits for the start screen's login and then for the home's own token. Five of the seven tests
 * then call earn(), which collects coins from the server one red bag at a time under a fixed
 * server clock. Waiting goes through idleUntil and step, which alternate 100 ms of main-looper
 * time with short real sleeps because server replies come on other threads. setUp clears statics
 * left by the previous test so each run acts as a new install, and tearDown restores the server's
 * switches and destroys every home that was built.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.RedBagGroupActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.dialogs.DownloadSuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GoGetCoinDialog;
import com.zalnetia.profit.money.dialogs.InviteWithDrawHistoryDialog;
import com.zalnetia.profit.money.dialogs.LpkSuccessDiaLog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;
import com.zalnetia.profit.money.dialogs.ReasonDiaLog;
import com.zalnetia.profit.money.dialogs.TurntableNewDialog;
import com.zalnetia.profit.money.dialogs.TxHistoryTipsDialog;
import com.zalnetia.profit.money.dialogs.TxInfoDiaLog03;
import com.zalnetia.profit.money.dialogs.TxInfoDiaLog04;
import com.zalnetia.profit.money.dialogs.TxSuccessDialog;
import com.zalnetia.profit.money.dialogs.TryoutWithdrawDialog;
import com.zalnetia.profit.money.dialogs.TxTipDialog;
import com.zalnetia.profit.money.dialogs.UnusableDialog;
import com.zalnetia.profit.money.dialogs.WithdrawDialog;
import com.zalnetia.profit.money.dialogs.WithdrawListDialog;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;

import gameserver.GameServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ActionGuard;
import unnamed.AdManager;
import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Withdrawal from the home's withdraw tab: methods and amounts, the account form, gift cards, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WithdrawTest {

    /**
     * Every home controller built in this test, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<MainActivity>> built = new ArrayList<>();
    /**
     * The home of the current test, set by home(); the helpers open its tabs.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // The tap throttle keeps the last tap's time; the clock restarts with each test.
        Field last = ActionGuard.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        SettingsStore.instance = null; // a fresh install, so a fresh user on the server
        AppState.userInfo = null; // the splash waits for this user's login, not the last test's
        // Cleared so the download-task test waits for its own load, not one left by an earlier
        // test.
        AppState.downloadInfo = null;
        // Both retry counters restart at 0 for each install.
        SpellApiClient.tokenRetryCount = 0;
        SpellApiClient.loginRetryCount = 0;
    }

    @After
    public void tearDown() {
        // A refused call, an announcement and a fixed clock are per-test server switches; they go
        // back to their defaults before the next test.
        GameServer.refused = null;
        GameServer.announcement = "";
        GameServer.clock = Clock.systemDefaultZone();
        for (int i = 0; i < 20; i++) {
            step(); // replies still on their way land in this test
        }
        // built holds only the homes still alive, because replyAfterTheScreenIsGoneIsDropped
        // empties it after destroying its own.
        for (ActivityController<MainActivity> c : built) {
            c.pause().stop().destroy();
        }
    }

    /** The tab lists the server's methods (and the gift-card tile), their amounts and the coins. */
    @Test
    public void withdrawTabListsMethodsAmountsAndGiftCards() {
        home();
        WithdrawListDialog list = openWithdraw();
        assertEquals(3, list.payTypeRv.getChildCount()); // PayPal, bank transfer, gift cards
        // Three amounts for the method selected first.
        assertEquals(3, list.withdrawRv.getChildCount());
        // Nothing has been earned yet, so the balance reads "0".
        assertEquals("0", list.hbNumberTv.getText().toString());
        assertTrue(((TextView) list.withdrawRv.getChildAt(0).findViewById(R.id.tv_pos)).getText().toString().startsWith("0/")); // coins, not dollars
        // txState holds the server's methods as text; three "amount" matches split into four
        // parts, and 4 − 1 is 3.
        assertEquals(3, SettingsStore.getInstance().getString("txState", "").split("amount").length - 1);

        // The third tile, gift cards, replaces the amount list with the two cards loaded from the
        // server.
        list.payTypeRv.getChildAt(2).performClick();
        idleUntil(() -> list.lpkRv.getChildCount() == 2);
        assertTrue(((TextView) list.lpkRv.getChildAt(0).findViewById(R.id.tv_pos)).getText().toString().startsWith("0/"));
        assertEquals(View.GONE, list.withdrawRv.getVisibility());
        assertEquals("amazon", list.selectedType);
        // The second method brings the amount list back and selects type "2".
        list.payTypeRv.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list.withdrawRv.getVisibility());
        assertEquals("2", list.selectedType);
    }

    /** The list's reply after the home has gone finds no screen to fill and is dropped. */
    @Test
    public void replyAfterTheScreenIsGoneIsDropped() {
        home();
        // Opens the withdraw list, whose reply from the server is still on its way.
        main.findViewById(R.id.tab4).performClick();
        built.get(0).pause().stop().destroy();
        // Cleared so tearDown does not destroy this home a second time.
        built.clear();
        // Twenty steps give about 2 s of looper time and 200 ms of real time for the late reply to
        // arrive.
        for (int i = 0; i < 20; i++) {
            step();
        }
        assertFalse(AppState.withdrawDialogShowing);
    }

    /** A guest taps an amount: Google login, then the bank form (picker and text rows, checked), then success. */
    @Test
    public void guestLogsInAndWithdrawsToABank() {
        home();
        // 10000 coins means fifty red bags of 200 each.
        earn(10000);
        WithdrawListDialog list = openWithdraw();
        list.payTypeRv.getChildAt(1).performClick();
        amount(list, 0);
        // A guest has to log in before any form opens.
        OutLoginDialog login = shown(main.getSupportFragmentManager(), OutLoginDialog.class);
        login.getDialog().findViewById(R.id.but_google_login).performClick();
        // The login button starts an activity for result with request code 1000; answering it with
        // RESULT_OK completes the login.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // The form opens in the list's child manager, and the login dialog is gone by then.
        TxInfoDiaLog03 form = shown(list.getChildFragmentManager(), TxInfoDiaLog03.class);
        assertFalse(login.isAdded());

        // The server's bank form has two rows, a picker and a text field.
        RecyclerView rows = form.getDialog().findViewById(R.id.rv_content);
        idleUntil(() -> rows.getChildCount() == 2);
        View confirm = form.getDialog().findViewById(R.id.but_qd);
        // With both rows empty, the toast names the first one, "Bank".
        click(confirm);
        assertEquals(main.getString(R.string.up_tx_tip) + "Bank", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).findViewById(R.id.rl_content).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing item 1 and then OK puts "Second Bank" on the picker row once the looper has
        // run.
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step();
        assertEquals("Second Bank", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        // Now the account number is the first empty field.
        click(confirm);
        assertEquals(main.getString(R.string.up_tx_tip) + "Account number", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_text)).setText("12345678");
        // With both rows filled, the success dialog replaces the form and all 10000 coins are
        // spent, leaving 0.
        click(confirm);
        shown(list.getChildFragmentManager(), TxSuccessDialog.class);
        assertFalse(form.isAdded());
        assertEquals(0, AppState.userInfo.getCoin(), 0.001);
        assertTrue(SettingsStore.getInstance().getBoolean("haveTx", false));

        // The server allows each amount once: the next list says why, without a login.
        list.dismiss();
        WithdrawListDialog again = openWithdraw();
        amount(again, 0);
        // An amount already used gets the server's tip straight away, with no login.
        TxTipDialog tip = shown(again.getChildFragmentManager(), TxTipDialog.class);
        assertEquals("This amount has been withdrawn", ((TextView) tip.getDialog().findViewById(R.id.tv1)).getText().toString());
    }

    /** Facebook login, then a refused request closes the form with the server's word; too few coins leads to the turntable. */
    @Test
    public void refusalClosesTheFormAndTooFewCoinsLeadToTheTurntable() {
        home();
        earn(10000);
        WithdrawListDialog list = openWithdraw();
        // The amount is tapped without choosing a method; the form that opens has a single text
        // row.
        amount(list, 0);
        shown(main.getSupportFragmentManager(), OutLoginDialog.class).getDialog().findViewById(R.id.but_facebook_login).performClick();
        // Any RESULT_OK reply to the started sign-in completes this login as well.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        TxInfoDiaLog03 form = shown(list.getChildFragmentManager(), TxInfoDiaLog03.class);
        RecyclerView rows = form.getDialog().findViewById(R.id.rv_content);
        idleUntil(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_text)).setText("me@example.com");
        // Makes the server refuse the withdrawWithMethod call.
        GameServer.refused = "withdrawWithMethod";
        form.getDialog().findViewById(R.id.but_qd).performClick();
        // The refusal closes the form, the toast carries the server's text, and the coins stay at
        // 10000.
        idleUntil(() -> !form.isAdded());
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
        assertEquals(10000, AppState.userInfo.getCoin(), 0.001);

        amount(list, 1); // 5 needs 50000 coins
        GoGetCoinDialog go = shown(list.getChildFragmentManager(), GoGetCoinDialog.class);
        // 50000 needed less 10000 held gives the 40000 shown.
        assertTrue(((TextView) go.getDialog().findViewById(R.id.tv_need_coin)).getText().toString().contains("40000"));
        // The go button opens the turntable as a child of this dialog.
        go.getDialog().findViewById(R.id.but_go_get).performClick();
        shown(go.getChildFragmentManager(), TurntableNewDialog.class);
    }

    /** A gift card: the email is checked, the server's code is shown and copied; short of coins, a toast. */
    @Test
    public void giftCardForAnEmailShowsItsCode() {
        home();
        earn(10000);
        WithdrawListDialog list = openWithdraw();
        // The third tile shows the two gift cards.
        list.payTypeRv.getChildAt(2).performClick();
        idleUntil(() -> list.lpkRv.getChildCount() == 2);
        list.lpkRv.getChildAt(0).findViewById(R.id.but_dh).performClick();
        TxInfoDiaLog04 email = shown(list.getChildFragmentManager(), TxInfoDiaLog04.class);
        View confirm = email.getDialog().findViewById(R.id.but_qd);
        // An empty email gives the input-email toast.
        click(confirm);
        assertEquals(main.getString(R.string.input_email), ShadowToast.getTextOfLatestToast());
        ((EditText) email.getDialog().findViewById(R.id.et_email)).setText("me.example.com");
        click(confirm);
        assertEquals(main.getString(R.string.email_error03), ShadowToast.getTextOfLatestToast());
        ((EditText) email.getDialog().findViewById(R.id.et_email)).setText(" me@example.com ");
        click(confirm);
        LpkSuccessDiaLog card = shown(list.getChildFragmentManager(), LpkSuccessDiaLog.class);
        String code = ((TextView) card.getDialog().findViewById(R.id.tv_code)).getText().toString();
        assertTrue(code.startsWith(main.getString(R.string.redeem_code) + ":"));
        // Copy puts only the part after the colon, the code itself, on the clipboard.
        card.getDialog().findViewById(R.id.but_copy).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.substring(code.indexOf(':') + 1), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(email.isAdded());

        idleUntil(() -> !list.lpkRv.hasPendingAdapterUpdates()); // redrawn for the new balance
        // The second card costs 50000, more than the balance left after the first exchange, so
        // only a toast appears.
        click(list.lpkRv.getChildAt(1).findViewById(R.id.but_dh));
        assertEquals(String.format(main.getString(R.string.insufficient_balance), "50000"), ShadowToast.getTextOfLatestToast());
    }

    /** History newest first, a card row shows its code and another its status; tips, feedback and the announcement. */
    @Test
    public void historyTipsFeedbackAndAnnouncement() {
        // Set before home() so the withdraw list shows it when it opens.
        GameServer.announcement = "Withdrawals take up to three days";
        home();
        earn(20000);
        boolean[] done = new boolean[2];
        // Calls the client directly to make two records on the server: a method withdrawal first,
        // then a card exchange.
        SpellApiClient.withdrawWithMethod("1", "1.0", new java.util.HashMap<>(), () -> done[0] = true);
        idleUntil(() -> done[0]);
        SpellApiClient.requestCardExchange(1.0, "me@example.com", new unnamed.LpkCallback() {
            public void onSuccess(String card) {
                done[1] = true;
            }

            public void onFailure() {
            }
        });
        idleUntil(() -> done[1]);

        WithdrawListDialog list = openWithdraw();
        // The announcement dialog opens together with the list and carries the server's text.
        UnusableDialog notice = shown(main.getSupportFragmentManager(), UnusableDialog.class);
        assertEquals(GameServer.announcement, ((TextView) notice.getDialog().findViewById(R.id.content_tv)).getText().toString());
        list.daysIv.performClick();
        InviteWithDrawHistoryDialog history = shown(main.getSupportFragmentManager(), InviteWithDrawHistoryDialog.class);
        RecyclerView rows = history.getDialog().findViewById(R.id.rv_history);
        idleUntil(() -> rows.getChildCount() == 2);
        // Row 0 is the newer record, the card exchange, and opens its code; row 1 opens the status
        // dialog with the history_state_shz text.
        rows.getChildAt(0).findViewById(R.id.iv_state_doc).performClick();
        shown(history.getChildFragmentManager(), LpkSuccessDiaLog.class);
        rows.getChildAt(1).findViewById(R.id.iv_state_doc).performClick();
        ReasonDiaLog reason = shown(history.getChildFragmentManager(), ReasonDiaLog.class);
        assertEquals(main.getString(R.string.history_state_shz), ((TextView) reason.getDialog().findViewById(R.id.tv_state)).getText().toString());
        history.dismiss();

        list.ivTips.performClick();
        shown(list.getChildFragmentManager(), TxHistoryTipsDialog.class);
        // The contact link starts SuggestActivity.
        list.getDialog().findViewById(R.id.tv_lx_us).performClick();
        assertEquals(SuggestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After the download task (the usage monitor's report of five minutes in the game is given to the task
     * dialog's listener): the trial withdrawal from the home, the super withdrawal from the group chat; each
     * is paid from the coins (the amount the super red bag shows) and recorded, once.
     */
    @Test
    public void trialAndSuperWithdrawalsAfterTheDownloadTask() {
        home();
        // 400 coins means two red bags.
        earn(400);
        SpellApiClient.loadDownloadInstall();
        // Both the download info and the config have to arrive before the task dialog can be
        // answered.
        idleUntil(() -> AppState.downloadInfo != null && AppState.config != null);
        // The home answers this event with the download dialog, whose listener is then called
        // directly.
        EventBus.getDefault().post(new BusEvent(BusEvent.BusEventType.TYPE_TOKEN_ADD));
        shown(main.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class).listener.onSuperGet();
        TryoutWithdrawDialog trial = shown(main.getSupportFragmentManager(), TryoutWithdrawDialog.class);
        // The open button submits the trial withdrawal.
        click(trial.getDialog().findViewById(R.id.open));
        idleUntil(() -> "Trial withdrawal submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(trial.isAdded());
        // A second trial call through the client is refused by the server.
        SpellApiClient.trialWithdraw();
        idleUntil(() -> "This offer has been withdrawn".equals(ShadowToast.getTextOfLatestToast()));

        // A group of type 1 with no messages, passed in the extras the chat reads.
        GroupBean group = new GroupBean();
        group.setName("Lucky group");
        group.setType(1);
        group.setMsgList(new ArrayList<>());
        RedBagGroupActivity chat = Robolectric.buildActivity(RedBagGroupActivity.class,
                new Intent(main, RedBagGroupActivity.class).putExtra("data", group).putExtra("type", 1)).setup().get();
        step();
        long now = SystemClock.uptimeMillis();
        View redBagFloat = chat.findViewById(R.id.red_bag_float);
        // A down and an up at the same point and time make a tap that the floating red bag's touch
        // handling sees.
        redBagFloat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        redBagFloat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shown(chat.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class).listener.onSuperGet();
        WithdrawDialog superWithdraw = shown(chat.getSupportFragmentManager(), WithdrawDialog.class);
        click(superWithdraw.getDialog().findViewById(R.id.open));
        idleUntil(() -> "Withdrawal submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The user saved in settings is the same user as the one held in memory.
        UserInfoBean.InfoBean stored = SettingsStore.getInstance().getObject("userinfo", UserInfoBean.InfoBean.class);
        assertEquals(AppState.userInfo.getUser_id(), stored.getUser_id());
        // Two withdrawals of suNum coins each; if suNum were 100, 400 − 200 leaves 200.
        assertEquals(400 - 2 * SettingsStore.getInstance().getInt("suNum", 0), AppState.userInfo.getCoin(), 0.001);
        // The trial and the super withdrawal make two.
        assertEquals(2, (int) AppState.userInfo.getWithdraw_count());
        // A second super withdrawal is refused by the server.
        SpellApiClient.withdrawSuperDouble(null);
        idleUntil(() -> "This offer has been withdrawn".equals(ShadowToast.getTextOfLatestToast()));
        chat.finish();
    }

    // --- helpers

    /** Start screen, then the home; each fetches a token, and the home's is waited for, as it is the one the server keeps. */
    private void home() {
        // The package's launch Intent, as the launcher would send it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<StartActivity> sc = Robolectric.buildActivity(StartActivity.class, launch).setup();
        StartActivity s = sc.get();
        View button = s.findViewById(R.id.but_start);
        // The start button is tapped only when it is shown.
        if (button.isShown()) {
            button.performClick();
        }
        String phoneId = AdManager.getInstance().getPhoneId(); // this install's user, not the last test's
        // Waits until the start screen has started its next activity and the logged-in user is
        // this install's.
        idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null && AppState.userInfo != null
                && phoneId.equals(AppState.userInfo.getPhoneId()));
        String startToken = AppState.token;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        built.add(c);
        main = c.get();
        // Waits for a token different from the start screen's and for the first answer text on the
        // home.
        idleUntil(() -> !startToken.equals(AppState.token) && main.findViewById(R.id.answer_1) != null
                && ((TextView) main.findViewById(R.id.answer_1).findViewById(R.id.answer_tv)).length() > 0);
        sc.pause().stop().destroy();
    }

    /**
     * Static, so the red bags counted over the whole run keep each bag's server clock later than
     * every earlier bag's, even across tests.
     */
    private static int countdowns;

    /** Earns coins as the app does: online red bags after a video, 200 coins each, one a countdown of the server's day. */
    private static void earn(int coins) {
        // Integer division drops any remainder: 10000 gives 50 bags, 450 gives 2.
        for (int i = 0; i < coins / 200; i++) {
            Instant day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant();
            // Start of today plus 180 s for each bag taken so far, so the third bag of the run is
            // at 00:09.
            GameServer.clock = Clock.fixed(day.plusSeconds(180L * ++countdowns), ZoneId.systemDefault());
            boolean[] done = new boolean[1];
            // done is set only on success, so a failed bag keeps idleUntil waiting until it times
            // out.
            SpellApiClient.receiveRedBag(RedBagType.SEC, "1", true, (ok, coin) -> done[0] = ok);
            idleUntil(() -> done[0]);
        }
    }

    private WithdrawListDialog openWithdraw() {
        main.findViewById(R.id.tab4).performClick();
        WithdrawListDialog list = shown(main.getSupportFragmentManager(), WithdrawListDialog.class);
        // The list is ready once its three amount rows have been laid out.
        idleUntil(() -> list.withdrawRv != null && list.withdrawRv.getChildCount() == 3);
        return list;
    }

    private static void click(View view) {
        view.performClick();
        step();
    }

    private static void amount(WithdrawListDialog list, int row) {
        list.withdrawRv.getChildAt(row).findViewById(R.id.but_do_tx).performClick();
        step();
    }

    /** The dialog of that class showing in fm, waited for. */
    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> cls) {
        // An array so the lambda can store the match it finds.
        Fragment[] found = new Fragment[1];
        idleUntil(() -> {
            for (Fragment f : fm.getFragments()) {
                // Only a dialog that is actually showing counts; if several match, the last one in
                // the manager is returned.
                if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static void idleUntil(BooleanSupplier condition) {
        // At most 200 steps, about 20 s of looper time and 2 s of real time; the failure message
        // includes the last toast.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** 100 ms of the app's clock, and a little real time for the server's replies. */
    private static void step() {
        // The looper runs first and the real sleep comes after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
