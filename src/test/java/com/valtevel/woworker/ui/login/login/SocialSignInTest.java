package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * Google and Microsoft sign-in as the login presenter joins them, below LoginActivity (which
 * can't be created, see LoginActivityTest). The login step never offers their actions here: for
 * login types 2 (Microsoft) and 5 (Google) LoginPresenter.needsRetry asks AppUtils.isUrl, whose
 * pattern is a hidden string (AppUtils.java:121), so no identifier passes; and
 * GoogleSignInPresenter opens Google's sign-in only for a login type named by a hidden string
 * that no caller passes. What is checked: the Google client the type-5 action builds, and the
 * presenter's handling of each library's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    private MockWebServer server;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // The key store is installed before the loopback user is stored and the presenter starts,
        // so neither reaches the device key store.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The activity is only built, never created, because LoginActivity can't be created; it
        // serves as the context of the recorded screen.
        RecordingLoginScreen screen = new RecordingLoginScreen(Robolectric.buildActivity(LoginActivity.class, launch).get());
        presenter = screen.start();
    }

    @After
    public void tearDown() throws Exception {
        // The login response is held as a single instance; clearing it keeps one test's sign-in
        // out of the next.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    /**
     * This is the server's answer for the identifier. Every test expects clientId 3 in its
     * request, and that value comes from here.
     */
    private void answerClient(int typeLogin) {
        presenter.onClientResponse(new Gson().fromJson("{\"client_id\":3,\"color\":\"#225588\",\"type_login\":"
                + typeLogin + ",\"client_api\":\"web-client-id\",\"status\":1}", ResponseClientCode.class), 100, true);
    }

    @Test
    public void googleSessionFromTheServerLogsIn() throws Exception {
        answerClient(5);
        // GoogleSignInPresenter.onSuccess hands on the server's session for the Google account
        // (after /api/get_token_google).
        presenter.onSessionReady("g-account", "google-session-token");

        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/login").getBody().readUtf8());
        assertEquals("g-account", body.getString("email"));
        assertEquals("google-session-token", body.getString("password"));
        assertEquals(3, body.getInt("clientId"));
    }

    @Test
    public void googleAccountChosenAfterSignUpGoesToTheServer() throws Exception {
        answerClient(5);
        // The type-5 action builds the Google client; its sign-in screen opens only for a login
        // type named by a hidden string (GoogleSignInPresenter.java:43), so it signs out instead.
        presenter.openSignUp();
        // The default account stands in for the one the user picked; only the request it causes is
        // checked.
        presenter.onAccountPicked(Tasks.forResult(GoogleSignInAccount.createDefault()));

        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/get_token_google").getBody().readUtf8());
        // Client 3 from answerClient is sent as the string "3" under "str", not as a number.
        assertEquals("3", body.getString("str"));
    }

    @Test
    public void microsoftAccessTokenLogsIn() throws Exception {
        answerClient(2);
        // MSAL's answer as AsyncRequest hands it on: the account id, its access token, its name.
        presenter.onTokenReceived("ms-account", "ms-access-token", "ann@example.com");

        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/login").getBody().readUtf8());
        assertEquals("ms-account", body.getString("email"));
        assertEquals("ms-access-token", body.getString("password"));
        assertEquals(3, body.getInt("clientId"));
    }
}
