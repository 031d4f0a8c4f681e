package com.valtevel.woworker.ui.favourites;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valtevel.woworker.R;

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
 * Favourites, opened as the settings screen opens it: the list and the search field are there
 * and the user's favourites are asked for at the company server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, started before the screen opens, so the request the screen
        // sends on start is recorded here.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheFavouritesFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavouritesActivity.class);
        FavouritesActivity screen = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        // Runs the work the screen posted while starting, so the views and the favourites request
        // exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.expandable_list));
        assertNotNull(screen.findViewById(R.id.search_view));

        RecordedRequest request = LoopbackUser.await(server, "/api/favourites/favourites");
        // This is a plain substring match, so it needs the body's JSON written with no spaces
        // around the colon.
        assertTrue(request.getBody().readUtf8().contains("\"sessionId\":\"s1\""));
    }
}
