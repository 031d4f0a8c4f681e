package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
 * Wiki: a notification route of type 26 opens the wiki, which shows its list and asks the user's
 * server for the company's wiki.
 */
@RunWith(RobolectricTestRunner.class)
public class GrouperYWikiActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and tearDown shuts it, so no request or count carries over
        // between tests.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void routeOpensTheWikiAndRequestsIt() throws Exception {
        Intent intent = new IntentRouter().createIntent(new IntentParams("3", "26", null, null, null),
                RuntimeEnvironment.getApplication());
        // Checking the route first tells a routing failure apart from a failure of the screen
        // itself.
        assertEquals(GrouperYWikiActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(GrouperYWikiActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, including the wiki request.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.wiki_list) instanceof RecyclerView);

        JSONObject body = takeRequest("/api/wiki");
        // This endpoint carries the session under "token", where the other endpoints here use
        // "sessionId".
        assertEquals("s1", body.getString("token"));
    }

    private JSONObject takeRequest(String path) throws Exception {
        RecordedRequest request = LoopbackUser.await(server, path);
        return new JSONObject(request.getBody().readUtf8());
    }
}
