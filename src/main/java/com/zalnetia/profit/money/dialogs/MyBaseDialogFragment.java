/*
 * Abstract base for dialog fragments that adds guarded showing, a shared open-dialog counter and
 * event-bus delivery. Subclasses supply getLayoutId, initViews, initData and handleEvent:
 * onCreateView inflates the layout and calls initViews, onStart calls initData on every start, and
 * bus events reach handleEvent on the main thread. onCreate registers with the bus and increments
 * AppState.dialogCount; onDestroy undoes both, posts PLAY_ANIM when the count reaches zero, and
 * then runs the dismiss listener.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnetia.profit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.Logger2;

/**
 * Dialog弹窗基类
 */

public abstract class MyBaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and cleared in onDestroy, so it is null before attachment and after
     * destruction.
     */
    public Context attachedContext = null;
    public boolean showBanners = true;
    public boolean pendingShow = false; // 用来标识dialogfragment对话框是否已记录到FragmentManager，实际它并不在栈中，不能用isshowing方法判断
    public Unbinder unbinder;
    /**
     * Called from onDestroy rather than onDismiss, so it runs once the fragment is actually
     * destroyed.
     */
    public OnDialogDismissListener dismissListener;
    public View rootView;
    public Dialog dialog;
    public FrameLayout topFrame;
    public FrameLayout bottomFrame;

    public interface OnDialogDismissListener {
        void dismiss();
    }

    public abstract void handleEvent(EventMessage messageEvent);

    /**
     * 设置布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 处理业务逻辑，状态恢复等操作
     */
    public abstract void initData();

    /**
     * 初始化view
     */
    public abstract void initViews();

    @Override
    public void dismiss() {
        // Lets the dialog be dismissed after the host has saved its state, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    /**
     * 监听关闭事件
     *
     * @param listener
     */
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Adds the fragment under a random tag, the text of a number between 0 and 1000; it returns
     * early if the fragment is already added, visible, being removed or pending. A failing commit
     * is swallowed, and pendingShow then stays false.
     */
    public void addToManager(FragmentManager fragmentManager) {
        try{
            if (isAdded() || isVisible() || isRemoving() || pendingShow) {
                return;
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, String.valueOf(Math.random() * 1000));
            ft.commitAllowingStateLoss();
            pendingShow = true;

        }catch (IllegalStateException e){

        }
    }

    @Override
    public void show(@NonNull FragmentManager fm, String tag) {
        if (fm == null) {
            // A null manager falls back to the host activity's manager, which requires the
            // fragment to already have an activity.
            fm = this.getActivity().getSupportFragmentManager();
        }
        // An empty tag takes the random-tag path; otherwise the same guards apply with the given
        // tag.
        if (TextUtils.isEmpty(tag)) {
            addToManager(fm);
        } else {
            try {
                if (isAdded() || isVisible() || isRemoving() || pendingShow) {
                    return;
                }
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                pendingShow = true;
            } catch (IllegalStateException e) {
            }
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag lets the same instance be shown again after it closes.
        pendingShow = false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.MyDialog);
        EventBus.getDefault().register(this);
        // Each created dialog adds one to the shared count, and onDestroy subtracts it again.
        AppState.dialogCount++;
        AppState.homeAnimEnabled = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // A rootView kept from an earlier view creation is reused: it is detached from its old
        // parent, because a view can have only one parent, and rebound, but initViews does not run
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        attachedContext = null;
        AppState.dialogCount--;
        // Clamped at zero so an unmatched destroy cannot push the count below zero.
        if (AppState.dialogCount < 0) {
            AppState.dialogCount = 0;
        }
        Logger2.debug("通知 playAnim Constants.DialogCount=" + AppState.dialogCount);
        // 计数器为0时，通知执行动画
        if (AppState.dialogCount == 0) {
            Logger2.debug("通知 playAnim");
            EventBus.getDefault().post(
                    new EventMessage(EventMessage.EventType.PLAY_ANIM));
        }
        // Pairs with the register in onCreate; without it, the bus would keep delivering events to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try{
            // Errors while unbinding are caught and printed, so view teardown still reaches super.
            if (unbinder != null){
                unbinder.unbind();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    // 提供给子类注册事件时使用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        // Register in onCreate needs at least one @Subscribe method, and this one forwards every
        // EventMessage to the subclass on the main thread.
        handleEvent(messageEvent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed from DialogFragment on each start.
        dialog = getDialog();
        setCancelable(false);
        // Runs on every start, so a subclass's initData must cope with being called again when the
        // dialog comes back to the foreground.
        initData();
        if (showBanners) {
            if (topFrame != null) {
                topFrame.getChildCount();
            }
            if (bottomFrame != null) {
                bottomFrame.getChildCount();
            }
        }
    }
}
