// Stand-in for the AppLovin MAX SDK (not available here): a banner ad view. A plain, empty View.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void destroy() {
    }
}
