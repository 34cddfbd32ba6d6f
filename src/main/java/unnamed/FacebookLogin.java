package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook sign-in front over the Facebook login SDK. The activity registers its callback in
 * onCreate with login(activity, callback) and forwards onActivityResult here; login() opens the
 * SDK's login, and the account it signs in (id and name from the Graph "me" request) is bound on
 * the server as login type "3" (Google is "2"), as GoogleLogin does.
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
    public CallbackManager callbackManager;

    public static FacebookLogin getInstance() {
        if (instance == null) {
            instance = new FacebookLogin();
        }
        return instance;
    }

    /**
     * Keeps the activity and registers the callback that hears the next login.
     */
    public void login(Activity activity, final LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest.newMeRequest(loginResult.getAccessToken(), (me, response) -> {
                    if (me == null) {
                        callback.onFail();
                        return;
                    }
                    SpellApiClient.bindAccount("3", "", me.optString("name"), me.optString("id"), new unnamed.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure() {
                            callback.onFail();
                        }
                    });
                }).executeAsync();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onFail();
            }
        });
    }

    /**
     * Opens the SDK's login. Without a live activity the login is cancelled.
     */
    public void login() {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Hands the SDK's login result to the callback registered in login(activity, callback); other
     * request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
