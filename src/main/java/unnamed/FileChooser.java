package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers for the web view code.
 */
public class FileChooser {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
