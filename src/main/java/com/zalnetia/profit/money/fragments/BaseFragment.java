/*
 * Base for paged screens that turns two signals, the resumed state and the user-visible hint, into
 * onPageStart and onPageEnd calls, firing only when both hold at the moment one of them changes.
 * It also caches the host activity in a soft reference and logs each lifecycle step with the class
 * name.
 */
package com.zalnetia.profit.money.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;

public abstract class BaseFragment extends Fragment {

    public ViewGroup containerView;

    /**
     * Defaults to false, so onPageStart is skipped unless a subclass sets it, while onPageEnd is
     * always delivered.
     */
    public boolean needsPageStart = false;

    public String logTag;

    public SoftReference<AppCompatActivity> activityRef;

    public AppCompatActivity getHostActivity() {
        // Prefers the cached activity and falls back to getActivity, which is null while the
        // fragment is detached.
        if (activityRef != null && activityRef.get() != null)
            return activityRef.get();

        return (AppCompatActivity)getActivity();
    }

    /**
     * Called when the page becomes visible.
     */
    public abstract void onPageStart();

    /**
     * Called when the page is hidden.
     */
    public abstract void onPageEnd();

    public void dispatchPageState(boolean state, boolean firstTime) {
        if (state) {
            Logger2.log(getClass().getSimpleName() + "------------>>>onPageStart");
            if (needsPageStart)
                onPageStart();
        } else {
            Logger2.log(getClass().getSimpleName() + "------------>>>onPageEnd");
            onPageEnd();
        }
    }

    @Override
    public void onAttach(Context context) {
        logTag = getClass().getSimpleName() + "................>>>";
        super.onAttach(context);
        SoftReference<BaseFragment> holder = new SoftReference<>(this);
        // At first attach activityRef is still null, so this caches getActivity().
        activityRef = new SoftReference<>(getHostActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log(logTag + "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(logTag +"onResume()");
        // Only a page the user can see reports a start on resume; setUserVisibleHint covers a page
        // that becomes visible while already resumed.
        if (getUserVisibleHint())
            dispatchPageState(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(logTag + "onPause()");
        if (getUserVisibleHint())
            dispatchPageState(false, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only recorded; onResume dispatches it later.
        if (isResumed())
            dispatchPageState(isVisibleToUser, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log(logTag +"onStop()");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.log(logTag + "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(logTag + "onDestroy()");
        EventBus.getDefault().unregister(this);
    }

}
