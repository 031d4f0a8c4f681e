package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.cache.CacheDatabase;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Test-only: a company server on loopback and a logged-in user whose data names it, so
 * ApiClient.getBaseUrl() answers the server's address. The server
 * records each request and leaves it unanswered, so no reply runs into the screen under test.
 */
public final class LoopbackUser {

    public static final String USER_ID = "7";

    private LoopbackUser() {
    }

    public static MockWebServer start(Context context) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        store(context, server.url("/").toString());
        return server;
    }

    public static ResponseLogin store(Context context, String baseUrl) {
        return store(context, baseUrl, 0);
    }

    /**
     * Installs the user as the app restores a login (ResponseLogin.restoreFrom); the cache
     * database can't store it here (its asset database and SQL are named by hidden strings), so
     * only the process-wide instance holds it.
     */
    public static ResponseLogin store(Context context, String baseUrl, int menuType) {
        ResponseLogin login = new Gson().fromJson("{\"id\":\"" + USER_ID + "\",\"name\":\"Ann\","
                + "\"lastname\":\"Lee\",\"session_id\":\"s1\",\"base_url\":\"" + baseUrl + "\","
                + "\"company\":{\"id\":\"1\",\"color\":\"#225588\",\"second_color\":\"#337799\",\"third_color\":\"#4488aa\"},"
                + "\"config\":{\"menu_type\":" + menuType + "}}", ResponseLogin.class);
        return ResponseLogin.restoreFrom(CacheDatabase.getInstance(context), login);
    }

    /** Waits up to five seconds for a request at the path; fails naming the paths seen instead. */
    public static RecordedRequest await(MockWebServer server, String path) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            long left = end - System.currentTimeMillis();
            RecordedRequest request = left > 0 ? server.takeRequest(left, TimeUnit.MILLISECONDS) : null;
            if (request == null) {
                fail("no request to " + path + " reached the server; seen " + seen);
            }
            String requestPath = request.getPath();
            if (requestPath.equals(path) || requestPath.startsWith(path + "?")) {
                return request;
            }
            seen.add(request.getMethod() + " " + requestPath);
        }
    }

    /**
     * Waits up to five seconds for the company client's calls to end (answered, or failed because
     * the server shut down), then runs what their callbacks posted to the main thread, so it runs
     * in the test that sent them; fails if calls are still running.
     */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (calls.runningCallsCount() > 0) {
            fail(calls.runningCallsCount() + " calls still running");
        }
    }
}
