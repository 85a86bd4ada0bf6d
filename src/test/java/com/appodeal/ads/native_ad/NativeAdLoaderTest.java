/*
 * Tests NativeAdLoader against a local HTTP server that plays the ad server. Each test registers
 * an ad unit whose ssp_token points at that server, loads through the native provider, and reads
 * the outcome from a queue fed by the Native callbacks. The server records every requested path
 * and answers /ad with the current body and status, and other paths with an empty 200. Tests can
 * therefore check both the parsed ad and which tracker and landing URLs were hit.
 */
package com.appodeal.ads.native_ad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdBase;
import com.appodeal.ads.NativeAdProvider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    /**
     * Key in Native.adUnits and the adTypeId the callbacks report, which is why expected failures
     * read "failed 512 n".
     */
    private static final int AD_TYPE = 512;

    private HttpServer server;
    private String base;
    /**
     * status and body are written by the test thread and read on the server's thread, hence
     * volatile.
     */
    private volatile int status = 200;
    private volatile String body;
    /**
     * Paths hit on the server, in arrival order; tracker checks read them back as sets, so their
     * order between each other is not asserted.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Holds either the ad list from onLoaded or a "failed type id" string from onFailedToLoad;
     * load takes one entry per request.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base, so runs never
        // depend on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] bytes = exchange.getRequestURI().getPath().equals("/ad") ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer that no body follows, which is how empty tracker and
            // image replies go out; only /ad gets the test's status, so a 500 fails the ad request
            // alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ad") ? status : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The unit's ssp_token is the full URL of /ad on this server, so the loader's ad request
        // comes here.
        Native.adUnits.put(AD_TYPE, new Native.AdUnit(new JSONObject()
                .put("ssp_token", base + "/ad").put("place_id", "android").put("app_key", "key")
                .put("app_id", "app").put("w", 320).put("h", 50)));
        Native.callbacks = new Native.Callbacks() {
            @Override
            public void onLoaded(int adTypeId, int requestId, NativeAdProvider provider, List<NativeAdBase> ads) {
                results.add(ads);
            }

            @Override
            public void onFailedToLoad(int adTypeId, int requestId, NativeAdProvider provider) {
                results.add("failed " + adTypeId + " " + requestId);
            }
        };
        // Default answer is a complete ad; failure cases overwrite body before loading. It is
        // built after base is set because every URL inside embeds the port.
        body = response("Описание", true).toString();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds an answer with two tracker sources each: top-level click_trackers/imp_trackers and
     * the native part's link.clicktracker/imptracker. Asset ids 0 to 5 carry title, icon, main
     * image, description, rating and call to action; iconImage false leaves asset 1 without an
     * img.
     */
    private JSONObject response(String description, boolean iconImage) throws Exception {
        JSONObject icon = new JSONObject().put("id", 1);
        if (iconImage) icon.put("img", new JSONObject().put("url", base + "/icon.png"));
        return new JSONObject()
                .put("click_trackers", new org.json.JSONArray().put(base + "/click1"))
                .put("imp_trackers", new org.json.JSONArray().put(base + "/imp1"))
                .put("native", new JSONObject()
                        .put("assets", new org.json.JSONArray()
                                .put(new JSONObject().put("id", 0).put("title", new JSONObject().put("text", "Дурак")))
                                .put(icon)
                                .put(new JSONObject().put("id", 2).put("img", new JSONObject().put("url", base + "/image.png")))
                                .put(new JSONObject().put("id", 3).put("data", new JSONObject().put("value", description)))
                                .put(new JSONObject().put("id", 4).put("data", new JSONObject().put("value", 4.5)))
                                .put(new JSONObject().put("id", 5).put("data", new JSONObject().put("value", "Играть"))))
                        .put("imptracker", new org.json.JSONArray().put(base + "/imp2"))
                        .put("link", new JSONObject().put("url", base + "/landing")
                                .put("clicktracker", new org.json.JSONArray().put(base + "/click2"))));
    }

    /**
     * Asks for one ad with a timeout argument of 5000 and waits up to 10 seconds for a callback;
     * the requestId comes back in failures, which tells the three failing loads apart.
     */
    private Object load(int requestId) throws Exception {
        NativeAdProvider provider = NativeAdLoader.getInstance("native", new String[]{"org.json.JSONObject"});
        provider.loader.loadAd(activity, AD_TYPE, requestId, 5000);
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        return result;
    }

    @SuppressWarnings("unchecked")
    private NativeAdLoader.NativeAdItem loadItem() throws Exception {
        // The casts hold only when onLoaded fired; a failure string here would throw
        // ClassCastException.
        List<NativeAdBase> ads = (List<NativeAdBase>) load(1);
        assertEquals(1, ads.size());
        return (NativeAdLoader.NativeAdItem) ads.get(0);
    }

    @Test
    public void loadParsesTheServersAnswerIntoOneAd() throws Exception {
        NativeAdLoader.NativeAdItem item = loadItem();
        assertEquals("Дурак", item.title);
        assertEquals("Описание", item.description);
        assertEquals("Играть", item.callToAction);
        assertEquals(4.5f, item.getRating(), 0.001f);
        assertEquals(base + "/icon.png", item.iconUrl);
        assertEquals(base + "/image.png", item.imageUrl);
        assertEquals(base + "/landing", item.getLinkUrl());
        assertEquals(Arrays.asList(base + "/click1", base + "/click2"), item.clickTrackers);
        assertEquals(Arrays.asList(base + "/imp1", base + "/imp2"), item.impressionTrackers);
        // Requests are logged on the server's thread, so this polls up to 5 seconds for the /ad
        // fetch.
        assertEquals("/ad", requests.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void missingIconEmptyDescriptionAndServerErrorFailTheLoad() throws Exception {
        // Three loads, each with a fresh requestId: an icon asset without an image, then an empty
        // description, then a valid body served with HTTP 500. Each one must end in
        // onFailedToLoad, e.g. the first gives "failed 512 2".
        body = response("Описание", false).toString();
        assertEquals("failed 512 2", load(2));
        body = response("", true).toString();
        assertEquals("failed 512 3", load(3));
        status = 500;
        assertEquals("failed 512 4", load(4));
    }

    @Test
    public void clickOpensTheLinkAndImpressionSendsTrackers() throws Exception {
        NativeAdLoader.NativeAdItem item = loadItem();
        // Drops the requests made while loading, so received sees only what the click sends.
        requests.clear();
        item.onClick(new View(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(base + "/landing", intent.getDataString());
        // The click hits both the top-level and the link-level click tracker.
        assertEquals(new HashSet<>(Arrays.asList("/click1", "/click2")), received(2));

        item.onImpression(new View(activity));
        assertEquals(new HashSet<>(Arrays.asList("/imp1", "/imp2")), received(2));
    }

    /**
     * Collects count paths, waiting up to 10 seconds for each; a timeout adds null to the set,
     * which then fails the comparison.
     */
    private Set<String> received(int count) throws Exception {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < count; i++) paths.add(requests.poll(10, TimeUnit.SECONDS));
        return paths;
    }
}
