// Stand-in for the AppLovin MAX SDK (not available here): told of each paid impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
