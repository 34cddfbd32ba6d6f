/*
 * Robolectric tests of the home's playing area: the spelling game, the quiz, and the red-bag and
 * level-award dialogs that follow a passed level. Each test reaches the home through home()
 * (quizHome first switches locale and stored country to Japan) and plays by tapping the four
 * answer buttons, found by the letter or option text they show. The expected words and questions
 * are read from the app's own assets with Gson, so the tests follow whatever data ships. Sounds
 * are checked on the SoundPool shadow, dialogs are polled in the activity's fragment manager, and
 * GameServer's heldCall and latch delay one reply until a bag has closed. setUp resets the static
 * user, settings and retry counters; tearDown settles, destroys every activity and restores the
 * locale.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.dialogs.GetLevelRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagDialog;
import com.zalnetia.profit.money.dialogs.GetRedBagSuccessDialog;
import com.zalnetia.profit.money.dialogs.SuperGetRedBagDialog;
import com.zalnetia.profit.money.entitys.AnswerQuestionsBean;
import com.zalnetia.profit.money.entitys.QuestionBean;
import com.zalnetia.profit.money.entitys.QuestionBean02;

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

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Play: the spelling game, the quiz, and what a passed level brings, from the home the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayTest {
    /**
     * The four answer buttons; every tap, guidance check and board read loops over these, so a
     * board is taken to show four letters or options.
     */
    private static final int[] ANSWERS = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};

    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();
    /**
     * Captured before quizHome changes the default; Locale.setDefault is JVM-wide, so tearDown
     * must restore it for later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        TestHost.start();
        SettingsStore.instance = null;
        // Static counters survive between tests, so they are zeroed with the other statics for
        // each test to start alike.
        SpellApiClient.tokenRetryCount = 0;
        SpellApiClient.loginRetryCount = 0;
        AppState.userInfo = null; // the splash waits for this user's login, not the last test's
    }

    @After
    public void tearDown() {
        // Pending work is settled while the activities still exist, before they are destroyed.
        TestHost.settle();
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
        Locale.setDefault(locale);
    }

    @Test
    public void spellingGameGuidesFirstLevelsCountsMissesAndResets() throws Exception {
        MainActivity main = home();
        // Level 1 is guided: only the first letter of the word can be tapped, with the tip on it.
        String word = word(main, 0);
        assertEquals(main.getString(R.string.level_title, 1), text(main, R.id.levelTv));
        assertGuided(main, word.substring(0, 1));
        // Three levels passed (each closing its red bag) lead to level 4, which is not guided.
        for (int level = 0; level < 3; level++) {
            passAndClose(main, level);
        }
        word = word(main, 3);
        assertEquals(main.getString(R.string.level_title, 4), text(main, R.id.levelTv));
        for (int id : ANSWERS) {
            assertTrue(main.findViewById(id).isEnabled());
            assertFalse(main.findViewById(id).findViewById(R.id.tips_iv).isShown());
        }

        // Two picks, then the reset button: the slots empty and every letter can be tapped again.
        tap(main, word.charAt(1));
        tap(main, word.charAt(0));
        assertEquals(word.substring(1, 2) + word.charAt(0), slots(main));
        main.findViewById(R.id.iv_q_reset).performClick();
        assertEquals("", slots(main));
        for (int id : ANSWERS) {
            assertTrue(main.findViewById(id).isEnabled());
        }

        // A wrong word clears the board and keeps the level; the second miss turns the guidance on.
        String wrong = new StringBuilder(word).reverse().toString();
        solve(main, wrong);
        // played() clears the record, so the next check only sees sounds made after this point.
        assertTrue(played(R.raw.fail));
        assertEquals("", slots(main));
        assertNull(dialog(main, SuperGetRedBagDialog.class));
        assertEquals(main.getString(R.string.level_title, 4), text(main, R.id.levelTv));
        solve(main, wrong);
        assertGuided(main, word.substring(0, 1));
        tap(main, word.charAt(0));
        // After the first letter is tapped, guidance moves on to the second one.
        assertGuided(main, word.substring(1, 2));
    }

    @Test
    public void quizShowsQuestionMarksWrongOptionAndPassesOnRightOne() throws Exception {
        MainActivity main = quizHome();
        AnswerQuestionsBean q = question(main, 0);
        assertEquals(q.getQuestion(), text(main, R.id.questionTv));
        assertEquals("1", text(main, R.id.levelTv));
        int right = q.getAnawerList().indexOf(q.getTrueAnawer());
        // The next option, wrapping around: with the right answer at index 3 of 4, the wrong pick
        // is index 0.
        int wrong = (right + 1) % q.getAnawerList().size();
        for (int i = 0; i < 4; i++) {
            View option = main.findViewById(ANSWERS[i]);
            assertEquals(q.getAnawerList().get(i), ((TextView) option.findViewById(R.id.answer_tv)).getText().toString());
            // Levels 1-3 point at the right option.
            assertEquals(i == right, option.findViewById(R.id.tips_iv).isShown());
        }

        main.findViewById(ANSWERS[wrong]).performClick();
        // A wrong option stays on the board but can no longer be tapped.
        assertFalse(main.findViewById(ANSWERS[wrong]).isEnabled());
        assertTrue(played(R.raw.fail));
        assertEquals(R.drawable.m_answer_wrong, background(main, ANSWERS[wrong]));
        assertNull(dialog(main, SuperGetRedBagDialog.class));

        main.findViewById(ANSWERS[right]).performClick();
        assertTrue(played(R.raw.pass));
        assertEquals(R.drawable.m_answer_right, background(main, ANSWERS[right]));
        SuperGetRedBagDialog bag = dialog(main, SuperGetRedBagDialog.class);
        // The server already counts the passed level while the title still shows 1.
        assertEquals(1, (int) AppState.userInfo.getLevel());
        // The same 4.5 s of simulated time passAndClose waits before the close control is tapped.
        idleFor(4500);
        bag.getDialog().findViewById(R.id.ctp_pro).performClick();
        idleUntil(() -> "2".equals(text(main, R.id.levelTv)));
        // The second level's question is index 1 of the bank.
        assertEquals(question(main, 1).getQuestion(), text(main, R.id.questionTv));
    }

    @Test
    public void quizPastTheLastQuestionStartsTheBankAgain() throws Exception {
        MainActivity first = quizHome();
        int size = new Gson().fromJson(new InputStreamReader(first.getAssets().open("question_answer-jp.json"), "UTF-8"),
                QuestionBean02.class).getQuestions().size();
        // The server counts the levels this user passed earlier.
        int[] passed = {0};
        // size + 1 calls, each counted by its callback, make the server record that many passed
        // levels for this user.
        for (int i = 0; i < size + 1; i++) {
            SpellApiClient.loadRedBagAmount(entity -> passed[0]++);
        }
        idleUntil(() -> passed[0] == size + 1);

        // A second home reads that count; with a bank of 50, 51 passed levels wrap to index 51 mod
        // 50 = 1.
        MainActivity again = quizHome();
        assertEquals(question(again, 1).getQuestion(), text(again, R.id.questionTv));
        assertTrue(again.findViewById(R.id.answer_1).isShown());
    }

    @Test
    public void passedLevelClaimsRedBagAdvancesOnceAndNormalClaimWhenSuperDoublesUsedUp() throws Exception {
        MainActivity main = home();
        // The balance before the level, against which each payout below is measured.
        double coins = AppState.userInfo.getCoin();
        solve(main, word(main, 0));
        assertTrue(played(R.raw.pass));
        SuperGetRedBagDialog bag = dialog(main, SuperGetRedBagDialog.class);
        assertEquals(1, (int) AppState.userInfo.getLevel());
        // Before the red bag is dealt with, the board waits on the passed word.
        assertEquals(main.getString(R.string.level_title, 1), text(main, R.id.levelTv));

        // The claim's reply lands after the bag has closed, as over a network slower than the closing.
        claimAfterClose(bag, () -> bag.getDialog().findViewById(R.id.getRedBagIv).performClick());
        GetRedBagSuccessDialog success = dialog(main, GetRedBagSuccessDialog.class);
        assertNull(dialog(main, SuperGetRedBagDialog.class));
        assertNull(dialog(main, GetRedBagDialog.class));
        assertEquals(main.getString(R.string.level_title, 2), text(main, R.id.levelTv));
        // sortedWord names the word whose letters the board now shows, so the board has moved on
        // to index 1.
        assertEquals(word(main, 1), sortedWord(main));
        // The bag pays the announced level amount, doubled on the confirmed video, as the dialog shows.
        TextView shown = success.getDialog().findViewById(R.id.tv3);
        idleUntil(() -> AppState.userInfo.getCoin() > coins);
        // With a level value1 of 20 the dialog shows 40, and exactly that much is added to the
        // coin.
        assertEquals(2 * AppState.redBagList.getList().getLevel().getValue1(), Integer.parseInt(shown.getText().toString()));
        assertEquals(coins + Integer.parseInt(shown.getText().toString()), AppState.userInfo.getCoin(), 0);
        assertEquals(String.valueOf((int) AppState.userInfo.getCoin()), text(main, R.id.hbMoneyTv));
        // Claiming a bag pays coin but leaves the server's level count unchanged.
        assertEquals(1, (int) AppState.userInfo.getLevel());
        // Its double (after a video) pays the same again: the doubled amount it offered in all.
        TextView offered = success.getDialog().findViewById(R.id.tv_double_num);
        // 1.1 s of simulated time before the confirm button is pressed.
        idleFor(1100);
        success.getDialog().findViewById(R.id.sure).performClick();
        idleUntil(() -> !success.isAdded());
        // The offered number is the total over both payouts: shown 40 plus 40 again matches an
        // offered 80.
        assertEquals(coins + Integer.parseInt(offered.getText().toString()), AppState.userInfo.getCoin(), 0);

        // The day's super doubles are used up: the plain red bag (with its video) comes instead.
        SettingsStore.getInstance().putInt("suDayNum", 0);
        solve(main, word(main, 1));
        GetRedBagDialog plain = dialog(main, GetRedBagDialog.class);
        assertNull(dialog(main, SuperGetRedBagDialog.class));
        claimAfterClose(plain, () -> plain.getDialog().findViewById(R.id.getRedBagRl).performClick());
        dialog(main, GetRedBagSuccessDialog.class);
        idleUntil(() -> dialog(main, GetRedBagDialog.class) == null);
        assertEquals(main.getString(R.string.level_title, 3), text(main, R.id.levelTv));
        assertEquals(word(main, 2), sortedWord(main));
        // Two levels passed in all, the second through the plain bag.
        assertEquals(2, (int) AppState.userInfo.getLevel());
    }

    @Test
    public void levelAwardShowsAtAwardLevelsOnceTheRedBagCloses() throws Exception {
        MainActivity main = home();
        // Level 1 is no award level; level 2 is (the server's tiers: 2, 5, 10, 20).
        passAndClose(main, 0);
        assertNull(dialog(main, GetLevelRedBagSuccessDialog.class));
        passAndClose(main, 1);
        GetLevelRedBagSuccessDialog award = dialog(main, GetLevelRedBagSuccessDialog.class);
        // The award dialog shows 1 as the award at level 2.
        assertEquals("1", ((TextView) award.getDialog().findViewById(R.id.tv_award)).getText().toString());
        assertEquals(main.getString(R.string.pass_level, "2"),
                ((TextView) award.getDialog().findViewById(R.id.stv_pass_level)).getText().toString());
        assertEquals(main.getString(R.string.next_pass_level, "3"),
                ((TextView) award.getDialog().findViewById(R.id.tv_next_level)).getText().toString());
        // Closing it is the last dialog closing again: the award does not come back.
        award.getDialog().findViewById(R.id.rl_go_on).performClick();
        // dialog() returns null only after its full round of polls, so the award stayed closed
        // that long.
        assertNull(dialog(main, GetLevelRedBagSuccessDialog.class));
    }

    /** Taps a red bag's claim and holds the server's reply until the bag has closed. */
    private static void claimAfterClose(Fragment bag, Runnable tap) {
        // The server holds its reply to the named call until the latch is counted down.
        GameServer.heldCall = "receiveRedBag";
        GameServer.callHeld = new CountDownLatch(1);
        tap.run();
        // The bag must close while the reply is still held; only then is the reply let through.
        idleUntil(() -> !bag.isAdded());
        GameServer.callHeld.countDown();
        // Cleared after release, so the spent latch is not reused by a later call.
        GameServer.callHeld = null;
    }

    /** Solves the level's word and closes its red bag unclaimed once the close button is live. */
    private static void passAndClose(MainActivity main, int level) throws Exception {
        solve(main, word(main, level));
        SuperGetRedBagDialog bag = dialog(main, SuperGetRedBagDialog.class);
        // 4.5 s of simulated time for the close control to become live before it is tapped.
        idleFor(4500);
        bag.getDialog().findViewById(R.id.ctp_pro).performClick();
        idleUntil(() -> dialog(main, SuperGetRedBagDialog.class) == null);
    }

    private MainActivity quizHome() {
        Locale.setDefault(Locale.JAPAN);
        // Both locale and stored country are set before the activities are built, so the home
        // reads them at launch.
        SettingsStore.getInstance().putString("country", "JP");
        return home();
    }

    private MainActivity home() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = build(intent);
        View button = start.findViewById(R.id.but_start);
        if (button.isShown()) {
            button.performClick();
        }
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The started intent names its own class, so build creates whatever the start screen
        // launched; here it is cast to MainActivity.
        MainActivity main = (MainActivity) build(shadowOf(start).getNextStartedActivity());
        // The first answer button must exist and show text, meaning the board has been filled for
        // play.
        idleUntil(() -> main.homeShown && main.findViewById(R.id.answer_1) != null && text(main, R.id.answer_1, R.id.answer_tv).length() > 0);
        TestHost.settle(); // the home's own refreshes land before the test plays
        return main;
    }

    private Activity build(Intent intent) {
        ActivityController<? extends Activity> c;
        try {
            // The activity class comes from the intent's component, so one builder serves both the
            // launcher and the screen it starts.
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        built.add(c);
        return c.get();
    }

    private static String word(Activity main, int level) throws Exception {
        List<String> words = new Gson().fromJson(new InputStreamReader(main.getAssets().open("words.json"), "UTF-8"),
                QuestionBean.class).getQuestions();
        // The index wraps past the end of the list: with 30 words, level 32 reads index 2.
        return words.get(level % words.size());
    }

    private static AnswerQuestionsBean question(Activity main, int level) throws Exception {
        return new Gson().fromJson(new InputStreamReader(main.getAssets().open("question_answer-jp.json"), "UTF-8"),
                QuestionBean02.class).getQuestions().get(level);
    }

    /** The board's letters, in the word's order when they are its letters. */
    private static String sortedWord(Activity main) throws Exception {
        StringBuilder letters = new StringBuilder();
        for (int id : ANSWERS) {
            letters.append(text(main, id, R.id.answer_tv));
        }
        // Sorting both sides compares the letters as a multiset, ignoring the order the board
        // shows them in.
        char[] a = letters.toString().toCharArray();
        java.util.Arrays.sort(a);
        // Only the first 32 levels are tried; with no match the sorted letters come back and will
        // not equal a word.
        for (int level = 0; level < 32; level++) {
            char[] w = word(main, level).toCharArray();
            java.util.Arrays.sort(w);
            if (new String(w).equals(new String(a))) {
                return word(main, level);
            }
        }
        return new String(a);
    }

    private static void solve(Activity main, String word) {
        for (char c : word.toCharArray()) {
            tap(main, c);
        }
        // 100 ms of simulated time lets the board react to the last tap.
        idleFor(100);
    }

    /** Taps an enabled button showing the letter. */
    private static void tap(Activity main, char letter) {
        // The first enabled button with the letter wins; a button disabled by an earlier tap is
        // skipped, so a repeated letter uses its other button.
        for (int id : ANSWERS) {
            View button = main.findViewById(id);
            if (button.isEnabled() && text(main, id, R.id.answer_tv).equals(String.valueOf(letter))) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no enabled button shows " + letter);
    }

    /** Only buttons showing the letter are enabled, and they carry the tip. */
    private static void assertGuided(Activity main, String letter) {
        for (int id : ANSWERS) {
            View button = main.findViewById(id);
            // A disabled button passes as long as it shows no tip; an enabled one must show the
            // letter. Buttons with the letter already used may stay disabled.
            boolean next = text(main, id, R.id.answer_tv).equals(letter) && button.isEnabled();
            assertEquals(next, button.isEnabled());
            assertEquals(next, button.findViewById(R.id.tips_iv).getVisibility() == View.VISIBLE);
        }
    }

    private static String slots(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_q);
        // Measuring and laying out by hand makes the RecyclerView create its child views, which it
        // otherwise would not in the test.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 200);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(((TextView) rv.getChildAt(i).findViewById(R.id.question_tv)).getText());
        }
        return s.toString();
    }

    private static boolean played(int sound) {
        // The sound is marked loaded first, then the play record is read and cleared, so each
        // check covers only plays since the last one.
        shadowOf(MyApplication.soundPool).notifyResourceLoaded(sound, true);
        boolean played = shadowOf(MyApplication.soundPool).wasResourcePlayed(sound);
        shadowOf(MyApplication.soundPool).clearPlayed();
        return played;
    }

    private static int background(Activity main, int answer) {
        // The id of the drawable resource the answer text's background was created from.
        return shadowOf(main.findViewById(answer).findViewById(R.id.answer_tv).getBackground()).getCreatedFromResId();
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String text(Activity main, int parent, int id) {
        return ((TextView) main.findViewById(parent).findViewById(id)).getText().toString();
    }

    /** Waits for the dialog of the class to be shown; null when none is open after a short wait. */
    private static <T extends Fragment> T dialog(MainActivity main, Class<T> cls) {
        // Up to 50 rounds of 100 ms simulated time and 10 ms real sleep; unlike LeaderboardTest's
        // find, a fragment not yet added counts.
        for (int i = 0; i < 50; i++) {
            idleFor(100);
            sleep();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && !f.isRemoving()) {
                    return cls.cast(f);
                }
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier condition) {
        // Up to 300 rounds: 30 s of simulated main-looper time and about 3 s of real sleep for
        // replies on other threads.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            sleep();
            idleFor(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
