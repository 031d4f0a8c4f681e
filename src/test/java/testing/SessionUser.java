package testing;

import android.content.Context;

import app.cache.CacheDatabase;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Test-only: a logged-in user installed through ResponseLogin.restoreFrom only. The cache
 * database can't be written under Robolectric (its asset database is missing), so the current
 * user key is not stored; ApiClient.getBaseUrl() answers the given address all the same.
 */
public final class SessionUser {

    private SessionUser() {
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
        store(context, server.url("/").toString(), 1);
        return server;
    }

    public static ResponseLogin store(Context context, String baseUrl, int menuType) {
        ResponseLogin login = new Gson().fromJson("{\"id\":\"7\",\"name\":\"Ann\",\"lastname\":\"Lee\","
                + "\"session_id\":\"s1\",\"base_url\":\"" + baseUrl + "\",\"company\":{\"id\":\"1\",\"color\":\"#225588\",\"second_color\":\"#337799\",\"third_color\":\"#4488aa\"},"
                + "\"config\":{\"menu_type\":" + menuType + "}}", ResponseLogin.class);
        return ResponseLogin.restoreFrom(CacheDatabase.getInstance(context), login);
    }
}
