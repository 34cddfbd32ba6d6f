/*
 * Base class for the app's activities. onCreate stores this instance in the activity and context
 * fields that subclasses and showProgress use, every lifecycle callback logs the simple class
 * name, and onResume records the instance as AppState.currentActivity. showProgress and
 * dismissProgress share one KProgressHUD handle, and showProgress does nothing while that spinner
 * is showing.
 */
package com.zalnetia.profit.money.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.Logger2;
import unnamed.AppState;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * activity and context both refer to this instance once onCreate has run, and are null before
     * that.
     */
    public Activity activity;
    public Context context;
    /**
     * The last spinner created by showProgress; dismissProgress closes it only while it is still
     * showing.
     */
    public KProgressHUD progressHud;

    public void dismissProgress() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    /**
     * Creates a cancellable indeterminate spinner that dims the screen by half. It needs context,
     * so it must be called after onCreate.
     */
    public void showProgress() {
        if (progressHud != null && progressHud.isShowing()) {
            return;
        }
        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(2).setDimAmount(0.5f).setCancellable(true).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(this.getClass().getSimpleName() + "--------------> onCreate");
        activity         = this;
        context          = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(this.getClass().getSimpleName() + "--------------> onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(this.getClass().getSimpleName() + "--------------> onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(this.getClass().getSimpleName() + "--------------> onResume");
        // Set on every resume, so it points at the most recently resumed BaseActivity; nothing
        // here clears it on pause or destroy.
        AppState.currentActivity = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log(this.getClass().getSimpleName() + "--------------> onStart");
    }
}
