package com.valtevel.woworker.ui.wall.process.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.valtevel.woworker.R;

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

import testing.LoopbackUser;

/**
 * Processes: a notification route of type 27 opens the process detail, which shows its list of
 * actions and asks the user's server for the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessDetailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void routeOpensTheDetailAndRequestsTheProcess() throws Exception {
        Intent intent = new IntentRouter().createIntent(new IntentParams("42", "27", null, null, null),
                RuntimeEnvironment.getApplication());
        assertEquals(ProcessDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ProcessDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(screen.findViewById(R.id.recycler_view) instanceof RecyclerView);

        RecordedRequest request = LoopbackUser.await(server, "/api/process/process_detail");
        assertEquals("s1", new JSONObject(request.getBody().readUtf8()).getString("sessionId"));
    }
}
