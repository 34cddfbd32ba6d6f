/*
 * Reads a whole bundled asset through the application context and returns it as UTF-8 text,
 * turning any read failure into an empty string.
 */
package unnamed;

import com.zalnetia.profit.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Reads a file from the app's assets as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAsset(String fileName) {
        // Declared outside the try so that the finally block can close the stream after a failed
        // open or read.
        InputStream in = null;
        try {
            in = MyApplication.getAppContext().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only once all bytes are collected keeps multi-byte characters whole when
            // they span two 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
