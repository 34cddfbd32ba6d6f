/*
 * Draws a ring-shaped countdown behind the TextView's own text and drives it with a Runnable that
 * reposts itself on the view's message queue. start resets progress to 0 and schedules
 * progressChangeTask, which adds one step, redraws, reports the step and posts itself again until
 * progress reaches 100; stop removes it. onDraw paints the fill, the outline and the arc for the
 * current progress, then lets super.onDraw put the text on top.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round countdown button: a filled inner circle, an outline and a progress arc around the text.
 * start() runs the progress from 0 to 100 over timeMillis, one step at a time, and reports every
 * step to the listener.
 */
public class CircleTextProgressbar extends AppCompatTextView {
    public int outLineColor = Color.BLACK;
    public int outLineWidth = 2;
    public int inCircleColor = Color.TRANSPARENT;
    public int progressColor = Color.BLUE;
    public int progressLineWidth = 8;
    public ProgressType progressType = ProgressType.COUNT;
    public long timeMillis = 3000;
    /**
     * Runs from 0 to 100, and the arc sweeps 3.6 degrees per step.
     */
    public int progress;
    /**
     * Passed back unchanged with each step, so one listener can tell several bars apart.
     */
    public int listenerWhat;
    public OnCountdownProgressListener progressListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();

    public final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Removing any pending copy first keeps a single chain of steps alive.
            removeCallbacks(this);
            progress++;
            invalidate();
            if (progressListener != null) {
                progressListener.onProgress(listenerWhat, progress);
            }
            if (progress < 100) {
                // With the default 3000 ms each step waits 30 ms. Integer division gives a zero
                // delay when timeMillis is below 100.
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the text inside the circle.
        setGravity(Gravity.CENTER);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * Width of the progress arc in px.
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        invalidate();
    }

    /**
     * How long the progress takes from 0 to 100.
     */
    public void setTimeMillis(long timeMillis) {
        // Takes effect from the next scheduled step, because the delay is computed again each time
        // the task is posted.
        this.timeMillis = timeMillis;
    }

    /**
     * what is handed back with each progress step.
     */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.progressListener = listener;
    }

    public void start() {
        // Cancels a running countdown, so a restart never leaves two chains running.
        stop();
        progress = 0;
        invalidate();
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle fits the shorter side and is centred, so it stays round in a wide or tall
        // view.
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outerRadius = size / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill stops at the outline's inner edge. The outline's stroke is centred half its
        // width inside outerRadius, so the whole stroke lies inside the view.
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth / 2f, paint);

        // The arc runs clockwise from the top; COUNT fills it as the progress grows.
        float inset = outLineWidth + progressLineWidth / 2f;
        // The inset is the outline plus half the arc stroke, so the arc sits just inside the
        // outline. Example: an outline of 2 and an arc of 8 give an inset of 6 px.
        arcRect.set(cx - outerRadius + inset, cy - outerRadius + inset, cx + outerRadius - inset, cy + outerRadius - inset);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(progressColor);
        // Example: progress 25 sweeps 90 degrees, from the top round to the right.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, paint);

        super.onDraw(canvas);
    }

    public enum ProgressType {
        // 进度从 0 走到 100
        COUNT
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
