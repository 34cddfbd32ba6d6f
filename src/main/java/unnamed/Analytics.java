package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnetia.profit.MyApplication;

/**
 * Reports app events to Firebase Analytics: the event name, and a key with its value when one is
 * given.
 */
public class Analytics {

    public static void logEvent(String name, String key, String value) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(key)) {
            params.putString(key, value);
        }
        FirebaseAnalytics.getInstance(MyApplication.getAppContext()).logEvent(name, params);
    }

    public static void onEvent(String name, String key, String value) {
        logEvent(name, key, value);
    }

    public static void trackEvent(String name, String key, String value) {
        logEvent(name, key, value);
    }
}
