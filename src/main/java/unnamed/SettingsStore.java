/*
 * Provides typed key-value settings on top of an MMKV store named after the app package plus
 * "_SP". Construction moves any entries from the SharedPreferences file of the same name into
 * MMKV, clears that file, and then points the static prefs and editor at MMKV. Every getter reads
 * through prefs and every setter writes through editor. Objects are stored as Java-serialized
 * bytes encoded as Base64 strings and are read back the same way.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.zalnetia.profit.MyApplication;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SettingsStore {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static SettingsStore instance;

    /**
     * The lock is taken only while instance is still null; the inner check stops a thread that
     * waited on the lock from building a second store.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized ("config") {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    public SettingsStore() {
        MMKV mmkv = MMKV.mmkvWithID(MyApplication.getAppContext().getPackageName() + "_SP");
        // 迁移SharedPreferences数据
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences(MyApplication.getAppContext().getPackageName() + "_SP", MyApplication.getAppContext().MODE_PRIVATE);
        // Imports only when the old file holds data, and clears it afterwards so a later
        // construction does not import the same entries again over newer MMKV values.
        if (!sp.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().commit();
        }
        prefs = mmkv;
        editor = mmkv.edit();
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key returns null without touching the decoder.
        if (prefs.contains(key)) {
            String objectStr = prefs.getString(key, null);
            byte[] mobileBytes = Base64.decode(objectStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                 T t= (T) ois.readObject();
                 return t;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void putObject(String key, Object obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64 turns the binary stream into text so it can be stored with putString;
            // getObject reverses this with the same DEFAULT flag.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, objectStr);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
