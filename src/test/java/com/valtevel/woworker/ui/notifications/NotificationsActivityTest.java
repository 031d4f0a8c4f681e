package com.valtevel.woworker.ui.notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.notifications.NotificationsFragment;
import app.notifications.NotificationsPresenterImpl;
import app.notifications.NotificationsView;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.Collections;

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
import testing.MemoryKeyStore;
import testing.ViewRecorder;

/**
 * The notifications list. NotificationsActivity hosts WhatsupFragment, whose tab is a
 * NotificationsFragment; that fragment's layout holds a ButtonView, which inflates through a
 * LayoutInflater asked for under a hidden service name (null here), so the screen cannot be
 * shown. The list is driven through the fragment's presenter as NotificationsFragment.onCreateView
 * drives it (attachView, readArguments, start, init), with the fragment's view interface recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private MockWebServer server;
    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // ResponseLogin keeps one instance across tests, so it is cleared here or the next test
        // would start already logged in.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    @Test
    public void listAsksTheServerForTheNotifications() throws Exception {
        // The activity is only built, not created, so its layout is never inflated; it serves only
        // as the host handed to the recorded view.
        Activity host = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).get();
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        // attachView goes first, since start and init talk to the view.
        presenter.attachView(recorder.of(NotificationsView.class, host, Collections.emptyMap()));
        // The arguments come from the fragment's own factory, so the presenter reads the same keys
        // the app's tab passes.
        presenter.readArguments(NotificationsFragment.newInstance(0).getArguments());
        presenter.start();
        presenter.init();

        // The message lists every call recorded, so a failure shows what the presenter did call
        // instead.
        assertTrue(recorder.calls.toString(), recorder.calls.contains("setupListeners"));
        assertTrue(recorder.calls.toString(), recorder.calls.contains("inflateFooter"));
        RecordedRequest request = LoopbackUser.await(server, "/api/list_notifications");
        // "s1" is the loopback user's session; finding it in the body shows the request went out
        // as that user.
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }
}
