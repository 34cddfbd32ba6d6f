// Stand-in for the AppLovin MAX SDK (not available here): the SDK configuration handed to the
// init listener. The country is the device locale's.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
