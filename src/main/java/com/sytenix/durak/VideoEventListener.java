package com.sytenix.durak;

/**
 * Rewarded-video events that the platform launcher passes on to the game.
 */
public interface VideoEventListener {
    /**
     * Called when a video pays out. Under test it arrives as type "coins", amount 1.
     */
    void onRewardedEvent(String type, int amount);

    void onRewardedVideoAdLoadedEvent();

    void onRewardedVideoAdClosedEvent();
}
