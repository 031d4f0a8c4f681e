package com.valtevel.woworker.ui.profile.vacations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.cache.CacheDatabase;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServerException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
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
 * Vacations job: the calendar of the month. VacationsActivity can't be created here (its layout
 * holds a ButtonView, which inflates through a system service named by a hidden string), so the
 * calendar's presenter is started as the screen starts it, with the intent of the app's route.
 * Then the calendar's error paths: a failing server and a user without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class VacationScreensTest {

    private Context context;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server returned here is shut down in tearDown after every test, so no request
        // outlives its test.
        server = LoopbackUser.start(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void calendarRouteAsksTheServerForThisMonthsCalendar() throws Exception {
        // Every test uses the same route params ("5", "12" and three nulls), so the three tests
        // differ only in server answer and stored session.
        Intent intent = new IntentRouter().createIntent(new IntentParams("5", "12", null, null, null), context);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The presenter sends its request from the constructor; nothing else is called before the
        // request is awaited.
        new VacationCalendarPresenterImpl(new CalendarScreen(host), intent);

        RecordedRequest request = LoopbackUser.await(server, "/api/ticket/vacations_calendar");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"sessionId\":\"s1\""));
        // Calendar.MONTH is zero-based, so in March this expects "startMonth":2.
        assertTrue(body, body.contains("\"startMonth\":" + Calendar.getInstance().get(Calendar.MONTH)));
    }

    @Test
    public void aServerFailureReachesTheCalendarAsAServerError() throws Exception {
        // Every request gets a 500, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        CalendarScreen screen = new CalendarScreen(Robolectric.buildActivity(Activity.class).setup().get());

        new VacationCalendarPresenterImpl(screen, new IntentRouter().createIntent(new IntentParams("5", "12", null, null, null), context));

        HappyException error = screen.awaitError();
        assertTrue(String.valueOf(error), error instanceof ServerException);
        // The error alone is not enough: the presenter must also end the loading, which counts
        // this latch down from whatever thread it runs on.
        assertTrue(screen.loadingFinished.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void withoutASessionNoCalendarRequestLeaves() throws Exception {
        // Replaces the stored login with one whose session_id is empty but whose base_url still
        // points at the loopback server. The missing session is then the only thing that differs.
        ResponseLogin.restoreFrom(CacheDatabase.getInstance(context), new Gson().fromJson("{\"id\":\"7\",\"session_id\":\"\",\"base_url\":\""
                + server.url("/") + "\",\"company\":{\"id\":\"1\"},\"config\":{}}", ResponseLogin.class));
        CalendarScreen screen = new CalendarScreen(Robolectric.buildActivity(Activity.class).setup().get());

        new VacationCalendarPresenterImpl(screen, new IntentRouter().createIntent(new IntentParams("5", "12", null, null, null), context));

        HappyException error = screen.awaitError();
        assertTrue(String.valueOf(error), error instanceof BadRequestException);
        // Checked after the error has arrived: the presenter refuses before any request reaches
        // the server.
        assertEquals(0, server.getRequestCount());
    }

    /** The calendar screen's side, as the presenter sees it; it keeps the errors it is shown. */
    private static final class CalendarScreen implements VacationCalendarView {
        private final Activity activity;
        /**
         * A blocking queue and a latch, since the presenter may call back from the HTTP client's
         * thread rather than the test thread.
         */
        final BlockingQueue<HappyException> errors = new LinkedBlockingQueue<>();
        final CountDownLatch loadingFinished = new CountDownLatch(1);

        CalendarScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showRequestButton(boolean repeatedRequest) { }
        @Override public void setAdapter(Object adapter) { }
        @Override public void showMessage(String message) { }
        @Override public void finishLoading() { loadingFinished.countDown(); }
        @Override public void errorService(HappyException e) { errors.add(e); }
        @Override public void showCalendarList() { }
        @Override public void setupFab(boolean showFab, ArrayList listReports, ArrayList fabMenuItems) { }
        /**
         * Any opaque colour will do; no test reads it back.
         */
        @Override public int getPrimaryColor() { return 0xFF00838F; }
        @Override public void openVacationRequests(ResponseVacationsCalendar vacationsCalendar) { }
        @Override public void setHeaderTitle(String title) { }
        @Override public void showProgressMessage(String message) { }
        @Override public void useAlternateColors() { }
        @Override public void collapseHeader() { }
        @Override public void showDayDialog(ArrayList cellDays, int selectedCell, int totalDays) { }

        /** Answers arrive on the main looper or on the HTTP client's thread: both are waited on. */
        HappyException awaitError() throws InterruptedException {
            // At most 100 rounds of up to 50 ms, about 5 seconds. Returns null if no error came,
            // and the callers' instanceof checks then fail.
            for (int i = 0; i < 100; i++) {
                // Idling first runs callbacks posted to the main looper; the timed poll then also
                // catches errors added from another thread.
                shadowOf(Looper.getMainLooper()).idle();
                HappyException error = errors.poll(50, TimeUnit.MILLISECONDS);
                if (error != null) {
                    return error;
                }
            }
            return null;
        }
    }
}
