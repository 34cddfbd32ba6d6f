package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion from the system display metrics, so it works before any
 * activity exists.
 */
public class DisplayUtil {
    private static final int NOTCH_STATUS_BAR_DP = 24;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenWidthDp() {
        return (int) (metrics().widthPixels / metrics().density);
    }

    public static int getScreenHeightDp() {
        return (int) (metrics().heightPixels / metrics().density);
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * Width in px of percent of a 100dp progress track, so percent 60 gives 60dp.
     */
    public static int percentToPx(float percent) {
        return dp2px(percent);
    }

    /**
     * Status bar height in px from the framework dimension, or 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Treats a status bar taller than the standard 24dp as a sign of a display cutout.
     */
    public static boolean hasNotch() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 && res.getDimensionPixelSize(id) > dp2px(NOTCH_STATUS_BAR_DP);
    }
}
