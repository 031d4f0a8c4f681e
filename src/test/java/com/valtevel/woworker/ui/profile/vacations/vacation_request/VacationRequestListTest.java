/*
 * Checks that a server error on the vacation request list's first request reaches the list's view.
 * setUp starts a loopback server through LoopbackUser and then restores a login naming it, with
 * interactive tickets enabled. The test swaps in a dispatcher that answers every request with
 * status 500. It then builds the presenter over an intent carrying an empty vacations calendar and
 * waits for the view's error and loading-finished callbacks, which ListScreen turns into latch
 * counts.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.cache.CacheDatabase;
import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarDayListView;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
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

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Vacations job: the list of vacation requests, whose presenter asks the server for the ticket
 * types of a user with interactive tickets (started as the screen starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class VacationRequestListTest {

    private Context context;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LoopbackUser.start(context);
        // Restores a second login over the one LoopbackUser.start stored, with the same user id
        // and session and the server's own base URL. Its config sets interactive_enabled to 1, so
        // the user is one with interactive tickets.
        ResponseLogin.restoreFrom(CacheDatabase.getInstance(context), new Gson().fromJson("{\"id\":\"7\",\"session_id\":\"s1\",\"base_url\":\""
                + server.url("/") + "\",\"company\":{\"id\":\"1\"},\"config\":{\"interactive_enabled\":1}}", ResponseLogin.class));
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the server down after each test, so the next test starts a fresh server on a newly
        // chosen port.
        server.shutdown();
    }

    @Test
    public void aFailingTicketTypesRequestReachesTheListAsAnError() throws Exception {
        // Replaces LoopbackUser's dispatcher, which leaves requests unanswered, so the presenter's
        // request fails at once with 500 instead of hanging.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-9120337338848391824L), new ResponseVacationsCalendar());
        // ListScreen wraps a real, fully set-up Activity, so getActivity and getContext hand the
        // presenter working objects.
        ListScreen screen = new ListScreen(Robolectric.buildActivity(Activity.class).setup().get());

        // The constructor alone starts the work, so no further call is needed and the instance is
        // not kept.
        new VacationRequestPresenterImpl(screen, intent);

        // Both latches start at 1, so each await returns true only after its callback has run, and
        // each gets up to five seconds.
        assertTrue(screen.errorShown.await(5, TimeUnit.SECONDS));
        assertTrue(screen.loadingFinished.await(5, TimeUnit.SECONDS));
    }

    /** The request list's side, as the presenter sees it. */
    private static final class ListScreen implements CalendarDayListView {
        private final Activity activity;
        /**
         * Counted down by errorService, so a true await proves the failure reached the view.
         */
        final CountDownLatch errorShown = new CountDownLatch(1);
        final CountDownLatch loadingFinished = new CountDownLatch(1);

        ListScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { loadingFinished.countDown(); }
        @Override public void errorService(HappyException e) { errorShown.countDown(); }
        @Override public void setupToolbar(int color) { }
        @Override public void openTicketDetail(String ticketGuid) { }
        @Override public void showLoadingMessage(String message) { }
        @Override public void showAddTicketButton(ArrayList ticketTypes, ArrayList menuItems) { }
        @Override public void setAdapter(CalendarDayAdapter adapter) { }
    }
}
