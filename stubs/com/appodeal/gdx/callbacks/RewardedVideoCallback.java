// Stand-in for the rewarded-video callback interface of Appodeal's libGDX plugin.
package com.appodeal.gdx.callbacks;

public interface RewardedVideoCallback {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String name);

    void onRewardedVideoClosed();
}
