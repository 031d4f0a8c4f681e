package com.valtevel.woworker.ui.profile.evaluations;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;

import evaluations.EvaluationsGroupAdapter;

import java.util.ArrayList;
import java.util.HashMap;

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

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Evaluations job: the list of a user's evaluations, a group of them and the reviewer's periods,
 * each opened through the app's route for it.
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

    /**
     * Primary id "5" with the given route type; the route picks which screen the intent opens.
     */
    private <T extends Activity> T open(Class<T> type, String route) {
        Intent intent = new IntentRouter().createIntent(new IntentParams("5", route, null, null, null), context);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The screen puts its own toolbar in as action bar, which needs a theme without one; the
        // manifest gives it the app theme (with one), so the app's no-action-bar theme is set here.
        controller.get().setTheme(R.style.AppTheme_Slide);
        T screen = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void listRouteAsksTheServerForTheEvaluations() throws Exception {
        EvaluationsListActivity screen = open(EvaluationsListActivity.class, "14");

        assertNotNull(screen.findViewById(R.id.list_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/evaluations/evaluations_history");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    @Test
    public void groupRouteAsksTheServerForTheUsersEvaluations() throws Exception {
        EvaluationsGroupActivity screen = open(EvaluationsGroupActivity.class, "13");

        assertNotNull(screen.findViewById(R.id.expandable_list));
        RecordedRequest request = LoopbackUser.await(server, "/api/evaluations/user_evaluations");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    @Test
    public void reusedPeriodRowWithoutAnImageDropsThePreviousPersonsImage() throws Exception {
        EvaluationsGroupActivity screen = open(EvaluationsGroupActivity.class, "13");
        // A resource URI for a drawable in the app, so Glide loads it locally with no network.
        String image = "android.resource://" + context.getPackageName() + "/" + R.drawable.circle;
        Period withImage = new Gson().fromJson("{\"id\":1,\"evaluated_name\":\"Ann\",\"evaluated_image\":\"" + image + "\"}", Period.class);
        // An empty evaluated_image marks a period with no image.
        Period withoutImage = new Gson().fromJson("{\"id\":2,\"evaluated_name\":\"Bob\",\"evaluated_image\":\"\"}", Period.class);
        EvaluationHeader header = new EvaluationHeader("Yearly", null);
        ArrayList headers = new ArrayList();
        headers.add(header);
        // The periods are keyed by the same header instance that is in the headers list.
        HashMap periods = new HashMap();
        ArrayList list = new ArrayList();
        list.add(withImage);
        list.add(withoutImage);
        periods.put(header, list);
        EvaluationsGroupAdapter adapter = new EvaluationsGroupAdapter(screen, headers, periods);
        FrameLayout parent = new FrameLayout(screen);
        // The parent is put into the screen so that rows added to it get laid out, which is when
        // Glide starts loading.
        screen.addContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Two rows start loading Ann's image; the first is reused for Bob, who has none, before
        // the image arrives (Glide loads once the rows are laid out in the screen).
        View reused = adapter.getChildView(0, 0, false, null, parent);
        // A second row for Ann that is never reused; its image shows when Ann's load has finished.
        View other = adapter.getChildView(0, 0, false, null, parent);
        // Passing the first row as the convert view gives the same view back, bound to Bob.
        assertSame(reused, adapter.getChildView(0, 1, false, reused, parent));
        parent.addView(reused);
        parent.addView(other);
        ImageView otherAvatar = other.findViewById(R.id.avatar);
        // Up to 50 rounds of 100 ms, about 5 s: the sleep lets Glide decode off the main thread,
        // and idle delivers the result.
        for (int i = 0; i < 50 && otherAvatar.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without this, the reused row would pass even if no load had ever finished.
        assertNotNull("Ann's image never arrived", otherAvatar.getDrawable());

        // Ann's image has arrived, yet the row now showing Bob must stay empty.
        assertNull(((ImageView) reused.findViewById(R.id.avatar)).getDrawable());
    }

    @Test
    public void reviewRouteAsksTheServerForTheReviewersPeriods() throws Exception {
        EvaluationsReviewActivity screen = open(EvaluationsReviewActivity.class, "20");

        assertNotNull(screen.findViewById(R.id.recycler_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/evaluations/reviewer_periods");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    @Test
    public void recreatedReviewScreenStillAsksForThePeriods() throws Exception {
        // Opened with the shared-element extra and then recreated (a rotation): no enter
        // transition runs again, so the screen must start its presenter at once.
        Intent intent = new IntentRouter().createIntent(new IntentParams("5", "20", null, null, null), context);
        // The shared-element flag that makes a first start wait for the enter transition.
        intent.putExtra(StringDecoder.decode(-9119817003560481424L), true);
        ActivityController<EvaluationsReviewActivity> controller =
                Robolectric.buildActivity(EvaluationsReviewActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme_Slide);
        // A non-null saved state makes this create a re-creation.
        controller.setup(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // The request must come even though no transition ever ends.
        RecordedRequest request = LoopbackUser.await(server, "/api/evaluations/reviewer_periods");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }
}
