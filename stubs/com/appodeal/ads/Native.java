// Stand-in for the Appodeal SDK's native ad registry: the ad units' settings by ad type, and the
// callbacks that receive a loaded or failed ad.
package com.appodeal.ads;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Native {
    public static final Map<Integer, AdUnit> adUnits = new HashMap<>();
    public static Callbacks callbacks;

    public static Callbacks getCallbacks() {
        return callbacks;
    }

    public static class AdUnit {
        public final JSONObject json;

        public AdUnit(JSONObject json) {
            this.json = json;
        }
    }

    public interface Callbacks {
        void onLoaded(int adTypeId, int requestId, NativeAdProvider provider, List<NativeAdBase> ads);

        void onFailedToLoad(int adTypeId, int requestId, NativeAdProvider provider);
    }
}
