package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looping attention animations for buttons and badges, plus the click check the dialogs use.
 */
public class ViewAnimUtil {

    /**
     * Scales view from "from" to "to" and back, over duration ms each way, without end.
     */
    public static void startScaleAnim(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        set.start();
    }

    /**
     * Moves view up and down by offset px (negative is up) and back, over duration ms each way,
     * without end.
     */
    public static void swing(View view, float offset, long duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, offset);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Fades view between full opacity and minAlpha, one second each way, without end.
     */
    public static void startLightAnim(View view, float minAlpha) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, minAlpha);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(1000L);
        animator.start();
    }

    /**
     * A short press feedback: view shrinks to 90% around its centre (width and height are its
     * size in px) and springs back.
     */
    public static void shrinkAnimation(View view, int width, int height) {
        if (view == null) {
            return;
        }
        view.setPivotX(width / 2f);
        view.setPivotY(height / 2f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f));
        set.setDuration(300L);
        set.start();
    }

    /**
     * True when the list cannot scroll further down.
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }

    private static long lastClickTime = 0L;

    /**
     * True means the tap may go ahead: one a second. It keeps its own time apart from ActionGuard,
     * as a tap checked here may go on to an action that ActionGuard checks (and the other way).
     */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < 1000L) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
