package com.valtevel.woworker.ui.reports.add_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.form.FormView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServerException;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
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
 * Forms: a new ticket of a category (the tickets list's add button, TicketsFragment.openAddTicket,
 * passes the category and the theme colour) asks the user's server for the form of that category.
 * AddTicketActivity itself can't be created: add_ticket holds a ButtonView, which inflates through
 * getSystemService(StringDecoder.decode(..)) and gets no inflater; so the screen's presenter is
 * driven here, built the way the screen builds it (onCreate: new TicketPresenterImpl(this, intent)).
 * A failing server is reported to the screen, which then stops its loading.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketPresenterImplTest {

    private MockWebServer server;
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh Screen with error,
     * accent and loading unset.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newTicketAsksForTheFormOfItsCategory() throws Exception {
        // Only id_ticket_category reaches the request: it is sent as ticketId, 31 here.
        TypeTicket category = new Gson().fromJson("{\"id_ticket_category\":31,\"name\":\"Holidays\"}",
                TypeTicket.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTicketActivity.class);
        // Extra keys are decoded the same way the sending screen decodes them: the category under
        // one key and the theme colour under the other.
        intent.putExtra(StringDecoder.decode(-9120052625466339984L), category);
        intent.putExtra(StringDecoder.decode(-9120052677005947536L), 0xFF3366CC);

        new TicketPresenterImpl(screen, intent);

        // Accent and loading are read right after the constructor with no waiting, so both are set
        // synchronously, before any server answer.
        assertEquals(Integer.valueOf(0xFF3366CC), screen.accent);
        assertEquals(Boolean.TRUE, screen.loading);
        RecordedRequest request = LoopbackUser.await(server, "/api/ticket/generic_fields");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("session"));
        assertEquals(31, body.getInt("ticketId"));
    }

    @Test
    public void serverFailureReachesTheScreen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        });
        // No colour extra here, because only the failure path is followed.
        TypeTicket category = new Gson().fromJson("{\"id_ticket_category\":31}", TypeTicket.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120052625466339984L), category);

        new TicketPresenterImpl(screen, intent);

        // Waits up to 5 s. Each 20 ms round lets the HTTP thread work, then idles the main looper
        // for callbacks posted there.
        long end = System.currentTimeMillis() + 5000;
        while (screen.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.error instanceof ServerException);
        // The failure must also end the screen's loading state, not just report the error.
        assertTrue(screen.finished);
    }

    /** The screen's side of the presenter, as AddTicketActivity implements it. */
    private static class Screen implements TicketView {
        /**
         * Built once per Screen, and so once per test, because field initialisers run with each
         * new test instance.
         */
        private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Integer accent;
        Boolean loading;
        /**
         * Both flags are volatile: the presenter may write them from another thread while the test
         * thread polls them.
         */
        volatile HappyException error;
        volatile boolean finished;

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { finished = true; }
        @Override public void errorService(HappyException e) { error = e; }
        @Override public void showUserPicker(ArrayList users) { }
        @Override public void hideContent() { }
        @Override public void addWidget(FormView view) { }
        @Override public void finishAfterSave() { }
        @Override public void finishAfterDelete() { }
        @Override public void showInstructions(TypeTicket ticket) { }
        @Override public void showSubtitle(String message) { }
        @Override public void setActionEnabled(boolean enabled) { }
        @Override public void showErrorDialog(String message) { }
        @Override public void setAccentColor(int color) { accent = color; }
        @Override public void showLoadingState(boolean isLoading) { loading = isLoading; }
        @Override public void openWebContent(String url) { }
        @Override public void showMessage(String message) { }
        @Override public void showDialog(String title, String message) { }
    }
}
