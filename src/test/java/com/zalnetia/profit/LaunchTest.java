/*
 * Robolectric tests of the launch path, from StartActivity built from the manifest's launch intent
 * on to MainActivity's home. They cover the first-launch start button, the privacy link, the
 * loading bar, the tabs and word board, the feedback throttle, double-back exit, the end of the
 * game page's tick loops, and failure toasts when the server refuses the token or login. The
 * helpers chain launch, main and home. build records every controller so tearDown can end them,
 * and setUp clears static state shared across tests. Waits go through the TestHost idle helpers
 * rather than fixed real-time delays.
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
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.dialogs.WithdrawListDialog;
import com.zalnetia.profit.money.entitys.QuestionBean;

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

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.WordGameView;

/** Launch: StartActivity as the manifest launches it, on to the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @Before
    public void setUp() {
        TestHost.start();
        // A fresh install in a fresh process: the app's statics outlive a test in Robolectric's sandbox.
        SettingsStore.instance = null;
        // Both retry counters are static, so counts left by an earlier test would otherwise carry
        // into this one.
        SpellApiClient.tokenRetryCount = 0;
        SpellApiClient.loginRetryCount = 0;
        AppState.userInfo = null; // the splash waits for this user's login, not the last test's
    }

    /**
     * Holds every controller made through build, in creation order; tearDown destroys them all.
     */
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    /** Ends this test's screens, so late server replies find no listener in the next test. */
    @After
    public void tearDown() {
        // Pending work is settled first, while the screens still exist, and only then are they
        // torn down.
        TestHost.settle();
        // Clears any refusal a test set, so the next test's requests are answered.
        GameServer.refused = null;
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Both launches run in one test with no reset between them, so the second sees whatever the
     * first tap stored.
     */
    @Test
    public void firstLaunchWaitsForStartButtonLaterLaunchGoesOn() {
        Activity first = launch();
        idleFor(1000);
        View start = first.findViewById(R.id.but_start);
        assertTrue(start.isShown());
        // Even after a second of idling, nothing has been started before the tap.
        assertNull(shadowOf(first).getNextStartedActivity());
        start.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        Activity later = launch();
        assertFalse(later.findViewById(R.id.but_start).isShown());
        assertEquals(MainActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensBrowserChooserOrToastsWithoutBrowser() {
        Activity start = launch();
        TextView text = start.findViewById(R.id.tv_bom_xy);
        // Assumes the text is a Spanned with at least one ClickableSpan and uses the first one.
        ClickableSpan link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];

        // With no activity for an https view intent registered yet, the click only shows the
        // bad_link toast.
        link.onClick(text);
        idleFor(100);
        assertEquals(start.getString(R.string.bad_link), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Registers a browser for VIEW with the DEFAULT category and the https scheme, so the
        // second click can resolve and yields a chooser.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(start.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(start.getPackageManager()).addIntentFilterForActivity(browser, filter);
        link.onClick(text);
        // No idling here: the chooser is recorded as soon as the click handler runs.
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https", view.getData().getScheme());
    }

    /** The loading bar shown outside Brazil follows the loading. */
    @Test
    public void splashBarFollowsTheLoading() {
        // Stops at the splash stage of MainActivity without waiting for the home, so the bar is
        // still showing.
        MainActivity main = main(launch());
        ProgressBar bar = main.findViewById(R.id.my_progress);
        assertTrue(bar.isShown());
        // Any progress above zero is enough to show the bar is being driven.
        idleUntil(() -> bar.getProgress() > 0);
    }

    @Test
    public void homeShowsTabsAndGamePageWithPuzzleAndTabsSwitchPages() throws Exception {
        MainActivity main = home();
        String[] titles = main.getResources().getStringArray(R.array.main_tab);
        // The four visible tabs show titles 0, 1, 2 and 4; title 3 is not checked against any tab.
        int[] tabIds = {R.id.tab1, R.id.tab5, R.id.tab2, R.id.tab4};
        String[] shown = {titles[0], titles[1], titles[2], titles[4]};
        for (int i = 0; i < tabIds.length; i++) {
            View tab = main.findViewById(tabIds[i]);
            assertTrue(tab.isShown());
            assertEquals(shown[i], ((TextView) tab.findViewById(R.id.tab_tv)).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.vp);
        // The pager has three pages; tab5, tab2 and tab1 select pages 1, 2 and 0, while tab4 opens
        // a dialog and leaves the pager as it was.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // The board offers the letters of the word for the user's level, shuffled.
        QuestionBean words = new Gson().fromJson(new InputStreamReader(main.getAssets().open("words.json"), "UTF-8"), QuestionBean.class);
        // The word index wraps by list size; for example, level 7 with 5 questions picks index 2.
        String word = words.getQuestions().get(AppState.userInfo.getLevel() % words.getQuestions().size());
        int[] answerIds = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};
        // The board is compared as a multiset: both letter sets are sorted, so a four-letter word
        // whose letters are shuffled still matches.
        char[] letters = new char[4];
        for (int i = 0; i < 4; i++) {
            View answer = main.findViewById(answerIds[i]);
            assertTrue(answer.isShown());
            letters[i] = ((TextView) answer.findViewById(R.id.answer_tv)).getText().charAt(0);
        }
        char[] expected = word.toCharArray();
        Arrays.sort(letters);
        Arrays.sort(expected);
        assertEquals(new String(expected), new String(letters));

        main.findViewById(R.id.tab5).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.tab2).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.tab1).performClick();
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.tab4).performClick();
        idleFor(200);
        assertEquals(0, pager.getCurrentItem());
        // A one-element array lets the lambda below read a value set in the loop; if several
        // dialogs are present, the last one found is kept.
        WithdrawListDialog[] withdraw = new WithdrawListDialog[1];
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            withdraw[0] = f instanceof WithdrawListDialog ? (WithdrawListDialog) f : withdraw[0];
        }
        // Filled once the server's balance reply is in.
        idleUntil(() -> withdraw[0].getDialog().findViewById(R.id.closeIv).hasOnClickListeners());
    }

    @Test
    public void feedbackButtonOpensSuggestionsAtMostOnceIn30Seconds() {
        MainActivity main = home();
        View feedback = main.findViewById(R.id.kfIv);
        assertTrue(feedback.isShown());
        feedback.performClick();
        Intent suggest = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), suggest.getComponent().getClassName());

        // The SuggestActivity is built from the captured intent, since Robolectric only records
        // the start.
        SuggestActivity page = build(SuggestActivity.class, suggest);
        ((EditText) page.findViewById(R.id.et)).setText("More levels please");
        page.findViewById(R.id.post).performClick();
        assertTrue(page.isFinishing());

        // An immediate second tap is refused with the feed_back_up_re toast and starts nothing.
        feedback.performClick();
        idleFor(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.feed_back_up_re), ShadowToast.getTextOfLatestToast());

        // The app reads the wall clock (System.currentTimeMillis), which idling does not move: the post is dated back.
        long posted = SettingsStore.getInstance().getLong("last_post_suggest", 0L);
        // Dated 29 s back the tap is still refused; dated 31 s back it goes through, so the limit
        // falls between the two.
        SettingsStore.getInstance().putLong("last_post_suggest", posted - 29_000);
        feedback.performClick();
        idleFor(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        SettingsStore.getInstance().putLong("last_post_suggest", posted - 31_000);
        feedback.performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws InterruptedException {
        MainActivity main = home();
        pressBack(main);
        idleFor(100);
        assertEquals(main.getString(R.string.click_again_back), ShadowToast.getTextOfLatestToast());
        // The app reads the wall clock, which idling does not move.
        Thread.sleep(1100);
        pressBack(main);
        assertFalse(main.isFinishing());
        pressBack(main);
        // Not idled further: the app ends its process half a second after leaving.
        assertTrue(main.isFinishing());
    }

    /** The game page's tick loops (the free red bags' and the online red bag's countdowns) end with the home. */
    @Test
    public void closingTheHomeEndsTheGamePagesTickLoops() {
        home();
        // The game view is reached through its static instance, and its countdown handler is
        // created only after the home loads, so the test waits for it.
        WordGameView game = WordGameView.getInstance();
        idleUntil(() -> game.countdownHandler != null);
        assertTrue(game.onlineHandler.hasCallbacks(game.onlineRunnable));
        // home() built MainActivity last, so this takes its controller; removing it keeps tearDown
        // from destroying it a second time.
        built.remove(built.size() - 1).pause().stop().destroy();
        assertFalse(game.onlineHandler.hasCallbacks(game.onlineRunnable));
        assertFalse(game.countdownHandler.hasCallbacks(game.countdownRunnable));
    }

    @Test
    public void refusedTokenOrLoginEndsInFailureToastWithoutHome() {
        // With the token refused, the failure toast appears and content_fl stays empty, meaning no
        // home was put in.
        GameServer.refused = "getToken";
        MainActivity main = main(launch());
        idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.get_token_fail)));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.content_fl)).getChildCount());

        // The first half used up token retries, so the counter is cleared before the login half
        // starts.
        SpellApiClient.tokenRetryCount = 0;
        GameServer.refused = "login";
        MainActivity again = main(launch());
        idleUntil(() -> ShadowToast.showedToast(again.getString(R.string.login_fail)));
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.content_fl)).getChildCount());
    }

    /** Starts the launcher activity of the manifest. */
    private Activity launch() {
        // Uses the manifest's launcher entry, and the assertion pins it to StartActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return build(StartActivity.class, intent);
    }

    /** Goes on from the start screen (tapping start on a first launch) to the screen it opens. */
    private MainActivity main(Activity start) {
        // The start button is tapped only on a first launch, when it is visible.
        View button = start.findViewById(R.id.but_start);
        if (button.isShown()) {
            button.performClick();
        }
        return build(MainActivity.class, nextStarted(start));
    }

    private MainActivity home() {
        MainActivity main = main(launch());
        // Waits for the homeShown flag, the pager and a filled first answer tile, so callers see a
        // fully loaded home.
        idleUntil(() -> main.homeShown && main.findViewById(R.id.vp) != null && main.findViewById(R.id.answer_1) != null
                && ((TextView) main.findViewById(R.id.answer_1).findViewById(R.id.answer_tv)).length() > 0);
        TestHost.settle(); // the home's own refreshes land before the test goes on
        return main;
    }

    /**
     * setup() brings the activity to resumed, and the controller is kept for tearDown.
     */
    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    private static void pressBack(Activity activity) {
        // Only a key-down event is sent; the tests rely on the app reacting to that event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Peeking waits without consuming, and the get then consumes the intent, so later checks on
     * the same activity see only newer starts.
     */
    private static Intent nextStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
