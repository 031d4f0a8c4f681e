package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.settings.SettingsFragment;
import app.di.ServiceLocator;
import app.remote.fetch.FlagFetcher;
import app.util.AsyncHelper;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.utils.exceptions.ServerException;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * In ydev mode a screen's loading dialog offers its action (BaseFragment); confirmed, the records
 * go to the company server (on loopback). Taken, the dialog drops the action; refused, the screen
 * shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class YdevRetryTest {

    /**
     * The only path the server answers. Every other request gets no response at all.
     */
    private static final String PATH = "/api/ydev_log";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        // The ydev flag and the login instance outlive a test, so both are reset for the next one.
        setYdevMode(false);
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    private static void setYdevMode(boolean on) {
        FlagFetcher fetcher = ServiceLocator.get(FlagFetcher.class);
        // The fetcher's suspend call, driven from plain Java through AsyncHelper.runSuspend.
        AsyncHelper.runSuspend(c -> fetcher.fetch(on, (Continuation) c));
    }

    @Test
    public void takenRecordsEndTheRetry() throws Exception {
        Button action = retryAnswered(200);
        // The answer arrives off the main thread, so the check has to poll.
        settle(() -> action.getVisibility() == View.GONE);
        assertEquals(View.GONE, action.getVisibility());
    }

    @Test
    public void refusedRecordsShowTheServerFailure() throws Exception {
        Button action = retryAnswered(500);
        settle(() -> message().length() > 0);
        // A 500 must surface as ServerException's own message. The action stays visible for
        // another try.
        assertEquals(new ServerException().getMessage(), message());
        assertEquals(View.VISIBLE, action.getVisibility());
    }

    /** Opens a screen in ydev mode, confirms its loading dialog's action; the server answers status. */
    private Button retryAnswered(int status) throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the log path gets the given status and an empty JSON body.
                return PATH.equals(request.getPath()) ? new MockResponse().setResponseCode(status).setBody("{}")
                        : new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        setYdevMode(true);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).create().start().get();
        ((SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).showLoading("Loading");
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The action is the third child of the dialog's content root. Reordering that layout
        // breaks this lookup.
        Button action = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(2);
        action.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();

        String body = LoopbackUser.await(server, PATH).getBody().readUtf8();
        // The body must carry the loopback user's session id and the manual logs.
        assertTrue(body, body.contains("\"s1\"") && body.contains("manual_logs"));
        return action;
    }

    private static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // No message view yet reads as empty, so settle keeps waiting.
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the main thread until the answer has reached the screen (five seconds at most). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // 50 rounds of 100 ms, five seconds in all. A timeout returns quietly and the assertion
        // after it reports the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
