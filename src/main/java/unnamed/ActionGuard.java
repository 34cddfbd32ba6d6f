package unnamed;

import android.os.SystemClock;

/**
 * Throttle for taps that start a request or a reward: one action per MIN_INTERVAL_MS across the
 * whole app. ViewAnimUtil.canClick is a throttle of its own for the taps that lead here.
 */
public class ActionGuard {
    private static final long MIN_INTERVAL_MS = 1000L;
    private static long lastActionTime = 0L;

    /**
     * True means blocked: less than MIN_INTERVAL_MS has passed since the last allowed action.
     * A call that returns false counts as the new last action.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastActionTime != 0L && now - lastActionTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastActionTime = now;
        return false;
    }
}
