package com.valtevel.woworker.ui.personal_groups;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.LoopbackUser;

/**
 * Coworkers and groups job: joining a group, whose screen asks the server for the groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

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

    /**
     * Builds the screen, sets its theme before setup runs onCreate, then idles the main looper.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // These screens put their own toolbar in as action bar, which needs a theme without one;
        // the manifest gives them the app theme (with one), so the app's own no-action-bar theme is
        // set here until the manifest names it for them.
        controller.get().setTheme(R.style.AppTheme_Slide);
        // setup drives create, start and resume, so the screen's first request is sent here.
        T screen = controller.setup().get();
        // Runs work posted to the main looper during create, such as starting the groups request.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void joinGroupAsksTheServerForGroups() throws Exception {
        JoinGroupActivity screen = open(JoinGroupActivity.class, new Intent(context, JoinGroupActivity.class));

        assertNotNull(screen.findViewById(R.id.search_input));
        assertNotNull(screen.findViewById(R.id.groups_list));
        // Waits for a request to this path; the screen has no other way to show it asked.
        RecordedRequest request = LoopbackUser.await(server, "/api/list_groups");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }
}
