package com.valtevel.woworker.ui.profile.evaluations;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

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
 * Evaluations job: the list of a user's evaluations, opened through the app's route for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationScreensTest {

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
    public void listRouteAsksTheServerForTheEvaluations() throws Exception {
        Intent intent = new IntentRouter().createIntent(new IntentParams("5", "14", null, null, null), context);
        ActivityController<EvaluationsListActivity> controller = Robolectric.buildActivity(EvaluationsListActivity.class, intent);
        // The screen puts its own toolbar in as action bar, which needs a theme without one; the
        // manifest gives it the app theme (with one), so the app's no-action-bar theme is set here.
        controller.get().setTheme(R.style.AppTheme_Slide);
        EvaluationsListActivity screen = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.list_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/evaluations/evaluations_history");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }
}
