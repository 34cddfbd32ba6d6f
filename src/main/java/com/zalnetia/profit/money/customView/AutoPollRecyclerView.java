package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that keeps scrolling by itself, a few pixels a frame, once start() is called,
 * until stop().
 */
public class AutoPollRecyclerView extends RecyclerView {
    public static final long TIME_AUTO_POLL = 16;
    public static final int STEP = 2;
    public boolean running;

    public final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // The layout manager scrolls along its own orientation only.
                scrollBy(STEP, STEP);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            stop();
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
