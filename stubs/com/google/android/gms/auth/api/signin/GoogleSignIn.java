// Stand-in for Google Sign-In (not available here): gives the sign-in client, and reads the result of
// its sign-in intent, which is always the same plain account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forResult(new GoogleSignInAccount("100000000000000000001", "player@example.com", "Player"));
    }
}
