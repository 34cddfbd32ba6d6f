// Stand-in for iwgang's CountdownView (cn.iwgang.countdownview.CountdownView, start also under the
// one-letter name f): a TextView that counts down to zero as HH:mm:ss, once a second, and then
// calls its end listener.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener onCountdownEndListener;
    private long endTime;
    private long remainTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from the given milliseconds.
     */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        if (millis <= 0) {
            running = false;
            remainTime = 0;
            showTime();
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        update();
    }

    public void f(long millis) {
        start(millis);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /**
     * Whole hours left (not wrapped at a day, as no day count is shown).
     */
    public int getHour() {
        return (int) (remainTime / 3600000L);
    }

    public int getMinute() {
        return (int) (remainTime % 3600000L / 60000L);
    }

    public int getSecond() {
        return (int) (remainTime % 60000L / 1000L);
    }

    private void update() {
        if (!running) {
            return;
        }
        remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        showTime();
        if (remainTime == 0) {
            running = false;
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(this);
            }
            return;
        }
        // Next tick when the shown second changes.
        long delay = remainTime % 1000L;
        handler.postDelayed(tick, delay == 0 ? 1000L : delay);
    }

    private void showTime() {
        setText(String.format(Locale.US, "%02d:%02d:%02d", getHour(), getMinute(), getSecond()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
