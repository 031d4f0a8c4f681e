package app.journey.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Calendar;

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

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Calendars: the labor calendar (LaborCalendarActivity, which hosts JourneyCalendarFragment) builds
 * its presenter in onCreateView and initialises it: the list gets its layout manager and adapter,
 * and the user's server is asked for the employee's days of the current month. The screen itself
 * can't be created: the adapter's first row (labor_calendar_item) holds CalendarEvents, which
 * inflates through getSystemService(StringDecoder.decode(..)) and gets no inflater; so the
 * fragment's side is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPresenterTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test so the presenter's request has a server to reach; tearDown
        // shuts it down.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void calendarAsksForTheDaysOfTheCurrentMonth() throws Exception {
        Screen screen = new Screen();

        new CalendarPresenter(screen).initialize();

        assertTrue(screen.layoutManagerSet);
        assertNotNull(screen.adapter);
        // The adapter holds one row before any reply arrives; this is the row the class comment
        // says can't be inflated here.
        assertEquals(1, screen.adapter.getItemCount());
        RecordedRequest request = LoopbackUser.await(server, "/api/msctv/datos_jornadas_empleado");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // Calendar.MONTH counts from 0, so the month sent is one higher: January is 0 here and
        // goes out as 1.
        Calendar now = Calendar.getInstance();
        // The JSON keys come from the same decoder the app uses, so they match without being
        // written out.
        assertEquals(now.get(Calendar.MONTH) + 1, body.getInt(StringDecoder.decode(-9120179541749936784L)));
        assertEquals(now.get(Calendar.YEAR), body.getInt(StringDecoder.decode(-9120179567519740560L)));
        assertEquals("s1", body.getString(StringDecoder.decode(-9120179034943795856L)));
    }

    /** JourneyCalendarFragment's side of the presenter. */
    private static class Screen implements JourneyCalendarView {
        /**
         * A real activity built through setup, because the presenter reaches the context and the
         * activity through this view.
         */
        private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean layoutManagerSet;
        JourneyCalendarAdapter adapter;

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException e) { }
        /**
         * Flags and fields stand in for the fragment's RecyclerView, which this test doesn't
         * create.
         */
        @Override public void setupLayoutManager() { layoutManagerSet = true; }
        @Override public void showAdapter(JourneyCalendarAdapter adapter) { this.adapter = adapter; }
        @Override public void showMessage(String message) { }
        @Override public void showJourneyDetail(String journeyCode, String journeyInfo) { }
    }
}
