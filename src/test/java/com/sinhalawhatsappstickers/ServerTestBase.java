/*
 * Gives each Robolectric test a local MockWebServer and an app reset to a known state. Before each
 * test it installs the dispatcher, starts the server and points the stickers.baseUrl property at
 * the server's /Services/ path. It also empties the app's static state. Subclasses then register
 * replies through answer or responses, and block on waitUntil while background work finishes.
 */
package com.sinhalawhatsappstickers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdManager;
import app.network.RetrofitProvider;
import app.stickers.storage.StickerRepository;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Points the app at a MockWebServer that answers each path from {@link #responses}, 404 otherwise. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /** Two sliders; "Love" with see-all and two tiles, "Funny" without see-all and one tile. */
    protected static final String HOME = "{\"data\":{\"sliders\":["
            + "{\"slider_image\":\"/img/s1.png\",\"category_id\":\"1\",\"category_name\":\"Love\"},"
            + "{\"slider_image\":\"/img/s2.png\",\"category_id\":\"2\",\"category_name\":\"Funny\"}],"
            + "\"categories\":[{\"category_id\":\"1\",\"category_name\":\"Love\",\"see_all\":\"YES\",\"sub_categories\":["
            + "{\"sub_cate_id\":\"11\",\"sub_cate_name\":\"Hearts\",\"sub_cate_image\":\"/img/11.png\",\"sub_cate_tray_image\":\"/img/t11.png\"},"
            + "{\"sub_cate_id\":\"12\",\"sub_cate_name\":\"Roses\",\"sub_cate_image\":\"/img/12.png\",\"sub_cate_tray_image\":\"/img/t12.png\"}]},"
            + "{\"category_id\":\"2\",\"category_name\":\"Funny\",\"see_all\":\"NO\",\"sub_categories\":["
            + "{\"sub_cate_id\":\"21\",\"sub_cate_name\":\"Faces\",\"sub_cate_image\":\"/img/21.png\",\"sub_cate_tray_image\":\"/img/t21.png\"}]}]}}";

    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the full request path. It is a ConcurrentHashMap because the server's threads read
     * it while the test thread writes to it.
     */
    protected final Map<String, MockResponse> responses = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                // Cloned so that one stored reply can answer repeated requests to the same path.
                return response == null ? new MockResponse().setResponseCode(404) : response.clone();
            }
        });
        server.start();
        System.setProperty("stickers.baseUrl", server.url("/Services/").toString());
        // Static fields outlive a test, so these three are reset to keep one test's Retrofit, ad
        // and pack list out of the next test.
        RetrofitProvider.retrofit = null;
        AdManager.interstitialAd = null;
        StickerRepository.stickerPacks = new ArrayList<>();
        // what a device does at start-up: create Picasso's provider
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.sinhalawhatsappstickers.com.squareup.picasso").close();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String service, String json) {
        responses.put("/Services/" + service, new MockResponse().setBody(json));
    }

    /** Runs the main looper until the condition holds (a real HTTP call or AsyncTask ends on another thread). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 1000 passes 10 ms apart, about 10 s in all. Each pass idles the main looper
        // so that callbacks posted from the worker thread run and can change what the condition
        // sees.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a condition still false after the last pass fails the test
        // instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
