// Stand-in for the AppLovin MAX SDK (not available here): a loaded ad's values. Plain: served by
// "AppLovin" for the given ad unit, loaded at once, with no revenue unless a run sets one.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;
    private final String format;
    private final MaxAdWaterfallInfo waterfall = new MaxAdWaterfallInfo(0);

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public static double revenue;

    public double getRevenue() {
        return revenue;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return waterfall;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getFormat() {
        return format;
    }
}
