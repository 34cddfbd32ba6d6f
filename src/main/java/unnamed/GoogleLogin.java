/*
 * Runs Google sign-in for an activity and forwards the resulting account to
 * SpellApiClient.bindAccount. init must come first: it keeps the activity weakly and builds the
 * shared sign-in client. signIn then opens the account picker with request code 1000, and the host
 * activity must pass its results to onActivityResult, which shows a spinner and hands the task to
 * handleSignInResult. Each path through handleSignInResult and onActivityResult ends by dismissing
 * that spinner, and each failure path logs an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;

import java.lang.ref.WeakReference;

public class GoogleLogin {
    public static Activity activity;
    /**
     * Singleton created lazily by getInstance without locking; signIn reads it, so
     * getInstance().init must have run before signIn is called.
     */
    public static GoogleLogin instance;
    public static GoogleSignInClient signInClient;
    /**
     * Weak so this singleton does not keep a finished activity alive; signIn and showProgress
     * quietly do nothing once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;
    public String TAG = "GoogleLoginUtil";
    public KProgressHUD progressHud;

    public static GoogleLogin getInstance() {
        if (instance == null) {
            instance = new GoogleLogin();
        }
        return instance;
    }

    public static void signIn() {
        // activityRef is set only by init, and signInClient is built right after it, so a non-null
        // activity means the client exists.
        Activity activity = instance != null && instance.activityRef != null ? instance.activityRef.get() : null;
        if (activity == null) {
            return;
        }
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 1000);
    }

    public void dismissProgress() {
        // The isShowing check makes repeated calls, or a call before any spinner was created,
        // harmless.
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when sign-in did not succeed, which sends control to the catch
            // block below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Analytics.logEvent("word_newuser_login_google_success", "", "");
            StringBuilder sb = new StringBuilder();
            sb.append("handleSignInResult:id--------");
            sb.append(account.getId());
            sb.append("----name----");
            sb.append(account.getDisplayName());
            sb.append("---photo--");
            sb.append(account.getPhotoUrl());
            String id = account.getId();
            String accName = account.getDisplayName();
            Uri photoUri = account.getPhotoUrl();
            // An account without a profile photo is bound with an empty string as the photo
            // argument instead of null.
            if (photoUri != null) {
                SpellApiClient.bindAccount("2", photoUri.toString(), accName, id, new LoginCallback() {
                    @Override // unnamed.LoginCallback
                    public void onSuccess() {
                        GoogleLogin.this.dismissProgress();
                    }

                    @Override // unnamed.LoginCallback
                    public void onFailure() {
                        Analytics.logEvent("word_google_login_fail", "", "");
                        GoogleLogin.this.dismissProgress();
                    }
                });
            } else {
                SpellApiClient.bindAccount("2", "", accName, id, new LoginCallback() {
                    @Override // unnamed.LoginCallback
                    public void onSuccess() {
                        GoogleLogin.this.dismissProgress();
                    }

                    @Override // unnamed.LoginCallback
                    public void onFailure() {
                        Analytics.logEvent("word_google_login_fail", "", "");
                        GoogleLogin.this.dismissProgress();
                    }
                });
            }
        } catch (ApiException e) {
            // Sign-in itself failed, so no binding request is sent; the spinner shown by
            // onActivityResult is dismissed here.
            Analytics.logEvent("word_google_login_fail", "", "");
            dismissProgress();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("handleSignInResult:signInResult:failed code=");
            sb2.append(e.getStatusCode());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("handleSignInResult:错误信息为");
            sb3.append(e.toString());
        }
    }

    public void init(Activity currentActivity) {
        this.activityRef = new WeakReference<>(currentActivity);
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        // Asks for the account id and email on top of the default sign-in configuration; the id
        // becomes the identifier passed to bindAccount.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().build();
        signInClient = GoogleSignIn.getClient(activity, gso);
    }

    public void startSignIn() {
        signIn();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the request code used by signIn; results for other requests are ignored.
        if (requestCode == 1000) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                showProgress();
                handleSignInResult(task);
            } catch (Exception e) {
                Analytics.logEvent("word_google_login_fail", "", "");
                dismissProgress();
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.login_fail));
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

    public void showProgress() {
        Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        if (activity == null) {
            return;
        }
        // Cancellable, so the user can close the spinner by hand before bindAccount calls back.
        this.progressHud = KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(2).setDimAmount(0.5f).setCancellable(true).show();
    }
}
