// Stand-in for the Pangle ad SDK (not available here): init answers success on the main thread, and
// getAdManager() gives the manager that creates ad loaders. Nothing goes to the network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        adManager.appContext = context.getApplicationContext();
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
