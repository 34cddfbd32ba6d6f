package unnamed;

import android.util.Base64;

/**
 * Base64 text of bytes, for devices below API 26 that lack java.util.Base64.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
