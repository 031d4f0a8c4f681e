/*
 * Checks the survey screen opened from a notification route, and the repository's failure path.
 * setUp installs the in-memory key store and starts a loopback server with a logged-in user. The
 * route test builds the intent through IntentRouter, sets the activity up and idles the main
 * looper, then reads the survey request's JSON body from the server.
 */
package com.valtevel.woworker.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;
import app.survey3.SurveyFragment;
import app.survey3.SurveyRepository;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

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

/**
 * Surveys: a notification route of type 2 opens the survey screen, which shows the survey
 * fragment and asks the user's server for the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Installed first, before any login is stored or any screen is built.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void routeOpensTheSurveyAndRequestsIt() throws Exception {
        // The next assertion shows that IntentRouter sends this route, whose second value is "2",
        // to SurveyActivity.
        Intent intent = new IntentRouter().createIntent(new IntentParams("15", "2", null, null, null),
                RuntimeEnvironment.getApplication());
        assertEquals(SurveyActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        // Runs the fragment transaction and other work posted during setup, so the fragment is
        // attached and the request sent before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.survey_container) instanceof SurveyFragment);

        JSONObject body = takeRequest("/api/survey/advanced_survey");
        // "s1" is the session id that LoopbackUser.store writes into the login.
        assertEquals("s1", body.getString("sessionId"));
    }

    /**
     * Passes as long as failureCall returns without throwing; there is no assertion.
     */
    @Test
    public void failureWithNoScreenAttachedIsIgnored() {
        // A survey request fails, as the request classes report a network error, before any
        // presenter is attached.
        new SurveyRepository(RuntimeEnvironment.getApplication()).failureCall(new ConnectionServiceException());
    }

    private JSONObject takeRequest(String path) throws Exception {
        // Skips requests to other paths and fails after five seconds if the path never arrives.
        RecordedRequest request = LoopbackUser.await(server, path);
        return new JSONObject(request.getBody().readUtf8());
    }
}
