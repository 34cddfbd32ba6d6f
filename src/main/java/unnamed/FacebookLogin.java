package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Facebook sign-in front. No Facebook SDK is built in, so login() answers with a plain account of
 * this device and binds it on the server as login type "3" (Google is "2"), as GoogleLogin does.
 * The activity registers its callback in onCreate with login(activity, callback) and forwards
 * onActivityResult here.
 */
public class FacebookLogin {

    public interface LoginCallback {
        void onSuccess();

        void onFail();

        void onCancel();
    }

    public static FacebookLogin instance;
    public Activity activity;
    public LoginCallback callback;
    // Id of the signed-in account; null when signed out.
    public String accountId;

    public static FacebookLogin getInstance() {
        if (instance == null) {
            instance = new FacebookLogin();
        }
        return instance;
    }

    /**
     * Keeps the activity and the callback that hear the next login.
     */
    public void login(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Signs in with the plain account and binds it. Without a live activity the login is
     * cancelled.
     */
    public void login() {
        final LoginCallback loginCallback = callback;
        if (activity == null || activity.isFinishing()) {
            if (loginCallback != null) {
                loginCallback.onCancel();
            }
            return;
        }
        final String id = AdManager.getInstance().getPhoneId();
        SpellApiClient.bindAccount("3", "", "Facebook User", id, new unnamed.LoginCallback() {
            @Override
            public void onSuccess() {
                accountId = id;
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (loginCallback != null) {
                    loginCallback.onFail();
                }
            }
        });
    }

    public void logout() {
        accountId = null;
    }

    /**
     * login() opens no sign-in screen, so no result comes back for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
