/*
 * Robolectric tests of the settings screen opened by the game screen's avatar: the user details,
 * the sound switches and the music they drive, the about text, the agreement links and built-in
 * texts, the guest login row and the feedback screen. Each test resets the settings store, user
 * and invite state, then logs in through SpellApiClient, waiting with LeaderboardTest's idleUntil.
 * The helpers open the screen with its plain Intent, find fragments among the activity's own, wait
 * for a toast text and read a TextView.
 */
package com.zalnetia.profit;

import static com.zalnetia.profit.LeaderboardTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnetia.profit.money.activitys.AboutUsActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.activitys.XyActivity;
import com.zalnetia.profit.money.dialogs.AboutUsDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Settings (AboutUsActivity, opened by the game screen's avatar), its dialogs and agreements, and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    @Before
    public void setUp() {
        TestHost.start();
        // A fresh settings store, so the sound switches start from their defaults.
        SettingsStore.instance = null;
        AppState.userInfo = null;
        AppState.inviteInfo = null;
        SpellApiClient.fetchToken();
        idleUntil(() -> AppState.userInfo != null);
    }

    @Test
    public void settingsShowTheUserAndTheSwitchesPersistAndDriveTheMusic() throws Exception {
        // The device plays its sounds: the media player knows every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The controller is kept to destroy the screen and reopen it, which shows the switches
        // persist.
        ActivityController<AboutUsActivity> controller = open();
        AboutUsActivity about = controller.get();
        assertEquals(AppState.userInfo.getUser_id(), text(about, R.id.user_id));
        assertEquals(AppState.userInfo.getUsername(), text(about, R.id.user_name));
        // The version shown is the versionName from the package manager.
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, text(about, R.id.app_version));

        // From the defaults, one click each turns both switches off; the reopened screen must read
        // them back as close.
        about.findViewById(R.id.bgm_ll).performClick();
        about.findViewById(R.id.wav_ll).performClick();
        controller.pause().stop().destroy();

        AboutUsActivity again = open().get();
        assertEquals(again.getString(R.string.close), text(again, R.id.bgm_is_open));
        assertEquals(again.getString(R.string.close), text(again, R.id.wav_is_open));
        assertFalse(SettingsStore.getInstance().getBoolean("wav_is_open", true));
        // Switching the music on starts MyApplication's bgmPlayer; switching it off again stops
        // it.
        again.findViewById(R.id.bgm_ll).performClick();
        assertEquals(again.getString(R.string.open), text(again, R.id.bgm_is_open));
        assertTrue(MyApplication.bgmPlayer.isPlaying());
        again.findViewById(R.id.bgm_ll).performClick();
        assertFalse(MyApplication.bgmPlayer.isPlaying());
    }

    @Test
    public void aboutTextComesFromTheServerAndTheAgreementsOpen() {
        AboutUsActivity about = open().get();
        about.findViewById(R.id.ll_about_us).performClick();
        // Waits until the about dialog's rules show the text served by the test server.
        idleUntil(() -> dialog(about, AboutUsDialog.class) != null && dialog(about, AboutUsDialog.class).tvRules != null
                && "Invite friends and earn rewards".equals(dialog(about, AboutUsDialog.class).tvRules.getText().toString()));

        // With a browser on the device, each row opens its link through a chooser.
        String privacy = "https://docs.example/document/privacy-policy";
        // The browser is registered for exactly this VIEW intent, so only that link resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(privacy)), browser);
        // The privacy row starts a chooser whose EXTRA_INTENT is the VIEW intent for the link.
        about.findViewById(R.id.ystk_ll).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(privacy, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // Without one, a toast says so.
        about.findViewById(R.id.yhxy_ll).performClick();
        toast(about.getString(R.string.bad_link));

        // The built-in texts, by the "type" extra.
        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), XyActivity.class).putExtra("type", 2);
        XyActivity xy = Robolectric.buildActivity(XyActivity.class, agreement).setup().get();
        assertEquals(xy.userAgreement, text(xy, R.id.txt));
        XyActivity policy = Robolectric.buildActivity(XyActivity.class).setup().get();
        assertEquals(policy.privacyPolicy, text(policy, R.id.txt));
    }

    @Test
    public void aGuestLogsInWithFacebookFromTheLoginRow() {
        AboutUsActivity about = open().get();
        // A guest sees the login row.
        assertEquals(View.VISIBLE, about.facebookLogin.getVisibility());
        about.facebookLogin.performClick();
        OutLoginDialog login = showing(about, OutLoginDialog.class);
        login.facebookButton.performClick();
        // The sign-in starts for a result; an OK result with an empty intent completes it.
        Intent signIn = shadowOf(about).getNextStartedActivityForResult().intent;
        shadowOf(about).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        idleUntil(() -> about.facebookLogin.getVisibility() == View.GONE);
        // The row hides and the user name becomes "Facebook User".
        assertEquals("Facebook User", AppState.userInfo.getUsername());
    }

    @Test
    public void aGuestLogsInWithGoogleFromTheLoginRow() {
        AboutUsActivity about = open().get();
        about.facebookLogin.performClick();
        OutLoginDialog login = showing(about, OutLoginDialog.class);
        login.googleButton.performClick();
        Intent signIn = shadowOf(about).getNextStartedActivityForResult().intent;
        shadowOf(about).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // The Google path ends with the row hidden and the login dialog closed.
        idleUntil(() -> about.facebookLogin.getVisibility() == View.GONE && !login.isAdded());
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentWithThePhone() {
        List<String> sent = new ArrayList<>();
        // The interceptor records the percent-decoded body of each postSuggest request, then sends
        // the request on unchanged.
        MyApplication.httpClient = MyApplication.httpClient.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("postSuggest")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                sent.add(Uri.decode(body.readUtf8()));
            }
            return chain.proceed(chain.request());
        }).build();
        // The Intent the home's feedback button, the game screen's kfIv and the withdraw lists start.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, opened).setup().get();

        // An empty message toasts content_empty and leaves the screen open.
        suggest.findViewById(R.id.post).performClick();
        toast(suggest.getString(R.string.content_empty));
        assertFalse(suggest.isFinishing());

        ((EditText) suggest.findViewById(R.id.et)).setText("More words please");
        ((EditText) suggest.findViewById(R.id.phone)).setText("5550100");
        // The saved post time must be at or after this moment.
        long before = System.currentTimeMillis();
        suggest.findViewById(R.id.post).performClick();
        // The success toast and finishing come with the tap; the request is sent afterwards, hence
        // the wait on sent.
        toast(suggest.getString(R.string.feedback_success));
        assertTrue(suggest.isFinishing());
        idleUntil(() -> sent.size() == 1);
        assertTrue(sent.get(0).contains("question=More words please") && sent.get(0).contains("contact=5550100"));
        // The openers' 30 s throttle reads this time.
        assertTrue(SettingsStore.getInstance().getLong("last_post_suggest", 0L) >= before);
    }

    private static ActivityController<AboutUsActivity> open() {
        // The Intent WordGameView/LevelQuestionView's avatar starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class);
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup();
    }

    private static <T extends Fragment> T showing(AboutUsActivity activity, Class<T> type) {
        // Waits for the fragment, then returns it, or null if it never came.
        idleUntil(() -> dialog(activity, type) != null);
        return dialog(activity, type);
    }

    private static <T extends Fragment> T dialog(AboutUsActivity activity, Class<T> type) {
        // Only the activity's own fragments are searched, and one being removed still counts.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Returns once the latest toast has the text; the wait's outcome is not checked here.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        // The view under id must be a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
