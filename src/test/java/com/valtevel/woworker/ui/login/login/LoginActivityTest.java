package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemoryKeyStore;
import testing.LoopbackUser;

/**
 * Login with user and password, one level below the screen. LoginActivity can't be created: the
 * client that LoginPresenter.checkStoredLogin installs comes from
 * LoginClientCodePresenter.buildClientCodeResponse, whose colour is String.format of a hidden
 * format string (LoginClientCodePresenter.java:41), so Color.parseColor throws "Unknown color" in
 * LoginActivity.applyClientCode (LoginActivity.java:215) during onCreate. The presenter is built as
 * onCreate builds it, with the screen's launch intent, and driven the way the screen drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private MockWebServer server;
    private RecordingLoginScreen screen;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        // A launch intent with no extras, as the splash screen opens the login screen.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The splash screen's intent; the activity is attached but not created.
        screen = new RecordingLoginScreen(Robolectric.buildActivity(LoginActivity.class, launch).get());
        presenter = screen.start();
        // Runs what the presenter posted while it was being built, so each test starts from a
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    /** The next request at the path whose JSON body has the value under the key. */
    private JSONObject awaitBody(String path, String key, String value) throws Exception {
        // A single five-second budget covers every request read below, not each one.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Each read waits only for the time left. A request that doesn't match is consumed and
            // never seen again.
            RecordedRequest request = server.takeRequest(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // null means the time ran out with nothing new.
            if (request == null) {
                break;
            }
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            // optString gives "" for a missing key, so a request without that key never matches a
            // non-empty value.
            if (request.getPath().equals(path) && value.equals(body.optString(key))) {
                return body;
            }
        }
        throw new AssertionError("no request to " + path + " with " + key + "=" + value);
    }

    @Test
    public void identifierThenPasswordReachTheClientCodeAndLoginServices() throws Exception {
        // The first step: the identifier typed on the login screen (onClientCodeSubmit).
        presenter.submitEmail("ann@example.com");
        // At the client code service, the identifier goes under the key password.
        awaitBody("/api/client_code", "password", "ann@example.com");

        // The server names the client (LoginRepositoryImpl.onResponse hands it on so), with a
        // colour as the server sends it: the user and password step follows.
        ResponseClientCode client = new Gson().fromJson(
                "{\"client_id\":3,\"color\":\"#225588\",\"type_login\":0,\"status\":1}", ResponseClientCode.class);
        presenter.onClientResponse(client, 100, true);
        assertEquals(client, screen.shownClient);

        // The login button (onLoginSubmit) with both fields filled.
        presenter.attemptLogin("ann@example.com", "Secret-1");
        JSONObject body = awaitBody("/api/login", "email", "ann@example.com");
        // Only checks that the typed password is not sent as it is under password.
        assertNotEquals("Secret-1", body.optString("password"));
    }

    @Test
    public void emptyUserAndPasswordShowTheErrorAndSendNoLogin() throws Exception {
        presenter.onClientResponse(new Gson().fromJson(
                "{\"client_id\":3,\"color\":\"#225588\",\"type_login\":0,\"status\":1}", ResponseClientCode.class), 100, true);
        presenter.attemptLogin("", "");

        assertNotNull("no error shown for empty fields", screen.dialogMessage);
        assertNotEquals("", screen.dialogMessage);
        RecordedRequest sent;
        // Reads requests until 300 ms pass with none; any request other than a login is allowed.
        while ((sent = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            assertNotEquals("/api/login", sent.getPath());
        }
    }
}
