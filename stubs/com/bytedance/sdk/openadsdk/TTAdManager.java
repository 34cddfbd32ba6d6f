// Stand-in for the Pangle ad SDK (not available here): what TTAdSdk.getAdManager() returns. An ad loader
// made without a context (the app may pass a null activity) uses the context given to init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    Context appContext;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context : appContext);
    }
}
