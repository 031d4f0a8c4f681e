package com.valtevel.woworker.ui.profile.digital_sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;
import app.ticket.ui.SignatureAdapter;
import app.ticket.ui.SignatureListPresenter;
import app.ticket.ui.TicketScreen;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * Digital signature job. DigitalSignActivity, opened through the app's route, commits the
 * signature list (TicketFragment), whose layout holds an EmptyView that inflates through a system
 * service named by a hidden string, so the screen can't be created here; the list's presenter is
 * started as the fragment starts it. Then its error path: a server out of reach.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalSignTest {

    private Context context;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LoopbackUser.start(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signatureListAsksTheServerForTheSignStatus() throws Exception {
        // IntentParams takes the primary id first and the route type second; route 28 is checked
        // to open DigitalSignActivity, the screen this test stands in for.
        Intent intent = new IntentRouter().createIntent(new IntentParams("5", "28", null, null, null), context);
        assertEquals(DigitalSignActivity.class.getName(), intent.getComponent().getClassName());
        // A bare activity gives the presenter a live context without the list's layout, which
        // can't be inflated here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new SignatureListPresenter(new SignatureScreen(host)).start();

        RecordedRequest request = LoopbackUser.await(server, "/api/ticket/check_sign_status");
        String body = request.getBody().readUtf8();
        // Checks the sessionId field itself, which is stricter than finding "s1" anywhere.
        assertTrue(body, body.contains("\"sessionId\":\"s1\""));
    }

    @Test
    public void aServerOutOfReachIsShownAsAConnectionError() throws Exception {
        // Nothing listens on port 1 of this machine.
        LoopbackUser.store(context, "http://127.0.0.1:1/");
        SignatureScreen screen = new SignatureScreen(Robolectric.buildActivity(Activity.class).setup().get());

        new SignatureListPresenter(screen).start();

        HappyException error = null;
        // At most 100 polls of 50 ms, about 5 s; if no error comes, error stays null and the
        // assertion fails.
        for (int i = 0; i < 100 && error == null; i++) {
            // The answer may come on the main looper or on the HTTP client's thread.
            shadowOf(Looper.getMainLooper()).idle();
            error = screen.errors.poll(50, TimeUnit.MILLISECONDS);
        }
        // The message shows the exception actually received, or "null".
        assertTrue(String.valueOf(error), error instanceof ConnectionServiceException);
    }

    /** The signature list's side, as its presenter sees it; it keeps the errors it is shown. */
    private static final class SignatureScreen implements TicketScreen {
        private final Activity activity;
        /**
         * A blocking queue, because the error may be delivered from the HTTP client's thread as
         * well as the main one.
         */
        final BlockingQueue<HappyException> errors = new LinkedBlockingQueue<>();

        SignatureScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public Context getContext() { return activity; }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void showLoadingMessage(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException exception) { errors.add(exception); }
        @Override public void showAdapter(SignatureAdapter adapter) { }
        @Override public void openExternalContent(String url, String guid) { }
        @Override public void setupRecyclerView() { }
        @Override public void showEmptyState(boolean visible) { }
        @Override public void showPinRequiredDialog() { }
        @Override public void openTicketDetail(String guid) { }
        @Override public void openAddTicket(TypeTicket type) { }
        @Override public void setupTabs() { }
        @Override public void updateTabs(int tab) { }
        @Override public void openChangePin() { }
        @Override public void requestPinForTicket(String guid, DocumentTicket ticket, boolean securityPin) { }
        @Override public void openDocumentFile(String url, Uri uri) { }
        @Override public void showProgress(String title) { }
        @Override public void showMessage(String title, String message) { }
    }
}
