// Stand-in for the AppLovin MAX SDK (not available here): what MaxAd.getWaterfall() returns.
package com.applovin.mediation;

public class MaxAdWaterfallInfo {

    private final long latencyMillis;

    public MaxAdWaterfallInfo(long latencyMillis) {
        this.latencyMillis = latencyMillis;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }
}
