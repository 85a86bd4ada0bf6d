// Stand-in for the Appodeal SDK's helpers: whether the classes of some scopes can be loaded,
// opening a link, and fetching a tracker address.
package com.appodeal.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appodeal.ads.utils.TrackerExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdUtils {
    public static boolean isAvailable(String[] scopes) {
        try {
            for (String scope : scopes) {
                Class.forName(scope);
            }
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url, Runnable onOpened) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        onOpened.run();
    }

    public static void trackUrl(final String url, TrackerExecutor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    Appodeal.logException(e);
                }
            }
        });
    }
}
