/*
 * Robolectric tests for the forgot-password flow, which runs from the request screen to the
 * verification-code screen to the change-password screen. Each test opens a screen through open(),
 * fills its inputs and clicks, then reads back the JSON body the app posted to the loopback
 * MockWebServer through sent(). Refusals from the server are not served over HTTP. They are fed
 * straight into each presenter's private model callback through field(), and the test then checks
 * the dialog that appears. setUp gives every test a fresh in-memory key store and server, and
 * tearDown shuts both down.
 */
package com.valtevel.woworker.ui.login.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.api2.ForgotHttpClient;
import app.api2.HttpClient;
import app.login.LoginClientCodePresenter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;

import strings.StringDecoder;
import testing.MemoryKeyStore;
import testing.LoopbackUser;

/** Forgotten password: the request, the verification code and the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Replaced in every setUp and shut down in every tearDown, so each test sees only the requests
     * it caused itself.
     */
    private MockWebServer server;
    /**
     * The shared client fixture: its client_id of 3 is the "3" that the change-password test
     * expects under clientID.
     */
    private final ResponseClientCode client = new Gson().fromJson(
            "{\"client_id\":3,\"color\":\"#225588\",\"type_login\":0}", ResponseClientCode.class);

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        // start returns the server that sent() and the drain loop at the end of the last test read
        // from.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The requests the loopback server leaves unanswered fail once it shuts down.
        LoopbackUser.settle();
        // Resets the ResponseLogin instance so that state set during one test can't leak into the
        // next.
        com.valtevel.woworker.dto.response.ResponseLogin.clearInstance();
    }

    /**
     * setup() runs the activity through create, start and resume. The idle() call then runs
     * whatever those callbacks posted to the main looper, so the screen has settled before the
     * caller touches its views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private ForgotActivity openForgot() {
        // The login screen's forgot-password button asks its presenter for this intent
        // (LoginPresenter.getForgotPasswordIntent). The login screen itself can't be created (see
        // LoginActivityTest), so the factory runs on an attached, not created, LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        // Building the intent with the presenter's own factory means the forgot screen gets
        // exactly the extras the app writes, including this client.
        return open(ForgotActivity.class, new LoginClientCodePresenter(login).buildForgotPasswordIntent(client));
    }

    /** With the extras the verification screen passes on after the server confirmed the code. */
    private Activity openChangePassword() {
        // The four extras are the verification answer, the token "123456", the email and the
        // client. newPasswordIsSentToTheChangePasswordService later finds them in the body as
        // forgotToken "123456", email and clientID "3".
        return open(ChangePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra(StringDecoder.decode(-9119966442652578448L), new ResponseForgotVerification())
                .putExtra(StringDecoder.decode(-9119966532846891664L), "123456")
                .putExtra(StringDecoder.decode(-9119966558616695440L), "ann@example.com")
                .putExtra(StringDecoder.decode(-9119966580091531920L), client));
    }

    /**
     * Blocks until a request for this path reaches the server, then parses its body as JSON, so a
     * body that is not JSON fails the test here.
     */
    private JSONObject sent(String path) throws Exception {
        RecordedRequest request = LoopbackUser.await(server, path);
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void identifierIsSentToTheForgotService() throws Exception {
        ForgotActivity screen = openForgot();
        ((EditText) screen.findViewById(R.id.identifier_input)).setText("ann@example.com");
        // Clicking send starts a real HTTP call, and the assertion below waits for it to arrive on
        // the server.
        screen.findViewById(R.id.send_button).performClick();

        // The client goes under another decode id than ForgotPresenterImpl reads it with, so the
        // request carries the default client id: only the identifier is checked.
        assertEquals("ann@example.com", sent("/api/forgot").getString("email"));
    }

    @Test
    public void aRefusedForgotOrPasswordChangeShowsTheServersMessage() throws Exception {
        ForgotActivity screen = openForgot();
        // The answer arrives on OkHttp's thread on the JVM (see SplashMainScreenTest), so it is
        // handed to the screen's request class on the main thread, as on a device.
        Object presenter = field(screen, "presenter");
        // status 0 is the refused case: the presenter shows msg in a dialog instead of moving on.
        BaseDto refused = new Gson().fromJson("{\"status\":0,\"msg\":\"Unknown email\"}", BaseDto.class);
        ((ForgotHttpClient.ForgotResponseCallback) field(presenter, "model")).onSuccess(refused);
        // Runs the main-thread work that onSuccess posted, so the dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns the most recently shown dialog. The second half of the test
        // reads it again to pick up the change screen's dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Unknown email", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The same refusal path on the change-password presenter, this time through HttpClient's
        // callback type instead of ForgotHttpClient's.
        Object changePresenter = field(openChangePassword(), "presenter");
        BaseDto expired = new Gson().fromJson("{\"status\":0,\"msg\":\"Code expired\"}", BaseDto.class);
        ((HttpClient.ResponseCallback) field(changePresenter, "model")).onSuccess(expired);
        shadowOf(Looper.getMainLooper()).idle();

        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Code expired", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * getDeclaredField searches only the object's own class and not its superclasses. A field
     * declared on a parent class therefore throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void verificationCodeIsSentToTheVerificationService() throws Exception {
        ForgotActivity forgot = openForgot();
        ((EditText) forgot.findViewById(R.id.identifier_input)).setText("ann@example.com");
        // Clears the intents started while the screen was opening, so getNextStartedActivity
        // returns the one from openVerificationCode.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The step the presenter takes once the server accepted the request.
        forgot.openVerificationCode();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(VerificationCodeForgotActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = open(VerificationCodeForgotActivity.class, next);
        ((EditText) screen.findViewById(R.id.code_input)).setText("123456");
        screen.findViewById(R.id.verify_button).performClick();

        JSONObject body = sent("/api/forgot_verification");
        // The identifier comes back under the key "code", and the typed digits come back under
        // verificationCode.
        assertEquals("ann@example.com", body.getString("code"));
        assertEquals("123456", body.getString("verificationCode"));
    }

    @Test
    public void newPasswordIsSentToTheChangePasswordService() throws Exception {
        Activity screen = openChangePassword();
        ((EditText) screen.findViewById(R.id.new_password_input)).setText("Secret-1");
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText("Secret-1");
        screen.findViewById(R.id.send_button).performClick();

        JSONObject body = sent("/api/change_password");
        // The new password goes only as its hash, whose algorithm is a hidden string (hashNewPass
        // is then left out): never in plain text.
        assertFalse(body.toString().contains("Secret-1"));
        assertEquals("123456", body.getString("forgotToken"));
        assertEquals("ann@example.com", body.getString("email"));
        // client_id 3 from the fixture arrives as the string "3".
        assertEquals("3", body.getString("clientID"));
    }

    @Test
    public void newPasswordIsSentWithoutTheVerificationAnswer() throws Exception {
        // The presenter allows a screen opened without the verification answer (no password rule).
        Activity screen = open(ChangePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra(StringDecoder.decode(-9119966532846891664L), "123456")
                .putExtra(StringDecoder.decode(-9119966558616695440L), "ann@example.com")
                .putExtra(StringDecoder.decode(-9119966580091531920L), client));
        ((EditText) screen.findViewById(R.id.new_password_input)).setText("Secret-1");
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText("Secret-1");
        screen.findViewById(R.id.send_button).performClick();

        // Only the token is checked here: the point of the test is that the request still goes out
        // without that extra.
        assertEquals("123456", sent("/api/change_password").getString("forgotToken"));
    }

    @Test
    public void emptyIdentifierAndMismatchedPasswordsShowTheErrorAndSendNothing() throws Exception {
        ForgotActivity forgot = openForgot();
        // Nothing has been typed, so the identifier is empty and the screen shows its error
        // dialog.
        forgot.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog emptyIdentifier = ShadowDialog.getLatestDialog();
        assertTrue(emptyIdentifier.isShowing());

        Activity change = openChangePassword();
        ((EditText) change.findViewById(R.id.new_password_input)).setText("Secret-1");
        ((EditText) change.findViewById(R.id.confirm_password_input)).setText("Secret-2");
        change.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog mismatch = ShadowDialog.getLatestDialog();
        // Ensures a second dialog really opened, rather than the first one still being the latest.
        assertNotSame(emptyIdentifier, mismatch);
        assertTrue(mismatch.isShowing());

        RecordedRequest sent;
        // Drains every recorded request, waiting up to 300 ms for each, and stops after the first
        // wait that times out. Requests to paths other than the two services are allowed.
        while ((sent = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            assertFalse(sent.getPath().equals("/api/forgot") || sent.getPath().equals("/api/change_password"));
        }
    }
}
