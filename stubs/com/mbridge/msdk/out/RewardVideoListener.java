// Stand-in for the Mintegral ad SDK (not available here): the listener type that
// MBRewardVideoHandler.setRewardVideoListener takes (the app only passes null).
package com.mbridge.msdk.out;

public interface RewardVideoListener {
}
