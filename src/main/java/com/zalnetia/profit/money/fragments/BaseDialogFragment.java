/*
 * Base for dialog fragments that share lifecycle bookkeeping. onCreate registers with the default
 * EventBus and raises AppState.dialogCount; onDestroy lowers the count, posts PLAY_ANIM once it
 * reaches zero, unregisters and notifies the dismiss listener. Showing goes through show or
 * showWithRandomTag, which add the fragment once and refuse again until onDismiss clears
 * pendingShow. Subclasses that want ads create containers with addBanner or addNative,
 * onActivityCreated fills them and onDestroyView tears them down through AdManager. The progress
 * HUD works only while context, set in onAttach and cleared in onDestroy, is non-null.
 */
package com.zalnetia.profit.money.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalnetia.profit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.Logger2;
import unnamed.AppState;
import unnamed.EventMessage;

public abstract class BaseDialogFragment  extends DialogFragment {

    /**
     * Set by either showHud method and closed by dismissHud.
     */
    public KProgressHUD progressHud;

    public View rootView;
    public Dialog dialog;

    /**
     * When true, dismiss also calls AdManager.release before closing.
     */
    public boolean releaseOnDismiss = false;
    /**
     * When false, onActivityCreated fills no ad containers and onDestroyView destroys none.
     */
    public boolean showAds = true;
    public OnDialogDismissListener dismissListener;

    public FrameLayout bannerContainer, nativeContainer;
    /**
     * When false, a call to dismiss is ignored entirely.
     */
    public boolean dismissable = true;
    /**
     * Set once a show transaction is committed and cleared in onDismiss; it blocks a second add
     * while the first commit has not yet made the fragment added.
     */
    public boolean pendingShow = false;

    public  Context context = null;

    public void dismissHud() {
        try {
            // Any exception is caught and printed, so closing the HUD never propagates an error to
            // the caller.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isDestroyed();
    }

    @Override
    public void dismiss() {
        if (dismissable) {
            if (releaseOnDismiss) {
                AdManager.release();
            }
            // Allows state loss, so dismissing after the host has saved its state does not throw.
            dismissAllowingStateLoss();
        }
    }

    public void checkSession() {
        if (AppState.userInfo != null) {
            boolean adsEnabled = AppState.adsEnabled;
        }
    }

    /**
     * Read only in onActivityCreated; changing it afterwards does not add or remove the key
     * listener.
     */
    public boolean backKeyEnabled = true;

    public void setBackKeyEnabled(boolean enabled) {
        this.backKeyEnabled = enabled;
    }

    public static boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only the back key, so back leaves the dialog open while every other key reaches
        // the dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;//true for disable back key
    }

    public void setBannerContainer(FrameLayout container) {
        this.bannerContainer = container;
    }

    public void addBanner(RelativeLayout rootView) {
        if (!AppState.adsEnabled)
            return;

        // Replaces any container given through setBannerContainer; it is inflated without a parent
        // so the RelativeLayout params below apply, and it is filled with a banner later in
        // onActivityCreated.
        bannerContainer = (FrameLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.banner_layout, null, false);
        // Anchored at the bottom centre of the given root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(bannerContainer, params);
    }

    public void setNativeContainer(FrameLayout container) {
        this.nativeContainer = container;
    }

    public void addNative(RelativeLayout rootView) {
        if (!AppState.adsEnabled)
            return;

        nativeContainer = (FrameLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.native_layout, null, false);
        // Full width, unlike the wrap-content banner; filled later in onActivityCreated in the
        // same way.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(nativeContainer, params);
    }

    public void showWithRandomTag(FragmentManager manager) {
        try {
            // These checks keep repeated calls from adding the same fragment twice before the
            // first transaction has run.
            if (!this.isAdded() && !this.isVisible() && !this.isRemoving() && !pendingShow) {
                FragmentTransaction ft = manager.beginTransaction();
                // The tag is the text of a random double below 1000, for example "523.81...".
                ft.add(this, String.valueOf(Math.random() * 1000));
                // If the commit throws IllegalStateException it is caught below, pendingShow stays
                // false and the show is dropped.
                ft.commitAllowingStateLoss();
                pendingShow = true;
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A null manager falls back to the host activity's manager, which needs the fragment to
        // already have an activity.
        if (manager == null) {
            manager = getActivity().getSupportFragmentManager();
        }

        // Null or empty tags go through showWithRandomTag; any other tag takes the same guarded
        // add below.
        if (TextUtils.isEmpty(tag)) {
            showWithRandomTag(manager);
        } else {
            try {
                if (!this.isAdded() && !this.isVisible() && !this.isRemoving() && !pendingShow) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(this, tag);
                    ft.commitAllowingStateLoss();
                    pendingShow = true;
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    public void showHud() {
        try {
            // Before onAttach or after onDestroy there is no context, so no HUD is created.
            if(context == null) return;
            // This HUD can be cancelled by the user; showHudNonCancelable builds the same HUD
            // without that.
            progressHud = KProgressHUD.create(context).
                    setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setCancellable(true)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showHudNonCancelable() {
        try {
            if(context == null) return;
            progressHud = KProgressHUD.create(context).
                    setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setCancellable(false)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; all its pending callbacks
     * are removed in onDestroyView.
     */
    public final Handler handler = new Handler();

    /**
     * Receives every EventMessage on the default bus, on the main thread, while this dialog is between
     * onCreate and onDestroy.
     */
    public abstract  void handleEvent(EventMessage event);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.log(getClass().getSimpleName() + " -----> onActivityCreated");

        if (showAds) {
            // A banner loads only into an empty container, so one that already holds a view is
            // left alone.
            if (bannerContainer != null && bannerContainer.getChildCount()==0 && AppState.adsEnabled) {
                AdManager.showBanner(getActivity(), bannerContainer);
            }
            // The shared AppState.nativeShowCount advances only when the container exists and is
            // empty, and a native ad loads on even counts: the first such dialog gets none, the
            // second gets one, and so on. Because the ads check comes last, the count also
            // advances while ads are disabled.
            if (nativeContainer != null && nativeContainer.getChildCount()==0 && (++ AppState.nativeShowCount) % 2==0 && AppState.adsEnabled) {
                AdManager.showNative(getActivity(), nativeContainer);
            }
        }

        // The key listener is installed only when a subclass has set dialog and turned the back
        // key off before this point.
        if (dialog != null && !backKeyEnabled)
            dialog.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> onBackKey(dialog, keyCode, event));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Each created dialog adds one to the shared count that onDestroy lowers.
        AppState.dialogCount++;
        AppState.allDialogsClosed = false;
    }

    @Override
    public void onDestroy() {
        // Cleared first so HUD calls made during teardown do nothing.
        context = null;
        super.onDestroy();
        // Clamped at zero: a count of 1 becomes 0 and triggers PLAY_ANIM, and a count of 0 becomes
        // -1, is reset to 0 and also triggers it.
        if (-- AppState.dialogCount < 0)
            AppState.dialogCount = 0;

        Logger2.log("通知 playAnim Constants.DialogCount=" + AppState.dialogCount);

        if (AppState.dialogCount == 0) {
            Logger2.log("通知 playAnim");
            // Posted before unregister, so when this runs on the main thread this dialog's own
            // handleEvent also receives PLAY_ANIM.
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.PLAY_ANIM));
        }

        EventBus.getDefault().unregister(this);
        if (dismissListener != null) {
            // The listener fires on destroy rather than on dismiss, once per fragment instance.
            dismissListener.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger2.log(getClass().getSimpleName() + " -----> onDestroyView");
        // Drops every pending handler callback so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);


        if (showAds) {
            // Containers are checked only for non-null, so AdManager is asked to destroy even when
            // nothing was loaded into them.
            if (bannerContainer != null) {
                AdManager.destroyBanner();
            }
            if (nativeContainer != null) {
                AdManager.destroyNative();
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger2.log(getClass().getSimpleName() + " -----> onDismiss");
        // Lets a later show call add this fragment again.
        pendingShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        handleEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(getClass().getSimpleName() + " -----> onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(getClass().getSimpleName() + " -----> onResume");
    }

    public void setOnDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDialogDismissListener {
        /**
         * Called from onDestroy.
         */
        void dismiss();
    }
}
