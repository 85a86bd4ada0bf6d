/*
 * Loads one native ad from a network request and wraps it as a displayable item. getInstance
 * builds a single shared provider. loadAd reads request parameters from the ad unit's JSON config
 * and starts a NetworkNativeRequest that reports back to this loader. onResponse parses trackers
 * and assets into a NativeAdItem, stores it in nativeAds and notifies the load. A parse error or
 * an empty required field reports a failure through the Native callbacks instead. The item fires
 * its tracker URLs on impression and click, and opens its link when clicked.
 */
package com.appodeal.ads.native_ad;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.appodeal.ads.AdAdapter;
import com.appodeal.ads.AdUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdBase;
import com.appodeal.ads.NativeAdProvider;
import com.appodeal.ads.networks.NetworkNativeRequest;
import com.appodeal.ads.utils.TrackerExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLoader extends AdAdapter implements NetworkNativeRequest.RequestListener {

    /**
     * Set once by getInstance, then passed as the provider in every failure callback, load
     * notification and created item.
     */
    private static NativeAdProvider instance;

    public static NativeAdProvider getInstance(String style, String[] scopes) {
        // Only the first call's style and scopes take effect; later calls return the same provider
        // whatever their arguments. If AdUtils.isAvailable rejects the scopes, the provider is
        // built with a null loader.
        if (instance == null) {
            NativeAdLoader loader = AdUtils.isAvailable(scopes) ? new NativeAdLoader() : null;
            instance = new NativeAdProvider(style, loader);
        }
        return instance;
    }

    @VisibleForTesting
    NetworkNativeRequest createRequest(Activity activity, int adTypeId, int requestId, String url, String os, int width, int height, Float floorPrice, String userId, String apiKey, int timeout) {
        // Passing this loader as the listener routes results back to onResponse or onLoadFailed;
        // tests can override this method to substitute the request.
        return new NetworkNativeRequest(activity, this, adTypeId, requestId, url, 3, os, width, height, floorPrice, userId, apiKey, timeout);
    }

    @Override
    public void onLoadFailed(int adTypeId, int requestId) {
        Native.getCallbacks().onFailedToLoad(adTypeId, requestId, instance);
    }

    @Override
    public void loadAd(Activity activity, int adTypeId, int requestId, int timeout) throws JSONException {
        // getString and getInt throw JSONException when ssp_token, app_key, app_id, w or h is
        // missing, so no request starts and the exception reaches the caller. place_id falls back
        // to an empty string and floor_price to 0.
        String url = Native.adUnits.get(adTypeId).json.getString("ssp_token");
        String os = Native.adUnits.get(adTypeId).json.optString("place_id");
        String userId = Native.adUnits.get(adTypeId).json.getString("app_key");
        String apiKey = Native.adUnits.get(adTypeId).json.getString("app_id");
        Integer width = Native.adUnits.get(adTypeId).json.getInt("w");
        Integer height = Native.adUnits.get(adTypeId).json.getInt("h");
        Float floorPrice = (float)Native.adUnits.get(adTypeId).json.optDouble("floor_price", 0);
        NetworkNativeRequest request = createRequest(activity, adTypeId, requestId, url, os, width, height, floorPrice, userId, apiKey, timeout);
        request.start();
    }

    @Override
    public void onResponse(JSONObject response, int adTypeId, int requestId, int timeout) {
        try {
            // Each response replaces the previous list, so after it the list holds at most one
            // item.
            nativeAds = new ArrayList<>();
            ArrayList<String> clickTrackers = new ArrayList();
            ArrayList<String> impressionTrackers = new ArrayList();
            JSONArray assets;
            JSONArray array;
            JSONObject link;
            JSONObject nativeObject;

            // Top-level trackers are optional and are collected first; trackers from inside the
            // native object are appended after them.
            assets = response.optJSONArray("click_trackers");
            if (assets != null) {
                for (int i = 0; i < assets.length(); i++) {
                    clickTrackers.add(assets.getString(i));
                }
            }

            assets = response.optJSONArray("imp_trackers");
            if (assets != null) {
                for (int i = 0; i < assets.length(); i++) {
                    impressionTrackers.add(assets.getString(i));
                }
            }

            // The native object and its assets array are required; if either is missing, the
            // exception is caught below and reported as a failed load.
            nativeObject = response.getJSONObject("native");
            assets = nativeObject.getJSONArray("assets");
            String title = "";
            // Only the call to action has a non-empty default, so a missing id 5 asset still
            // passes the final check. A missing title, description or icon fails it.
            String callToAction = "Learn more";
            String description = "";
            String imageUrl = "";
            String iconUrl = "";
            float ratings = 0;
            for (int i = 0; i < assets.length(); i++) {
                // Non-object entries are skipped and unknown ids fall through the switch. A
                // repeated id overwrites the value taken earlier.
                JSONObject asset = assets.optJSONObject(i);
                if (asset == null) {
                    continue;
                }
                // Asset ids: 0 title, 1 icon, 2 main image, 3 description, 4 rating, 5 call to action
                switch (asset.getInt("id")) {
                    case 0:
                        title = asset.getJSONObject("title").getString("text");
                        break;
                    case 1:
                        // The icon uses getJSONObject and getString, so a missing img or url
                        // throws and fails the whole response. The main image uses opt calls and
                        // just stays empty.
                        link = asset.getJSONObject("img");
                        if (link != null) {
                            iconUrl = link.getString("url");
                        }
                        break;
                    case 2:
                        link = asset.optJSONObject("img");
                        if (link != null) {
                            imageUrl = link.optString("url");
                        }
                        break;
                    case 3:
                        description = asset.getJSONObject("data").optString("value");
                        break;
                    case 4:
                        // A missing or non-numeric rating becomes 0.
                        ratings = (float) asset.getJSONObject("data").optDouble("value", 0);
                        break;
                    case 5:
                        callToAction = asset.getJSONObject("data").getString("value");
                        break;
                }
            }

            array = nativeObject.optJSONArray("imptracker");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    impressionTrackers.add(array.getString(i));
                }
            }

            // The link object and its url are required; the clicktracker array is optional.
            link = nativeObject.getJSONObject("link");
            String linkUrl = link.getString("url");
            array = link.optJSONArray("clicktracker");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    clickTrackers.add(array.getString(i));
                }
            }

            // For example, a response with a title, description, icon and link URL but no
            // call-to-action asset keeps "Learn more" and loads, even with no main image.
            if (title.isEmpty() || description.isEmpty() || callToAction.isEmpty() || linkUrl.isEmpty() || iconUrl.isEmpty()) {
                Native.getCallbacks().onFailedToLoad(adTypeId, requestId, instance);
            } else {
                // The video URL is null, so containsVideo always reports false for items built
                // here.
                NativeAdItem nativeAdItem = new NativeAdItem(title, description, callToAction, ratings, imageUrl, iconUrl, linkUrl, null, clickTrackers, impressionTrackers, adTypeId, instance);
                nativeAds.add(nativeAdItem);

                notifyLoaded(adTypeId, requestId, instance, timeout);
            }

        } catch (JSONException e) {
            // This also catches a missing id, title text or data object in any asset, and reports
            // the failure with the same ad type and request ids.
            Appodeal.logException(e);
            Native.getCallbacks().onFailedToLoad(adTypeId, requestId, instance);
        }
    }

    @VisibleForTesting
    static class NativeAdItem extends NativeAdBase {

        final ArrayList<String> clickTrackers;
        final ArrayList<String> impressionTrackers;
        final String videoUrl;
        final float rating;
        final String linkUrl;

        NativeAdItem(String title, String subtitle, String cta, float rating, String mainImageUrl, String iconImageUrl, String linkUrl, String videoUrl, ArrayList<String> clickTrackers, ArrayList<String> impressionTrackers, int adTypeId, NativeAdProvider adProvider) {
            super(adTypeId, adProvider, title, subtitle, cta, mainImageUrl, iconImageUrl);
            this.rating = rating;
            this.linkUrl = linkUrl;
            this.videoUrl = videoUrl;
            this.clickTrackers = clickTrackers;
            this.impressionTrackers = impressionTrackers;
        }

        @Override
        protected void onClick(View view) {
            // The click is registered before the link opens and the trackers fire; onLinkOpened
            // runs only when AdUtils.openUrl invokes the callback.
            registerClick(view.getContext());

            AdUtils.openUrl(view.getContext(), linkUrl, new Runnable() {
                @Override
                public void run() {
                    onLinkOpened();
                }
            });
            // onResponse always passes non-null lists, but the constructor accepts null, so both
            // tracker loops guard against it.
            if (clickTrackers != null) {
                for (String clickTracker: clickTrackers) {
                    AdUtils.trackUrl(clickTracker, TrackerExecutor.DEFAULT);
                }
            }
        }

        @Override
        protected void onImpression(View view) {
            if (impressionTrackers != null) {
                // Every impression tracker is sent on each call, so repeated impressions send them
                // again.
                for (String impTracker: impressionTrackers) {
                    AdUtils.trackUrl(impTracker, TrackerExecutor.DEFAULT);
                }
            }
        }

        @Override
        protected @Nullable
        String getVideoUrl() {
            return videoUrl;
        }

        @Override
        public float getRating() {
            return rating;
        }

        @Override
        public String getLinkUrl() {
            return linkUrl;
        }

        @Override
        public boolean hasMediaFile() {
            return getMediaFile() != null;
        }

        @Override
        public boolean containsVideo() {
            // Both a null and an empty URL count as no video.
            return getVideoUrl() != null && !getVideoUrl().isEmpty();
        }

        @Override
        public String getAdProvider() {
            // The name comes from the shared static provider, not from the provider given to the
            // constructor.
            return instance.getName();
        }
    }
}
