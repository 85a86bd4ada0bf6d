// Stand-in for the Appodeal SDK's native ad provider: a style and the loader that serves it.
package com.appodeal.ads;

import com.appodeal.ads.native_ad.NativeAdLoader;

public class NativeAdProvider {
    private final String style;
    public final NativeAdLoader loader;

    public NativeAdProvider(String style, NativeAdLoader loader) {
        this.style = style;
        this.loader = loader;
    }

    public String getName() {
        return style;
    }
}
