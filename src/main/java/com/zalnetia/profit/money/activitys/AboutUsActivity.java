/*
 * Builds a settings screen from global state and stored preferences. onCreate registers with
 * EventBus, sizes a status-bar spacer and fills in the user's id, name and app version. It also
 * reads two boolean flags, which the toggle handlers flip, persist and show as open/close text. A
 * login row appears only when AppState.userInfo has login type "1"; tapping it opens
 * OutLoginDialog, whose buttons call FacebookLogin or GoogleLogin. onActivityResult forwards every
 * result to both helpers. The row is hidden again by the FacebookLogin success callback or by a
 * LOGIN_SUCCESS event, and the EventBus registration is released in onDestroy.
 */
package com.zalnetia.profit.money.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.dialogs.AboutUsDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.FacebookLogin;
import unnamed.GoogleLogin;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtil;

/**
 * Settings screen with the user's id and name, the app version, music and sound toggles, two
 * policy links, and a login row for users whose login type is "1".
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Created by showLogoutDialog on the first tap and reused on later taps; it stays null until
     * then, which onEvent checks before dismissing.
     */
    public OutLoginDialog outLoginDialog;
    public LinearLayout llAboutUs;
    /**
     * Mirrors the stored "bgm_is_open" flag: read once in onCreate with a default of true, then
     * kept in step by toggleBgm.
     */
    public boolean bgmOpen;
    /**
     * Mirrors "wav_is_open" the same way, kept in step by toggleWav.
     */
    public boolean wavOpen;
    /**
     * Login row, shown only for login type "1" and hidden again after a successful login.
     */
    public LinearLayout facebookLogin;
    /**
     * Shown and hidden together with facebookLogin.
     */
    public View vFacebook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so onEvent can receive LOGIN_SUCCESS for as long as this
        // screen exists; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        setContentView(R.layout.activity_about_us);

        // The spacer takes the status bar height reported by DisplayUtil.
        View statusView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams param = statusView.getLayoutParams();
        param.height = DisplayUtil.getStatusBarHeight(this);
        statusView.setLayoutParams(param);

        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        TextView tvUserId = findViewById(R.id.user_id);
        TextView tvUserName = findViewById(R.id.user_name);
        TextView tvAppVersion = findViewById(R.id.app_version);
        llAboutUs = findViewById(R.id.ll_about_us);

        // When userInfo is null, the id and name views keep whatever text the layout gives them.
        if (AppState.userInfo != null) {
            tvUserId.setText(AppState.userInfo.getUser_id());
            tvUserName.setText(AppState.userInfo.getUsername());
        }
        tvAppVersion.setText(ResourceUtils.getVersionName(this));
        // Both flags default to true, so with nothing stored both rows read as open.
        bgmOpen = SettingsStore.getInstance().getBoolean("bgm_is_open", true);
        wavOpen = SettingsStore.getInstance().getBoolean("wav_is_open", true);

        TextView tvBgm = findViewById(R.id.bgm_is_open);
        TextView tvWav = findViewById(R.id.wav_is_open);

        // The same open/close ternary is repeated in each toggle to refresh these labels.
        tvBgm.setText(bgmOpen ? getString(R.string.open) : getString(R.string.close));
        tvWav.setText(wavOpen ? getString(R.string.open) : getString(R.string.close));

        findViewById(R.id.bgm_ll).setOnClickListener(v -> toggleBgm(tvBgm, v));
        findViewById(R.id.wav_ll).setOnClickListener(v -> toggleWav(tvWav, v));
        findViewById(R.id.ystk_ll).setOnClickListener(v -> openPrivacyPolicy(v));
        findViewById(R.id.yhxy_ll).setOnClickListener(v -> openUserAgreement(v));

        // Each tap shows a new AboutUsDialog instance.
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsDialog.newInstance().showWithRandomTag(getSupportFragmentManager());
            }
        });

        facebookLogin = findViewById(R.id.facebook_login);
        vFacebook = findViewById(R.id.v_facebook);
        // This code only ever makes the row visible, never hides it. When userInfo is set,
        // getLogin_type() must not be null, because equals is called on it.
        if (AppState.userInfo != null && AppState.userInfo.getLogin_type().equals("1")) {
            facebookLogin.setVisibility(View.VISIBLE);
            vFacebook.setVisibility(View.VISIBLE);
        }
        // The tap goes through onFacebookLogoutClick to showLogoutDialog.
        findViewById(R.id.facebook_login).setOnClickListener(v -> onFacebookLogoutClick(v));

        // Passes this activity and a callback to FacebookLogin. The callback hides the login row
        // on success, shows the login_fail toast on failure and ignores cancel.
        FacebookLogin.getInstance().login(this, new FacebookLogin.LoginCallback() {
            @Override
            public void onSuccess() {
                facebookLogin.setVisibility(View.GONE);
                vFacebook.setVisibility(View.GONE);
            }

            @Override
            public void onFail() {
                ToastUtil.showToast(MyApplication.getAppContext().getString(R.string.login_fail));
            }

            @Override
            public void onCancel() {
            }
        });

        // Initialised here, before any tap can reach GoogleLogin.startSignIn through the dialog.
        GoogleLogin.getInstance().init(this);
    }
    private void onBackClick(View v) {
        MyApplication.playSound(R.raw.click);
        onBackPressed();
    }

    /**
     * Plays the click, flips bgmOpen, persists it under "bgm_is_open", and stops or starts
     * background music to match before refreshing the label.
     */
    private void toggleBgm(TextView tvBgm, View v) {
        MyApplication.playSound(R.raw.click);
        if (bgmOpen) {
            bgmOpen = false;
            SettingsStore.getInstance().putBoolean("bgm_is_open", false);
            MyApplication.stopBgm();
        } else {
            bgmOpen = true;
            SettingsStore.getInstance().putBoolean("bgm_is_open", true);
            MyApplication.startBgm();
        }
        tvBgm.setText(bgmOpen ? getString(R.string.open) : getString(R.string.close));
    }

    /**
     * Flips the sound-effect flag, persists it and refreshes the label. Unlike toggleBgm, the
     * click plays after the new value is stored.
     */
    private void toggleWav(TextView tvWav, View v) {
        wavOpen = !wavOpen;
        SettingsStore.getInstance().putBoolean("wav_is_open", wavOpen);
        tvWav.setText(wavOpen ? getString(R.string.open) : getString(R.string.close));
        MyApplication.playSound(R.raw.click);
    }

    /**
     * Both policy rows play the click and hand a fixed address to openUrl.
     */
    private void openPrivacyPolicy(View v) {
        MyApplication.playSound(R.raw.click);
        openUrl("https://docs.example/document/privacy-policy");
    }

    private void openUserAgreement(View v) {
        MyApplication.playSound(R.raw.click);
        openUrl("https://docs.example/document/user-agreement");
    }

    /**
     * Plays the click and opens OutLoginDialog through showLogoutDialog.
     */
    private void onFacebookLogoutClick(View v) {
        MyApplication.playSound(R.raw.click);
        showLogoutDialog();
    }

    /**
     * Builds an ACTION_VIEW intent for url. The resolveActivity check picks between a chooser
     * titled with select_browser and the bad_link toast, so a url that no installed app can view
     * gets the toast and nothing is started.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.resolveActivity(getPackageManager());
            startActivity(Intent.createChooser(intent, getString(R.string.select_browser)));
        } else {
            // activity is the field that BaseActivity.onCreate sets to this instance.
            ToastUtil.showToast(activity.getString(R.string.bad_link));
        }
    }

    /**
     * Every result goes to both FacebookLogin and GoogleLogin, whatever its request code, and then
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Only LOGIN_SUCCESS is handled: it
     * dismisses an attached login dialog and hides the login row, and all other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventMessage.EventType.LOGIN_SUCCESS) {
            // isAdded keeps dismiss from running on a dialog that was created but is not currently
            // attached.
            if (outLoginDialog != null && outLoginDialog.isAdded())
                outLoginDialog.dismiss();

            facebookLogin.setVisibility(View.GONE);
            vFacebook.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog and its listener are built once and kept in outLoginDialog, and every call shows
     * it under a new random tag. The listener sends the Google and Facebook buttons to the sign-in
     * helpers and the close button to dismiss.
     */
    public final void showLogoutDialog() {
        if (outLoginDialog == null) {
            outLoginDialog = new OutLoginDialog();
            outLoginDialog.setListener(new OutLoginDialog.OutLoginListener() {
                @Override
                public void onGoogleLogin() {
                    GoogleLogin.getInstance().startSignIn();
                }

                @Override
                public void onLoginClose() {
                    outLoginDialog.dismiss();
                }

                @Override
                public void onFacebookLogin() {
                    FacebookLogin.getInstance().login();
                }
            });
        }
        outLoginDialog.showWithRandomTag(getSupportFragmentManager());
    }
}
