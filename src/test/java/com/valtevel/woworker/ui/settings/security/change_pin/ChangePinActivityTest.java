package com.valtevel.woworker.ui.settings.security.change_pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pin.ChangePinPresenterImpl;
import pin.ChangePinView;
import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * Changing the PIN, one level below the screen. ChangePinActivity can't be created: its layout
 * activity_change_pin holds the ButtonView change_button, which inflates through
 * getSystemService(StringDecoder.decode(...)) and throws (decoder fall-out). Its presenter runs as
 * onCreate starts it, with the screen's fields answered by this view.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinActivityTest {

    private MockWebServer server;
    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh screen and
     * no alert or flags left over from another test.
     */
    private final Screen screen = new Screen();
    private ChangePinPresenterImpl presenter;

    /** The screen's side, as ChangePinActivity answers it. */
    private static final class Screen implements ChangePinView {
        /**
         * The PIN fields start empty, not null, so a submit with nothing typed checks the
         * empty-input path rather than a null.
         */
        String currentPin = "";
        String newPin = "";
        String confirmPin = "";
        String alert;
        boolean confirmAsked;
        boolean forgotPinShown;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * No activity is created in this test, so getContext is the only real context the
         * presenter gets.
         */
        @Override public Activity getActivity() { return null; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException exception) { }
        @Override public void setPinHints() { }
        @Override public void configureButton() { }
        @Override public void setForgotPinVisibility(boolean shown) { forgotPinShown = shown; }
        @Override public void clearFieldErrors() { }
        @Override public String getCurrentPin() { return currentPin; }
        @Override public String getNewPin() { return newPin; }
        @Override public String getConfirmPin() { return confirmPin; }
        @Override public void showAlert(String title, String message) { alert = message; }
        @Override public void showConfirmDialog() { confirmAsked = true; }
        @Override public void showProgressMessage(String message) { }
        @Override public void showSuccessDialog() { }
        @Override public void restartActivity() { }
    }

    @Before
    public void setUp() throws Exception {
        // Installed before the loopback user is stored and before the presenter is built.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        presenter = new ChangePinPresenterImpl(screen);
        // The settings open the screen with a plain intent: no extras.
        presenter.readArguments(null);
        // start() runs what onCreate would run after reading the extras; the first test checks the
        // forgot-PIN link it shows.
        presenter.start();
    }

    @After
    public void tearDown() throws Exception {
        // ResponseLogin keeps one shared instance, so it is cleared to stop one test's login
        // reaching the next.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    @Test
    public void confirmedChangeSendsThePinsToTheServer() throws Exception {
        assertTrue(screen.forgotPinShown);
        screen.currentPin = "1234";
        screen.newPin = "5678";
        screen.confirmPin = "5678";
        // onSubmit only asks for confirmation. The request goes out on confirmChange, as when the
        // user accepts the dialog.
        presenter.onSubmit();
        assertTrue("no confirmation asked", screen.confirmAsked);
        presenter.confirmChange();

        // pin carries the current PIN and newPin the new one. "s1" must match the session of the
        // stored loopback user.
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/personal/change_pin").getBody().readUtf8());
        assertEquals("1234", body.getString("pin"));
        assertEquals("5678", body.getString("newPin"));
        assertEquals("s1", body.getString("sessionId"));
    }

    @Test
    public void emptyOrMismatchedPinsShowTheErrorAndSendNothing() throws Exception {
        // All three fields are empty here.
        presenter.onSubmit();
        assertNotNull(screen.alert);

        // Reset so the next alert can only come from the mismatch, not from the empty submit.
        screen.alert = null;
        screen.currentPin = "1234";
        screen.newPin = "5678";
        // This differs from the new PIN in its last digit only.
        screen.confirmPin = "5679";
        presenter.onSubmit();
        assertNotNull(screen.alert);
        assertFalse(screen.confirmAsked);

        RecordedRequest sent;
        // Reads requests until 300 ms pass with none. Other requests may arrive, but none may be
        // the PIN change.
        while ((sent = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            assertNotEquals("/api/personal/change_pin", sent.getPath());
        }
    }

    @Test
    public void forgottenPinAsksTheServerForACode() throws Exception {
        presenter.onForgotPin();
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/personal/set_code").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }
}
