// Stand-in for the AppLovin MAX SDK (not available here): an ad error's codes.
package com.applovin.mediation;

public class MaxError {

    private final int code;
    private final int mediatedNetworkErrorCode;

    public MaxError(int code, int mediatedNetworkErrorCode) {
        this.code = code;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
    }

    public int getCode() {
        return code;
    }

    public int getMediatedNetworkErrorCode() {
        return mediatedNetworkErrorCode;
    }
}
