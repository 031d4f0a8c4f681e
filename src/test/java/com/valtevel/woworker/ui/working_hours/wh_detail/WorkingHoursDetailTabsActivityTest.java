package com.valtevel.woworker.ui.working_hours.wh_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.google.android.material.tabs.TabLayout;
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
import testing.MemoryKeyStore;
import workinghours.WorkingHoursTabsFragment;

/**
 * Working hours, detail: a notification route of type 16 opens the working-hours screen, which
 * shows the tabs fragment with its first tab selected and asks the user's server for the current
 * status (the pages of intervals are built once the status arrives).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursDetailTabsActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The memory key store is installed before the server and the screen start, so it is in
        // place for everything the test runs.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void routeOpensTheTabsAndRequestsTheStatus() throws Exception {
        Intent intent = new IntentRouter().createIntent(new IntentParams("1", "16", null, null, null),
                RuntimeEnvironment.getApplication());
        // Checking the route first tells a routing failure apart from a failure of the screen
        // itself.
        assertEquals(WorkingHoursDetailTabsActivity.class.getName(), intent.getComponent().getClassName());

        WorkingHoursDetailTabsActivity screen = Robolectric.buildActivity(WorkingHoursDetailTabsActivity.class, intent)
                .setup().get();
        // Idling lets the fragment transaction and the status request posted during setup run.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tabs = screen.getSupportFragmentManager().findFragmentById(R.id.working_hours_tabs_container);
        assertTrue(tabs instanceof WorkingHoursTabsFragment);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tab_layout);
        // Only one tab: the server gives no answer here, and the pages of intervals are built only
        // once the status arrives.
        assertEquals(1, tabLayout.getTabCount());
        assertEquals(0, tabLayout.getSelectedTabPosition());

        RecordedRequest request = LoopbackUser.await(server, "/api/labor/working_hours_status");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The session sent is the one of the user LoopbackUser.start set up.
        assertEquals("s1", body.getString("sessionId"));
    }
}
