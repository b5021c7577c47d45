/*
 * Runs HttpRequestUtils against a local MockWebServer and checks the bodies and headers it sends.
 * It also checks that both success and failure reach the callback on the main thread. The callback
 * stores one line in result, and awaitResult polls it while draining the main looper. A test that
 * makes several requests must therefore reset result to null before each wait, or it gets the old
 * line back at once.
 */
package com.lordario.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordario.sdk.framework.utils.XmlUtils;
import com.lordario.sdk.framework.utils.network.HttpRequestUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpAndConfigTest {
    private final MockWebServer server = new MockWebServer();
    private final HttpRequestUtils http = HttpRequestUtils.getInstance(RuntimeEnvironment.getApplication());
    private String result;

    private final HttpRequestUtils.Callback callback = new HttpRequestUtils.Callback() {
        @Override
        public void onReqSuccess(String body) {
            // Tags each answer with the thread it arrived on, so that the tests can require
            // delivery on the main looper.
            result = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + "success " + body;
        }

        @Override
        public void onReqFailed(String errorInfo) {
            result = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + "failed " + errorInfo;
        }
    };

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the callback has been called. */
    private String awaitResult() throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds. The answer comes back through
        // the main looper, which in this test runs only when it is idled here.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void postWithJsonSendsBodyAndHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":true}"));
        HashMap<String, String> headers = new HashMap<>();
        // The space in the value checks that header values go out unchanged.
        headers.put("X-Token", "abc 1");
        http.postWithJson(server.url("/json").toString(), "{\"a\":1}", headers, callback);

        assertEquals("main success {\"ok\":true}", awaitResult());
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals("abc 1", request.getHeader("X-Token"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void postAsyncSendsFormFields() throws Exception {
        server.enqueue(new MockResponse().setBody("done"));
        HashMap<String, String> params = new HashMap<>();
        // The expected body encodes the space as %20, not +, so the form encoding is checked
        // exactly.
        params.put("user", "li lei");
        http.postAsync(server.url("/form").toString(), params, callback);

        assertEquals("main success done", awaitResult());
        assertEquals("user=li%20lei", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void errorStatusAndRefusedConnectionFail() throws Exception {
        // Queued replies are served in request order: the 500 answers the form post, the 503
        // answers the JSON post and the 200 answers the last post.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
        server.enqueue(new MockResponse().setBody("done"));
        http.postAsync(server.url("/error").toString(), new HashMap<>(), callback);
        // A non-2xx status fails even when the response has a body, and the failure message starts
        // with the response's string form.
        assertTrue(awaitResult().startsWith("main failed Response{protocol=http/1.1, code=500"));
        result = null;
        http.postWithJson(server.url("/error").toString(), "{}", null, callback);
        assertTrue(awaitResult().startsWith("main failed Response{protocol=http/1.1, code=503"));
        result = null;
        http.postAsync(server.url("/ok").toString(), new HashMap<>(), callback);
        assertEquals("main success done", awaitResult());
        // Each error response is closed, so its connection serves the next request.
        for (int sequence = 0; sequence < 3; sequence++) {
            assertEquals(sequence, server.takeRequest().getSequenceNumber());
        }

        // The URL is read before shutdown, so the last post goes to a port with nothing listening
        // and must still end in the failure callback.
        String url = server.url("/gone").toString();
        server.shutdown();
        result = null;
        http.postWithJson(url, "{}", null, callback);
        assertTrue(awaitResult().startsWith("main failed "));
    }

    @Test
    public void configGivesValuesAndEmptyForUnknownKeys() {
        // The values come from the config XML in the application's resources, which is parsed here
        // before any lookup.
        XmlUtils.parseConfigXml(RuntimeEnvironment.getApplication());
        assertEquals("dbs_domestic", XmlUtils.getValueForKey("channel_name"));
        assertEquals("your_reward_ad_unit_id", XmlUtils.getValueForKey("leyo_csj_rewardAd_id"));
        assertEquals("", XmlUtils.getValueForKey("no_such_key"));
    }
}
