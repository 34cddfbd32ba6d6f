package unnamed;

import com.orhanobut.logger.Logger;

/**
 * The app's log, at the levels the code uses, written through the Logger that MyApplication sets
 * up.
 */
public class Logger2 {

    public static void verbose(Object message) {
        Logger.v(String.valueOf(message));
    }

    public static void debug(String message) {
        Logger.d(message);
    }

    public static void log(String message) {
        Logger.d(message);
    }

    public static void info(String message) {
        Logger.i(message);
    }

    public static void warn(String message) {
        Logger.w(message);
    }

    public static void error(String message) {
        Logger.e(message);
    }
}
