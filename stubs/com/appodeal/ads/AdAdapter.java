// Stand-in for the Appodeal SDK's ad-network adapter base, an ad service that is not rebuilt
// here: notifyLoaded hands the adapter's native ads on to Native's callbacks.
package com.appodeal.ads;

import android.app.Activity;

import org.json.JSONException;

import java.util.List;

public abstract class AdAdapter {
    protected List<NativeAdBase> nativeAds;

    public abstract void loadAd(Activity activity, int adTypeId, int requestId, int timeout) throws JSONException;

    protected void notifyLoaded(int adTypeId, int requestId, NativeAdProvider provider, int timeout) {
        Native.getCallbacks().onLoaded(adTypeId, requestId, provider, nativeAds);
    }
}
