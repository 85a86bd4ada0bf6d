/*
 * Declares the platform calls the game makes for interstitial and rewarded video ads and for short
 * toast messages.
 */
package com.sytenix.durak;

public interface GoogleServices {
    void showInterstitialAd();

    void showToast(String message);

    /*Video*/
    void showRewardedVideoAd();

    void loadRewardedVideoAd();

    boolean hasVideoLoaded();

    void setVideoEventListener(VideoEventListener videoEventListener);
}
