/*
 * Screen that hosts the shared WordGameView. Each onCreateView inflates the layout, binds the
 * singleton to it and starts a fresh HeartBeatThread. The heartbeat counts seconds in
 * AppState.heartbeatSeconds on its own looper and on every sixtieth tick posts showBubble through
 * the static mainHandler. Events from the default EventBus, registered in onCreate, are forwarded
 * to the game view, and onDestroy stops the heartbeat and the game view's handlers.
 */
package com.zalnetia.profit.money.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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

import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.WordGameView;

public class GameFragment extends BaseFragment {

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


    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mainHandler is static, so this clears pending posts from every
        // GameFragment.HeartBeatThread, including the one GameFragment02 runs.
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        if (heartBeat != null) {
            // Removing the beat and then quitting the looper ends the once-per-second loop; quit
            // also discards any message still queued.
            heartBeat.cancelBeat();
            heartBeat.quit();
        }
        // The shared game view's tick loops end with the screen it is bound to; the next screen's
        // bind and the next red bag list start them again.
        WordGameView game = WordGameView.getInstance();
        // Runs only while the singleton is still bound to this fragment's activity; if another
        // screen has already rebound it, that screen's loops are left running.
        if (game.activity == getHostActivity()) {
            if (game.countdownHandler != null) game.countdownHandler.removeCallbacksAndMessages(null);
            if (game.onlineHandler != null) game.onlineHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
    public HeartBeatThread heartBeat;

    /**
     * Background looper thread running one self-repeating beat; the constructor starts the thread,
     * so creating one is enough to have a live looper.
     */
    public static class HeartBeatThread extends HandlerThread {
        public final Handler handler;
        // Ticks once per second; every 60 ticks the game shows a bubble
        public final Runnable beatRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // heartbeatSeconds is shared, so the count carries across heartbeat threads:
                    // ticks 1 to 59 only count, and tick 60 resets it to 0 and shows the bubble.
                    if((++AppState.heartbeatSeconds) == 60) {
                        AppState.heartbeatSeconds = 0;
                        // showBubble is handed to mainHandler instead of running on this
                        // background thread.
                        mainHandler.post(() -> WordGameView.getInstance().showBubble());
                    }

                    // Re-posts itself, so the beat goes on until cancelBeat removes it or the
                    // looper quits.
                    if (handler != null)
                        handler.postDelayed(beatRunnable, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        public HeartBeatThread() {
            super("HeartBeatThread");
            // start must come before getLooper, which returns null for a thread that is not alive
            // and otherwise waits until the looper is ready.
            start();
            handler = new Handler(getLooper());
        }

        public void scheduleBeat() {
            // The first tick comes one second after scheduling.
            handler.postDelayed(beatRunnable, 1000);
        }

        public void cancelBeat() {
            handler.removeCallbacks(beatRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        containerView = (ViewGroup) inflater.inflate(R.layout.game_layout, container, false);

        WordGameView.getInstance().bind(getHostActivity(), containerView);

        startTimers();

        // Quits any heartbeat left from an earlier view of this fragment, so one instance has only
        // one thread beating.
        if (heartBeat != null) heartBeat.quit();
        heartBeat = new HeartBeatThread();
        heartBeat.scheduleBeat();
        return containerView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Types not matched below, including the two history types, are ignored.
        if (event.getType() == BusEvent.BusEventType.USER_INFO_UPDATED) {
            WordGameView.getInstance().onUserInfoLoaded();
            WordGameView.getInstance().refreshUserData();
        } else if (event.getType() == BusEvent.BusEventType.STOP_TIMER) {
            stopTimers();
        } else if (event.getType() == BusEvent.BusEventType.START_TIMER) {
            startTimers();
        } else if (event.getType() == BusEvent.BusEventType.HISTORY_REFRESH || event.getType() == BusEvent.BusEventType.HISTORY_UPDATED) {
            // nothing to do for these events here
        }else if (event.getType() == BusEvent.BusEventType.CHECK_LEVEL_AWARD) {
            WordGameView.getInstance().checkLevelAward();
        }else if (event.getType() == BusEvent.BusEventType.UPDATE_RED_BAG) {
            WordGameView.getInstance().updateSuRedBag();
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
