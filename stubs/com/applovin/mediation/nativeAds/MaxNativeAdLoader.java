// Stand-in for the AppLovin MAX SDK (not available here): the native ad loader, with only the
// destroy calls the app makes (nothing in the app loads through it).
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
