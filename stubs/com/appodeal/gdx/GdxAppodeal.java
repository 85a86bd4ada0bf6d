// Stand-in for Appodeal's libGDX plugin, an ad service that is not rebuilt here: the ad types
// given to initialize count as loaded, a rewarded video (128) reports shown, finished and closed
// at once, and an interstitial (3) shows nothing.
package com.appodeal.gdx;

import com.appodeal.gdx.callbacks.RewardedVideoCallback;

public class GdxAppodeal {
    public static final int REWARDED_VIDEO = 128;

    private static int loadedTypes;
    private static RewardedVideoCallback rewardedVideoCallbacks;

    public static void initialize(String appKey, int adTypes) {
        loadedTypes = adTypes;
    }

    public static boolean isLoaded(int adType) {
        return (loadedTypes & adType) == adType;
    }

    public static void show(int adType) {
        if (adType == REWARDED_VIDEO && isLoaded(adType) && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "coins");
            rewardedVideoCallbacks.onRewardedVideoClosed();
        }
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallback callbacks) {
        rewardedVideoCallbacks = callbacks;
    }
}
