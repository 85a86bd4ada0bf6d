// Stand-in for the Appodeal SDK's native ad: it keeps the ad's texts and image addresses and
// declares what an ad network's item overrides; no media is downloaded.
package com.appodeal.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase {
    public final int adTypeId;
    public final NativeAdProvider provider;
    public final String title;
    public final String description;
    public final String callToAction;
    public final String imageUrl;
    public final String iconUrl;

    protected NativeAdBase(int adTypeId, NativeAdProvider provider, String title, String description,
                           String callToAction, String imageUrl, String iconUrl) {
        this.adTypeId = adTypeId;
        this.provider = provider;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
    }

    protected abstract void onClick(View view);

    protected abstract void onImpression(View view);

    protected abstract String getVideoUrl();

    public abstract float getRating();

    public abstract String getLinkUrl();

    public abstract boolean hasMediaFile();

    public abstract boolean containsVideo();

    public abstract String getAdProvider();

    protected void registerClick(Context context) {
    }

    protected void onLinkOpened() {
    }

    public String getMediaFile() {
        return null;
    }
}
