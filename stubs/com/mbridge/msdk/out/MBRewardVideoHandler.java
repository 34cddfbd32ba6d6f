// Stand-in for the Mintegral ad SDK (not available here): the rewarded video handler, with the
// members the app calls. Nothing loads through it, so it is never ready.
package com.mbridge.msdk.out;

public class MBRewardVideoHandler {

    private RewardVideoListener listener;

    public boolean isReady() {
        return false;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }
}
