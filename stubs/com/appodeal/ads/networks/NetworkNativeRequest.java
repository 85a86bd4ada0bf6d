// Stand-in for the Appodeal SDK's native ad request: fetches the ad's JSON from the given address
// on a background thread and hands it to the listener, or reports that the load failed.
package com.appodeal.ads.networks;

import android.content.Context;

import com.appodeal.ads.Appodeal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkNativeRequest {
    public interface RequestListener {
        void onResponse(JSONObject response, int adTypeId, int requestId, int timeout);

        void onLoadFailed(int adTypeId, int requestId);
    }

    private final RequestListener listener;
    private final int adTypeId;
    private final int requestId;
    private final String url;
    private final int timeout;

    public NetworkNativeRequest(Context context, RequestListener listener, int adTypeId, int requestId, String url,
                                int version, String os, int width, int height, Float floorPrice, String userId,
                                String apiKey, int timeout) {
        this.listener = listener;
        this.adTypeId = adTypeId;
        this.requestId = requestId;
        this.url = url;
        this.timeout = timeout;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response;
                try {
                    response = new JSONObject(fetch());
                } catch (IOException | JSONException e) {
                    Appodeal.logException(e);
                    listener.onLoadFailed(adTypeId, requestId);
                    return;
                }
                listener.onResponse(response, adTypeId, requestId, timeout);
            }
        }, "native-ad-request").start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
