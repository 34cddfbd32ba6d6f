package unnamed;

import android.util.Log;

/**
 * Debug log of the web view code.
 */
public class Logger3 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
