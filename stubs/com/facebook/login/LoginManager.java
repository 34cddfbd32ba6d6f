// Stand-in for the Facebook login SDK's LoginManager (not available here): starts the login screen for a
// result (the intent names no real screen) and hands that result, through the CallbackManager the app's
// callback was registered with, to that callback: RESULT_OK signs in a plain account, anything else
// cancels. logOut forgets the signed-in token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    // The request code the SDK's login answers under.
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    private static LoginManager instance;
    private AccessToken accessToken;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                accessToken = new AccessToken("100000000000001");
                callback.onSuccess(new LoginResult(accessToken));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        accessToken = null;
    }
}
