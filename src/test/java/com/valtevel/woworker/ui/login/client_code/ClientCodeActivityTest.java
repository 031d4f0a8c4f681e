package com.valtevel.woworker.ui.login.client_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.login.client_code_recover.ClientCodeRecoverActivity;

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

import testing.MemoryKeyStore;
import testing.LoopbackUser;

/** Client code entry and recovery, opened as the login screen's change-client button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodeActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Drops the shared login answer so one test's login can't carry into the next test run in
        // the same process.
        com.valtevel.woworker.dto.response.ResponseLogin.clearInstance();
        server.shutdown();
    }

    /**
     * Returns the screen the last click started. It checks the screen's class, then builds it from
     * that very intent so its extras reach the new screen.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a readable message here instead of a NullPointerException on the component
        // below.
        assertNotNull("no screen opened", next);
        // The intent holds only a component name, so classes are compared by name.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The intent LoginActivity.openClientCodeScreen launches from the change-client button. The
     * login screen itself can't be created here: its client colour comes from a hidden format
     * string (LoginClientCodePresenter.buildClientCodeResponse), so Color.parseColor throws in
     * LoginActivity.applyClientCode.
     */
    private ClientCodeActivity openFromLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientCodeActivity.class);
        ClientCodeActivity screen = Robolectric.buildActivity(ClientCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void codeIsSentToTheClientCodeService() throws Exception {
        ClientCodeActivity screen = openFromLogin();
        ((EditText) screen.findViewById(R.id.code_input)).setText("ACME");
        screen.findViewById(R.id.submit_button).performClick();

        RecordedRequest request = LoopbackUser.await(server, "/api/client_code");
        assertEquals("ACME", new JSONObject(request.getBody().readUtf8()).getString("code"));
    }

    @Test
    public void emptyCodeShowsTheErrorAndSendsNothing() throws Exception {
        ClientCodeActivity screen = openFromLogin();
        screen.findViewById(R.id.submit_button).performClick();
        // The error dialog is shown through posted work, so the looper must run before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        RecordedRequest sent;
        // Reads every request that comes within 300 ms of the last one and stops at the first
        // quiet window. Requests to other paths are allowed; only the client code service must not
        // be called.
        while ((sent = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            assertNotEquals("/api/client_code", sent.getPath());
        }
    }

    @Test
    public void recoverButtonOpensTheRecoveryScreen() {
        ClientCodeActivity screen = openFromLogin();
        // Empties the queue of started screens, so next() returns the one the recover button opens
        // and not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        screen.findViewById(R.id.recover_button).performClick();
        ClientCodeRecoverActivity recover = next(ClientCodeRecoverActivity.class);
        assertNotNull(recover.findViewById(R.id.email_input));
        assertNotNull(recover.findViewById(R.id.send_button));
    }
}
