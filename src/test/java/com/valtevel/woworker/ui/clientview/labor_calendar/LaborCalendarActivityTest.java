package com.valtevel.woworker.ui.clientview.labor_calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.journey.calendar.JourneyCalendarFragment;
import app.navigation.IntentParams;
import app.navigation.LaborCalendarIntentFactory;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;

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

/**
 * The labor calendar, opened through its intent factory: the screen and its calendar fragment
 * are created and the month's workdays are asked of the company server. The screen is created
 * and started but never laid out: each month row holds a LaborCalendar, whose CalendarEvents
 * inflates through a LayoutInflater asked for under a hidden service name (null here).
 */
@RunWith(RobolectricTestRunner.class)
public class LaborCalendarActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        // Returns the server the stored user points to. Each test gets its own, shut down in
        // tearDown.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The login is cleared before the server stops, so no later test sees this user.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    @Test
    public void screenShowsTheCalendarAndLoadsTheMonth() throws Exception {
        // All five parameters are null; the factory needs none of them for this screen.
        Intent intent = new LaborCalendarIntentFactory().createIntent(RuntimeEnvironment.getApplication(),
                new IntentParams(null, null, null, null, null));
        LaborCalendarActivity screen = Robolectric.buildActivity(LaborCalendarActivity.class, intent)
                .create().start().get();
        // Lets the fragment transaction commit and the month request go out.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.toolbar));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof JourneyCalendarFragment);
        // Blocks until a request for this path arrives at the server.
        RecordedRequest request = LoopbackUser.await(server, "/api/msctv/datos_jornadas_empleado");
        // "s1" is the session id of the stored user, so the month is asked for as that user.
        assertTrue(request.getBody().readUtf8().contains("\"s1\""));
    }
}
