package com.valtevel.woworker.ui.login.open_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseOpenID;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginPresenter;
import com.valtevel.woworker.ui.login.login.RecordingLoginScreen;
import com.valtevel.woworker.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.MemoryKeyStore;

/**
 * OpenID sign-in: a client of login type 8 makes the login step open the OpenID screen, whose
 * flow shows AppAuth's authorization request of the client in its web view. The login screen
 * can't be created (see LoginActivityTest), so its presenter runs below it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenIDLoginActivityTest {

    @Before
    public void setUp() {
        // This installs the in-memory key store before either screen is built.
        MemoryKeyStore.install();
    }

    @After
    public void tearDown() {
        // The login response is a single instance, so a sign-in left by one test would carry into
        // the next.
        ResponseLogin.clearInstance();
    }

    @Test
    public void typeEightClientOpensTheOpenIdScreenThatStartsTheAppAuthRequest() {
        // The login activity is only built, not created; it is the context the recorded screen
        // starts its presenter with.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        RecordingLoginScreen login = new RecordingLoginScreen(loginActivity);
        LoginPresenter presenter = login.start();

        // The server's answer for the identifier: a client of login type 8 (OpenID) for a user
        // not yet registered, so the login step runs the OpenID action at once.
        ResponseClientCode client = new Gson().fromJson("{\"client_id\":3,\"color\":\"#225588\","
                + "\"type_login\":8,\"registered\":0,\"client_api\":\"client-api\","
                + "\"login_host\":\"https://127.0.0.1:1/\",\"login_redirect\":\"com.valtevel.woworker:/oauth2redirect\","
                + "\"login_userinfo\":\"\",\"login_platform_name\":\"SSO\"}", ResponseClientCode.class);
        // With login type 8 and registered 0 the OpenID action runs at once, and the recorded
        // screen keeps the session it was given.
        presenter.onClientResponse(client, 100, true);
        assertNotNull("the login step opens no OpenID sign-in", login.openIdSession);

        // LoginActivity.openOpenIdLogin's intent with its extras.
        Intent intent = new Intent(loginActivity, OpenIDLoginActivity.class)
                .putExtra(StringDecoder.decode(-9119962847764951696L), 1)
                .putExtra(StringDecoder.decode(-9119962869239788176L), login.openIdSession);
        // setup() creates, starts and resumes the screen; the idle call then runs the work it
        // posted to the main looper.
        OpenIDLoginActivity screen = Robolectric.buildActivity(OpenIDLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The presenter reads the step and the session under other decode ids than
        // LoginActivity.openOpenIdLogin writes them, so the provider's discovery document is not
        // fetched from the screen. The step that follows it: the session with the provider's
        // configuration is shown.
        login.openIdSession.setConfiguration(new AuthorizationServiceConfiguration(
                Uri.parse("https://127.0.0.1:1/authorize"), Uri.parse("https://127.0.0.1:1/token")));
        // The session needs a configuration before its request can be built, so it is set here in
        // place of the discovery document.
        screen.showAuthState(login.openIdSession);

        FrameLayout content = screen.findViewById(R.id.content);
        // The web view is expected to be the first child of the content frame.
        WebView page = (WebView) content.getChildAt(0);
        Uri request = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertTrue(request.toString().startsWith("https://127.0.0.1:1/authorize"));
        assertEquals("client-api", request.getQueryParameter("client_id"));
        assertEquals("code", request.getQueryParameter("response_type"));
        assertEquals("com.valtevel.woworker:/oauth2redirect", request.getQueryParameter("redirect_uri"));
        // AppAuth's request builder adds a PKCE code challenge by default, so its presence shows
        // the request came from AppAuth.
        assertNotNull(request.getQueryParameter("code_challenge"));
    }

    @Test
    public void idTokenClaimsAreReadFromItsUrlSafeEncoding() {
        // An id token as a provider signs it: base64url parts (here "-" and "_" in the claims)
        // joined by the separator parseOpenIdToken splits on.
        String separator = StringDecoder.decode(-9120162641053627024L);
        // Id token parts carry no "=" padding, so the encoder drops it as a provider would.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String claims = encoder.encodeToString(("{\"sub\":\"Bea ???\",\"employee_number\":\"x>>>?\",\""
                + StringDecoder.decode(-9120162653938528912L) + "\":1}").getBytes(StandardCharsets.UTF_8));
        // The odd characters in the claims are there so the encoding carries "-" and "_". This
        // assertion keeps that true if the claims change, and a plain base64 decoder would reject
        // those two characters.
        assertTrue(claims, claims.contains("-") && claims.contains("_"));
        String token = encoder.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8))
                + separator + claims + separator + "c2lnbmF0dXJl";

        ResponseOpenID openId = AppUtils.parseOpenIdToken(token);

        assertNotNull(openId);
        assertEquals("Bea ???", openId.getSub());
        assertEquals("x>>>?", openId.getEmployeeNumber());
    }

    @Test
    public void aFailedAuthorizationDoesNotReturnASignIn() {
        // LoginActivity.openOpenIdLogin's intent; the provider answers the authorization with an
        // error (AuthFlowBuilder hands it to onAuthFailed).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenIDLoginActivity.class)
                .putExtra(StringDecoder.decode(-9119962847764951696L), 1);
        OpenIDLoginActivity screen = Robolectric.buildActivity(OpenIDLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The exception is built from the redirect's error parameter, as AppAuth builds it for a
        // denied authorization.
        screen.onAuthFailed(AuthorizationException.fromOAuthRedirect(
                Uri.parse("com.valtevel.woworker:/oauth2redirect?error=access_denied")));

        // The screen must close on failure, and must do so without the result a sign-in returns.
        assertTrue(screen.isFinishing());
        // LoginActivity.onLoginResult reads RESULT_OK as a sign-in and takes its credentials.
        assertNotEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
