// Stand-in for Google Mobile Ads' rewarded video, an ad service that is not rebuilt here: a load
// succeeds and tells the listener; show() of a loaded video uses it up and reports opened,
// started, rewarded, completed and closed.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        // The load finishes and calls back at once, whereas the real ad loads asynchronously.
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem("coins", 1));
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }
}
