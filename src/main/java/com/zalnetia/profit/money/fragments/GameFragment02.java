/*
 * Counterpart of GameFragment for the level question screen. Each onCreateView inflates
 * game_layout02, initialises the shared LevelQuestionView on it and starts a fresh
 * GameFragment.HeartBeatThread. Bus events are forwarded to the question view, and onDestroy stops
 * the heartbeat and, while the view is still tied to this screen, its handlers.
 */
package com.zalnetia.profit.money.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnetia.profit.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusEvent;
import unnamed.LevelQuestionView;

public class GameFragment02 extends BaseFragment {

    //创建一个Handler
    public static final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public Timer timer;

    public TimerTask timerTask;

    public final void startTimers() {
    }

    /**
     * Cancels and nulls both, so a repeat call or a STOP_TIMER event with nothing running does
     * nothing.
     */
    public final void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }


    public static GameFragment02 newInstance() {
        GameFragment02 fragment = new GameFragment02();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this class's own static handler is cleared here; the heartbeat posts its ticks to
        // GameFragment.mainHandler.
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        if (heartBeat != null) {
            // Cancelling and then quitting ends the one-second loop and drops anything still
            // queued on the heartbeat looper.
            heartBeat.cancelBeat();
            heartBeat.quit();
        }
        // The shared question view's tick loops end with the screen it is bound to; the next
        // screen's init and the next red bag list start them again.
        LevelQuestionView game = LevelQuestionView.getInstance();
        // Skipped when the singleton has since been initialised for another activity, so that
        // screen's loops keep running.
        if (game.activity == getHostActivity()) {
            if (game.redBagHandler != null) game.redBagHandler.removeCallbacksAndMessages(null);
            if (game.onlineHandler != null) game.onlineHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reuses GameFragment's thread, so every sixtieth tick shows WordGameView's bubble and
     * advances the same AppState.heartbeatSeconds count that GameFragment uses.
     */
    public GameFragment.HeartBeatThread heartBeat;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        containerView = (ViewGroup) inflater.inflate(R.layout.game_layout02, container, false);

        LevelQuestionView.getInstance().init(getHostActivity(),containerView);

        startTimers();

        // Quits a heartbeat left from a previous view of this fragment before starting a new one.
        if (heartBeat != null) heartBeat.quit();
        heartBeat = new GameFragment.HeartBeatThread();
        heartBeat.scheduleBeat();
        return containerView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Maps bus events onto the question view; history events and unmatched types do nothing.
        if (event.getType() == BusEvent.BusEventType.USER_INFO_UPDATED) {
            LevelQuestionView.getInstance().loadUserLevel();
            LevelQuestionView.getInstance().refreshUserInfo();

        } else if (event.getType() == BusEvent.BusEventType.STOP_TIMER) {
            stopTimers();
        } else if (event.getType() == BusEvent.BusEventType.START_TIMER) {
            startTimers();
        } else if (event.getType() == BusEvent.BusEventType.HISTORY_REFRESH || event.getType() == BusEvent.BusEventType.HISTORY_UPDATED) {
            // nothing to do for these events here
        }else if (event.getType() == BusEvent.BusEventType.CHECK_LEVEL_AWARD) {
            LevelQuestionView.getInstance().showLevelReward();
        }else if (event.getType() == BusEvent.BusEventType.UPDATE_RED_BAG) {
            LevelQuestionView.getInstance().refreshSuLayout();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageEnd() {


    }


}
