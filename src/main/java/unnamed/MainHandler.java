package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by callers that post UI work from anywhere.
 */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
