package unnamed;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.zalnetia.profit.MyApplication;

/**
 * Persistent counters (slot coins and spins, games played, game time, online red bags), kept apart
 * from SettingsStore in their own MMKV store. A missing counter reads as 0.
 */
public class CounterStore {
    private static CounterStore instance;
    private final SharedPreferences prefs;

    public static synchronized CounterStore getInstance() {
        if (instance == null) {
            instance = new CounterStore();
        }
        return instance;
    }

    private CounterStore() {
        prefs = MMKV.mmkvWithID(MyApplication.getAppContext().getPackageName() + "_counter");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
