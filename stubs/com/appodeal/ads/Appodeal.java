// Stand-in for the Appodeal SDK's entry point: only its exception log.
package com.appodeal.ads;

import android.util.Log;

public class Appodeal {
    public static void logException(Exception e) {
        Log.e("Appodeal", "native ad", e);
    }
}
