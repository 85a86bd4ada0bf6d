// Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here: a load
// always succeeds, and show() uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // With no ad unit id the ad only stays unloaded, whereas the real InterstitialAd throws.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
