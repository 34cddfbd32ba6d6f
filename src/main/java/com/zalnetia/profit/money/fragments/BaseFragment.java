package com.zalnetia.profit.money.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;

/**
 * Page base that turns resume, pause and visibility-hint changes into onPageStart and onPageEnd
 * calls.
 */
public abstract class BaseFragment extends Fragment {

    public ViewGroup containerView;

    public boolean needsPageStart = false;

    public String logTag;

    public SoftReference<AppCompatActivity> activityRef;

    public AppCompatActivity getHostActivity() {
        // Uses the soft reference while it holds an activity, else falls back to getActivity(),
        // which is null when detached.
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
            AppLog.log(getClass().getSimpleName() + "------------>>>onPageStart");
            // onPageStart runs only when needsPageStart is set, while onPageEnd always runs.
            if (needsPageStart)
                onPageStart();
        } else {
            AppLog.log(getClass().getSimpleName() + "------------>>>onPageEnd");
            onPageEnd();
        }
    }

    @Override
    public void onAttach(Context context) {
        logTag = getClass().getSimpleName() + "................>>>";
        super.onAttach(context);
        SoftReference<BaseFragment> holder = new SoftReference<>(this);
        // activityRef is still null on first attach, so this captures getActivity().
        activityRef = new SoftReference<>(getHostActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.log(logTag + "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(logTag +"onResume()");
        // Resume and pause dispatch only while the page is marked visible.
        if (getUserVisibleHint())
            dispatchPageState(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log(logTag + "onPause()");
        if (getUserVisibleHint())
            dispatchPageState(false, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes dispatch immediately only while resumed. Otherwise the next onResume or
        // onPause delivers them.
        if (isResumed())
            dispatchPageState(isVisibleToUser, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.log(logTag +"onStop()");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.log(logTag + "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log(logTag + "onDestroy()");
        EventBus.getDefault().unregister(this);
    }

}
