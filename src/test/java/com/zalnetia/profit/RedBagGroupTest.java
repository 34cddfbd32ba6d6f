/*
 * Robolectric tests that start the app from its launcher intent, reach the home, feed messages
 * into the group chats through DataManager and check the chats' red bags, the piggy bank and
 * download red bag floats, the dialogs they open, toasts, coins and installs. Before each test,
 * logIn resets static state that would otherwise carry over between tests, then logs in through
 * SpellApiClient and waits for the user. Server replies arrive on other threads in real time, so
 * the helpers pump the main looper in short steps with real sleeps until a condition holds.
 * Dialogs are looked up again through the fragment managers each time instead of being kept.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.RedBagGroupActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.dialogs.DownloadSuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog02;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.LoadingDialog;
import com.zalnetia.profit.money.dialogs.NewPigDialog;
import com.zalnetia.profit.money.dialogs.PigDialog;
import com.zalnetia.profit.money.dialogs.SuperGetRedBagDialog;
import com.zalnetia.profit.money.dialogs.TryoutWithdrawDialog;
import com.zalnetia.profit.money.dialogs.WithdrawDialog;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;
import com.zalnetia.profit.money.fragments.RedBagGroupFragment;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import unnamed.ActionGuard;
import unnamed.ApkInstaller;
import unnamed.AppState;
import unnamed.DataManager;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.UsageAccessMonitor;

/** The red-bag group chat, its red bags and its floats, and the home's floats: piggy bank and the download red bag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedBagGroupTest {

    /**
     * Every controller made by build(), so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();
    /**
     * The Chat tab's fragment, set by openChat or the group-two test; openGroup taps its rows.
     */
    private RedBagGroupFragment page;
    /** The row of the first given message (the robots may have sent red bags before it). */
    private int row;

    @Before
    public void logIn() throws Exception {
        TestHost.start();
        // A fresh install in a fresh process: a new user, no loading dialog yet.
        SettingsStore.instance = null;
        LoadingDialog.instance = null;
        // A new process would start with no tap yet; the tap throttle's clock restarts per test.
        Field last = ActionGuard.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // FileProvider keeps the folders it first met; each test's app has folders of its own.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        AppState.userInfo = null;
        AppState.downloadInfo = null;
        AppState.dialogCount = 0;
        // The messages live in the DataManager singleton, which outlives a test; emptying them
        // lets openChat's row index count only what this test adds (plus red bags the robots
        // send).
        for (GroupBean group : DataManager.getInstance().getGroups()) {
            group.getMsgList().clear();
        }
        // Login replies asynchronously; the wait allows idleUntil's 200 rounds and fails with
        // "logged in" if userInfo never arrives.
        SpellApiClient.fetchToken();
        assertTrue("logged in", idleUntil(() -> AppState.userInfo != null));
    }

    @After
    public void tearDown() {
        // Clears the download hooks a test may set (the latch that holds the apk reply, the
        // refused request) so the next test's download is not held or refused.
        GameServer.apkHeld = null;
        GameServer.refused = null;
        // Each activity built in the test is driven through pause, stop and destroy so none of
        // them outlives it.
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void chatShowsGroupWelcomesAndSends() {
        // With a last entry at time 0, the chat greets: hbRl is visible and one message from the
        // red bag officer arrives after the chat opens.
        SettingsStore.getInstance().putLong("lastIntoGroup", 0L);
        RedBagGroupActivity chat = openChat(text("Ana", "hello"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.hbRl).getVisibility());
        // n is taken before the greeting lands; the wait below sees it appended at index n.
        int n = chat.messages.size();
        assertTrue(idleUntil(() -> chat.messages.size() == n + 1));
        assertEquals(chat.getString(R.string.chat_red_bag_officer), chat.messages.get(n).getUser_name());

        // Sending with an empty input only toasts msg_cant_empty; the count stays at n + 1.
        chat.findViewById(R.id.send).performClick();
        idle();
        assertEquals(chat.getString(R.string.msg_cant_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(n + 1, chat.messages.size());

        // A non-empty send appends an own message carrying the text and empties the field.
        EditText input = chat.findViewById(R.id.et);
        input.setText("hi all");
        chat.findViewById(R.id.send).performClick();
        idle();
        assertEquals(n + 2, chat.messages.size());
        assertTrue(chat.messages.get(n + 1).isOwn());
        assertEquals("hi all", chat.messages.get(n + 1).getMsg());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void redBagClaimedOnceThroughSuperDialog() {
        // suDayNum 3 leaves super claims for today, so the red bag opens SuperGetRedBagDialog; the
        // fallback test sets 0 and gets GetRedBagDialog02.
        SettingsStore.getInstance().putInt("suDayNum", 3);
        RedBagGroupActivity chat = openChat(redBag());
        // Coins before the claim; the claim must raise them.
        double coin = AppState.userInfo.getCoin();
        tapRow(chat.groupRecycler, row);
        SuperGetRedBagDialog dialog = find(chat.getSupportFragmentManager(), SuperGetRedBagDialog.class);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.ptGetLl).performClick();
        assertTrue(successShown(chat));
        assertTrue(chat.messages.get(row).isGet());
        assertTrue(AppState.userInfo.getCoin() > coin);
        // The chat holds parcelled copies of the messages (see openGroup), so the claim must also
        // be written back to DataManager's group 1.
        assertTrue("claimed in the home's group too", DataManager.getInstance().getGroup(1).getMsgList().get(row).isGet());

        // Closing the last dialog starts the coins' flight to the money badge (once the flight of
        // the closed claim dialog is over); a claimed red bag opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FragmentManager fm = chat.getSupportFragmentManager();
        // commitNow removes the success dialog at once, making it the last dialog to close;
        // animRoot then holds the one flying view.
        fm.beginTransaction().remove(find(fm, GetRedBagSuccessDialog.class)).commitNow();
        assertEquals(1, chat.animRoot.getChildCount());
        // A second tap on the claimed row must open no claim dialog.
        tapRow(chat.groupRecycler, row);
        assertNull(find(chat.getSupportFragmentManager(), SuperGetRedBagDialog.class));
    }

    /** A red bag for group 2 sent while the home shows the game: unread on its row, claimed in group 2, read on return. */
    @Test
    public void redBagOfGroupTwoShowsOnItsRowAndIsClaimedThere() {
        // A recent entry time keeps the greeting out, so group 2's chat holds only the red bag
        // (size 1).
        SettingsStore.getInstance().putLong("lastIntoGroup", System.currentTimeMillis());
        SettingsStore.getInstance().putInt("suDayNum", 3);
        MainActivity main = home();
        // Group 2 is listed on row 1 of the Chat tab; tabs[2] below opens that tab.
        DataManager.getInstance().addMessageToType2(redBag());
        main.tabs[2].performClick();
        idle();
        page = find(main.getSupportFragmentManager(), RedBagGroupFragment.class);
        // The unread count on group 2's row reads "1", while group 1's row shows no badge.
        TextView badge = rowView(page.groupRecycler, 1).findViewById(R.id.group_red_tv);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
        assertFalse(rowView(page.groupRecycler, 0).findViewById(R.id.group_red_tv).isShown());

        // Tapping row 1 opens the chat for group 2, so its chatType is 2.
        RedBagGroupActivity chat = openGroup(main, 1);
        assertEquals(2, chat.chatType);
        assertEquals(1, chat.messages.size());
        tapRow(chat.groupRecycler, 0);
        find(chat.getSupportFragmentManager(), SuperGetRedBagDialog.class).getDialog().findViewById(R.id.ptGetLl).performClick();
        assertTrue(successShown(chat));
        // Once claimed, group 2's row no longer shows the unread badge.
        assertFalse(rowView(page.groupRecycler, 1).findViewById(R.id.group_red_tv).isShown());
    }

    @Test
    public void redBagFallsBackToVideoDialogWhenSuperIsUsedUp() {
        SettingsStore.getInstance().putInt("suDayNum", 0);
        RedBagGroupActivity chat = openChat(redBag());
        tapRow(chat.groupRecycler, row);
        GetRedBagDialog02 fallback = find(chat.getSupportFragmentManager(), GetRedBagDialog02.class);
        assertNotNull(fallback);
        // The fallback dialog claims through getRedBagRl and ends in the same success dialog.
        fallback.getDialog().findViewById(R.id.getRedBagRl).performClick();
        assertTrue(successShown(chat));
        assertTrue(chat.messages.get(row).isGet());
    }

    @Test
    public void piggyFloatCollectsWalletThenSaysTomorrow() {
        RedBagGroupActivity chat = openChat(text("Ana", "hello"));
        // The logged-in user starts with coins in the piggy wallet.
        assertTrue(AppState.userInfo.getPiggy_wallet() > 0);
        // The float reacts through its touch listener, so tap() sends a down and up rather than
        // performClick.
        tap(chat.findViewById(R.id.cqg_float));
        PigDialog pig = find(chat.getSupportFragmentManager(), PigDialog.class);
        assertNotNull(pig);
        pig.getDialog().findViewById(R.id.get).performClick();
        assertTrue(successShown(chat));
        // Collecting empties the wallet to 0.
        assertEquals(0, (int) AppState.userInfo.getPiggy_wallet());

        // Dismissing every dialog lets the second tap open a fresh PigDialog.
        dismissAll(chat.getSupportFragmentManager());
        tap(chat.findViewById(R.id.cqg_float));
        PigDialog empty = find(chat.getSupportFragmentManager(), PigDialog.class);
        // With the wallet at 0, GET only toasts get_gift_tom.
        empty.getDialog().findViewById(R.id.get).performClick();
        idle();
        assertEquals(chat.getString(R.string.get_gift_tom), ShadowToast.getTextOfLatestToast());
    }

    /** The chat's download red bag: GET downloads the game and opens the installer; once installed, the offer claims. */
    @Test
    public void downloadFloatOpensDialogAndInstallsTheGame() {
        RedBagGroupActivity without = openChat(text("Ana", "hello"));
        // With no download offer loaded, the chat hides the download float.
        assertEquals(View.GONE, without.findViewById(R.id.red_bag_float).getVisibility());
        // Loading the offer first makes a chat opened afterwards show the float.
        SpellApiClient.loadDownloadInstall();
        assertTrue(idleUntil(() -> AppState.downloadInfo != null));

        RedBagGroupActivity chat = openChat(text("Ana", "hello"));
        View redBagFloat = chat.findViewById(R.id.red_bag_float);
        assertEquals(View.VISIBLE, redBagFloat.getVisibility());
        tap(redBagFloat);
        DownloadSuperGetRedBagDialog dialog = find(chat.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class);
        assertNotNull(dialog);
        // The game is not installed yet, so GET downloads it.
        assertFalse(dialog.isInstalled);
        dialog.getDialog().findViewById(R.id.getRedBagIv).performClick();
        idle();
        // The loading dialog covers the download.
        assertNotNull(find(chat.getSupportFragmentManager(), LoadingDialog.class));
        // Waits until the chat starts the installer with ApkInstaller's request code.
        assertTrue(idleUntil(() -> shadowOf(chat).peekNextStartedActivityForResult() != null
                && shadowOf(chat).peekNextStartedActivityForResult().requestCode == ApkInstaller.INSTALL_REQUEST_CODE));
        ShadowActivity.IntentForResult installer = shadowOf(chat).getNextStartedActivityForResult();
        // The game is installed before the result is delivered, so the check that follows finds
        // the package.
        installGame();
        shadowOf(chat).receiveResult(installer.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(dialog.isInstalled);
        assertNull(find(chat.getSupportFragmentManager(), LoadingDialog.class));
        // click() lets a second pass first, as the dialog takes at most one tap a second.
        click(dialog.getDialog().findViewById(R.id.getRedBagIv));
        // 301 seconds is one more than the 300 that fails in the home test, so the task pays; in
        // the chat the reward opens WithdrawDialog.
        UsageAccessMonitor.getInstance().callback.onUsageTime(301L);
        idle();
        assertNotNull(find(chat.getSupportFragmentManager(), WithdrawDialog.class));
    }

    /**
     * With the game there the offer opens installed; the usage monitor ends the task once the game, seen in
     * front, is left: a one-second look fails.
     */
    @Test
    public void downloadDialogOpensInstalledWhenTheGameIsThereAndAOneSecondLookFails() {
        // The game is there before the offer opens, so the dialog starts installed with the
        // super_red_tip03 tip.
        installGame();
        SpellApiClient.loadDownloadInstall();
        assertTrue(idleUntil(() -> AppState.downloadInfo != null));

        RedBagGroupActivity chat = openChat(text("Ana", "hello"));
        tap(chat.findViewById(R.id.red_bag_float));
        DownloadSuperGetRedBagDialog dialog = find(chat.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class);
        assertTrue(dialog.isInstalled);
        assertEquals(chat.getString(R.string.super_red_tip03), dialog.tipsBg.getText().toString());

        // Usage access is granted so the monitor can read the system's usage stats.
        shadowOf(chat.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), chat.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // the system's usage: the game in front until half a second from now, then the launcher
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(chat.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.wordquest").setFirstTimeStamp(0).setLastTimeStamp(now + 500).setLastTimeUsed(now + 500).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.android.launcher").setFirstTimeStamp(now + 500).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(now + 600).build());
        // GET starts the task on the game; with the game leaving the front half a second later,
        // the dialog is removed and get_bag_task_fail toasts.
        dialog.getDialog().findViewById(R.id.getRedBagIv).performClick();
        assertTrue(idleUntil(() -> !dialog.isAdded()));
        assertEquals(chat.getString(R.string.get_bag_task_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A download that fails closes the loading dialog, says so and leaves no partial file. */
    @Test
    public void homeDownloadThatFailsClosesTheLoadingAndSaysSo() {
        MainActivity main = home();
        // The home's float loads the offer from the server, so the dialog appears only after its
        // reply.
        tap(main.findViewById(R.id.red_bag_float));
        assertTrue(idleUntil(() -> find(main.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class) != null));
        // Refusing "apk" makes the game server fail the apk download.
        GameServer.refused = "apk";
        find(main.getSupportFragmentManager(), DownloadSuperGetRedBagDialog.class).getDialog().findViewById(R.id.getRedBagIv).performClick();
        // The loading dialog is up right after the tap and gone (instance null) once the failure
        // is handled.
        assertNotNull(LoadingDialog.instance);
        assertTrue(idleUntil(() -> LoadingDialog.instance == null));
        assertEquals(main.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // Where the apk would be saved: the app's external Downloads folder, named after the game;
        // no partial file may remain.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppState.downloadInfo.getData().getGame_name() + ".apk");
        assertFalse(apk.exists());
        // The offer is not marked as downloaded.
        assertFalse(AppState.downloadInfo.isHadDownload());
    }

    @Test
    public void homePiggyFloatCollectsWithVideoThenSaysTomorrow() {
        MainActivity main = home();
        assertTrue(AppState.userInfo.getPiggy_wallet() > 0);
        // The home's piggy float is new_cqg_float and opens NewPigDialog, unlike the chat's
        // PigDialog.
        tap(main.findViewById(R.id.new_cqg_float));
        find(main.getSupportFragmentManager(), NewPigDialog.class).getDialog().findViewById(R.id.get).performClick();
        assertTrue(successShown(main));
        assertEquals(0, (int) AppState.userInfo.getPiggy_wallet());

        // Dismissing all dialogs lets the second tap open a fresh NewPigDialog, whose GET now only
        // toasts get_gift_tom.
        dismissAll(main.getSupportFragmentManager());
        tap(main.findViewById(R.id.new_cqg_float));
        find(main.getSupportFragmentManager(), NewPigDialog.class).getDialog().findViewById(R.id.get).performClick();
        idle();
        assertEquals(main.getString(R.string.get_gift_tom), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The home's red bag float loads the offer, downloads the game and opens the installer; once the game
     * is there, the usage monitor's report decides: five minutes exactly fails, more gives the super claim.
     */
    @Test
    public void homeDownloadRedBagInstallsTheGameThenPaysForMoreThanFiveMinutes() {
        MainActivity main = home();
        FragmentManager fm = main.getSupportFragmentManager();
        View redBagFloat = main.findViewById(R.id.red_bag_float);
        tap(redBagFloat);
        assertTrue(idleUntil(() -> find(fm, DownloadSuperGetRedBagDialog.class) != null));
        DownloadSuperGetRedBagDialog offer = find(fm, DownloadSuperGetRedBagDialog.class);
        assertFalse(offer.isInstalled);
        // A latch held by the game server keeps the apk reply waiting, so the loading dialog can
        // be caught while it shows.
        GameServer.apkHeld = new CountDownLatch(1);
        offer.getDialog().findViewById(R.id.getRedBagIv).performClick();
        assertTrue(idleUntil(() -> LoadingDialog.instance != null && LoadingDialog.instance.isAdded()));
        LoadingDialog loading = LoadingDialog.instance;
        // Releasing the latch lets the download finish and the installer start.
        GameServer.apkHeld.countDown();
        assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null
                && shadowOf(main).peekNextStartedActivityForResult().requestCode == ApkInstaller.INSTALL_REQUEST_CODE));
        ShadowActivity.IntentForResult installer = shadowOf(main).getNextStartedActivityForResult();
        // The installer gets an apk MIME type and a content URI from the app's own FileProvider
        // authority.
        assertEquals("application/vnd.android.package-archive", installer.intent.getType());
        assertEquals(main.getPackageName() + ".fileprovider", installer.intent.getData().getAuthority());
        // The loading dialog, kept from before, still reads please_wait while the installer is up.
        assertEquals(main.getString(R.string.please_wait), loading.messageText.getText().toString());

        installGame();
        shadowOf(main).receiveResult(installer.intent, Activity.RESULT_OK, null);
        // After the install result, the offer turns installed and the loading dialog closes.
        assertTrue(idleUntil(() -> offer.isInstalled && !loading.isAdded()));
        click(offer.getDialog().findViewById(R.id.getRedBagIv));
        // The monitor watches the game's package.
        assertEquals("com.example.wordquest", UsageAccessMonitor.getInstance().packageName);
        // Exactly 300 seconds fails: a get_bag_task_fail toast and the offer closes.
        UsageAccessMonitor.getInstance().callback.onUsageTime(300L);
        idle();
        assertEquals(main.getString(R.string.get_bag_task_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isAdded());

        // The reopened offer is installed from the start; 301 seconds pays, and on the home that
        // opens TryoutWithdrawDialog.
        tap(redBagFloat);
        DownloadSuperGetRedBagDialog again = find(fm, DownloadSuperGetRedBagDialog.class);
        assertTrue(again.isInstalled);
        click(again.getDialog().findViewById(R.id.getRedBagIv));
        UsageAccessMonitor.getInstance().callback.onUsageTime(301L);
        idle();
        assertNotNull(find(fm, TryoutWithdrawDialog.class));
    }

    // --- helpers

    /** The start screen as the launcher opens it, then the home it starts, with its floats up. */
    private MainActivity home() {
        // The same Intent the launcher sends for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = build(StartActivity.class, launch);
        View button = start.findViewById(R.id.but_start);
        // The start button is clicked only when shown; otherwise the wait below checks that the
        // start screen started the next screen by itself.
        if (button.isShown()) {
            button.performClick();
        }
        assertTrue(idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null));
        // The home is built from the intent the start screen sent, so it gets the same extras.
        MainActivity main = build(MainActivity.class, shadowOf(start).getNextStartedActivity());
        // Ready means homeShown is set and the download float is visible.
        assertTrue(idleUntil(() -> main.homeShown && main.findViewById(R.id.red_bag_float).isShown()));
        TestHost.settle(); // the home's own refreshes land before the test goes on
        return main;
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() runs create, start, resume and makes the window visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    private static void installGame() {
        // A bare package record put into the shadow package manager, so the app finds the game
        // installed.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.wordquest";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    /** Server replies come on OkHttp threads in real time, so each step also waits a little. */
    private static boolean idleUntil(BooleanSupplier done) {
        // At most 200 rounds of 100 ms looper time plus 20 ms real sleep, about 20 s of looper
        // time and 4 s of wall time; the final check is returned for the caller to assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    private static void idle() {
        // Runs what the main looper has due in the next 200 ms; it does not wait for network
        // replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Messages reach group 1 while the home shows the game; its Chat tab lists the groups; a tap on group 1's row opens it. */
    private RedBagGroupActivity openChat(MessageBean... messages) {
        // At least one message must be given: messages[0] is read below.
        MainActivity main = home();
        for (MessageBean m : messages) {
            DataManager.getInstance().addMessageToType1(m);
        }
        main.tabs[2].performClick();
        idle();
        page = find(main.getSupportFragmentManager(), RedBagGroupFragment.class);
        assertTrue(page.getView().isShown());
        // The first given message's index in group 1's list, or -1 if it is not there.
        row = DataManager.getInstance().getGroup(1).getMsgList().indexOf(messages[0]);
        // Group 1 is row 0 of the groups list.
        return openGroup(main, 0);
    }

    private RedBagGroupActivity openGroup(MainActivity main, int position) {
        // The row tap starts the chat; Robolectric records the intent instead of launching it.
        tapRow(page.groupRecycler, position);
        // As on a device, the group reaches the chat parcelled: the chat holds copies of the messages.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back gives the chat copies, so changes it
        // makes do not reach DataManager's objects by reference.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RedBagGroupActivity chat = build(RedBagGroupActivity.class, Intent.CREATOR.createFromParcel(parcel));
        idle();
        return chat;
    }

    private static MessageBean text(String user, String msg) {
        MessageBean bean = new MessageBean();
        bean.user_name = user;
        bean.msg = msg;
        // Type 2 is a text message; redBag() below reuses it with type 1.
        bean.msg_type = 2;
        return bean;
    }

    private static MessageBean redBag() {
        MessageBean bean = text("Ben", "");
        bean.msg_type = 1;
        return bean;
    }

    private static void tapRow(RecyclerView rv, int position) {
        rowView(rv, position).performClick();
        idle();
    }

    private static View rowView(RecyclerView rv, int position) {
        // An exact 720 x 1000 px measure and layout make the recycler bind its rows; without it
        // findViewHolderForAdapterPosition returns null, and so does a position off screen, which
        // throws here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A short press, as the float's touch listener counts a tap. */
    private static void tap(View view) {
        // Down and up at the same moment and point (10, 10): a press of zero length.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** A tap a second after the last one: the dialog takes one a second. */
    private static void click(View view) {
        // One second of looper time passes first, so the tap falls outside the dialog's one-second
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** The success dialog is up and stays up once the claim has come back. */
    private static boolean successShown(FragmentActivity chat) {
        // After the first wait, another 200 ms of idling and a second look, so a dialog that
        // closes right after showing yields false.
        idleUntil(() -> find(chat.getSupportFragmentManager(), GetRedBagSuccessDialog.class) != null);
        idle();
        return find(chat.getSupportFragmentManager(), GetRedBagSuccessDialog.class) != null;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth first through each added fragment's children; fragments being removed are skipped,
        // and the first match in manager order wins.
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

    private static void dismissAll(FragmentManager fm) {
        // Only the manager's own dialog fragments are dismissed; dialogs inside child managers
        // stay.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idle();
    }
}
