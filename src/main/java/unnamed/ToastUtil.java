/*
 * Shows toasts from any thread by posting them to a handler on the main looper. Each short-toast
 * name funnels through show into toast, and only showLong asks for the long duration.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalnetia.profit.MyApplication;

/**
 * Shows a toast from any thread, on the main thread.
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posting returns at once, so callers never block; the toast appears once the main thread
     * reaches the message, using the application context rather than the caller's.
     */
    private static void toast(final String text, final int duration) {
        mainHandler.post(() -> Toast.makeText(MyApplication.getAppContext(), text, duration).show());
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showTip(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }
}
