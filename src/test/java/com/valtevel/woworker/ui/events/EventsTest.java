/*
 * Exercises the events data source, the invitation presenter and the share presenter behind the
 * new-place screen, without their screens. Requests are read from a loopback MockWebServer, and
 * screen calls are recorded by two small view implementations at the end of the class. body idles
 * the main looper, waits for the next request at a path and returns its JSON body. The invitation
 * tests restore the presenter from a Bundle holding a Story for event 31 and date 4. They then
 * check paging and search, a retry after a failed page, answers that arrive before any page, and a
 * double tap on a row's state icon.
 */
package com.valtevel.woworker.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import app.events.EventsDataSource;
import app.share.presenter.SharePresenterImpl;
import app.share.presenter.ShareView;

import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import event.invitation.EventInvitationPresenter;
import event.invitation.EventInvitationView;
import event.invitation.InvitationAdapter;

import strings.StringDecoder;

import java.util.concurrent.TimeUnit;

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

/**
 * Events, the list and the invitations. Neither screen can be reached: the timeline
 * (app.events.StoryListFragment) is created by nothing, and its presenter reads the area under
 * another decode id than newInstance writes it, so the month's events are asked the way
 * EventsPresenter.loadMonth asks its data source; no screen implements EventInvitationView,
 * so its presenter is driven with the event's story in its state, as restoreState reads it.
 * A new place on the map (AddEventLocationActivity, opened by the list selector's add button) can't
 * be created either (its save button is a ButtonView, which inflates through
 * getSystemService(StringDecoder.decode(..)), null here); its presenter shows the form and lets
 * the place through only with a title.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // LoopbackUser starts the server and stores a user whose session id is "s1", as every
        // request below carries.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void monthOfAnAreaAsksForItsEvents() throws Exception {
        // loadMonth(month 4 (May), 2030): one-based month, a future month.
        new EventsDataSource(RuntimeEnvironment.getApplication()).searchStories("12", 5, 2030, true);

        // The month number 5 travels under the key "type", and the area id "12" under
        // "availableFilter".
        JSONObject body = body("/api/event/events");
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("12", body.getString("availableFilter"));
        assertEquals(5, body.getInt("type"));
        assertEquals(2030, body.getInt("year"));
        assertTrue(body.getBoolean("refreshTimeline"));
    }

    /** The invitation presenter of event 31's date 4, restored as restoreState reads the story. */
    private static EventInvitationPresenter invitationsOfEventDate(InvitationScreen screen) {
        // The presenter is built before restoreState, so the constructor alone has no event to ask
        // for.
        EventInvitationPresenter presenter = new EventInvitationPresenter(screen);
        Bundle state = new Bundle();
        // The Story's event_id 31 and id_event_date 4 become the eventId and eventDate of every
        // invitation request.
        state.putSerializable(StringDecoder.decode(-9119926520931562128L),
                new Gson().fromJson("{\"id\":\"s9\",\"event_id\":31,\"id_event_date\":4}", Story.class));
        presenter.restoreState(state);
        return presenter;
    }

    @Test
    public void invitationsOfAnEventDateAreAskedPageByPageAndSearched() throws Exception {
        InvitationScreen screen = new InvitationScreen(Robolectric.buildActivity(Activity.class).setup().get());
        EventInvitationPresenter presenter = invitationsOfEventDate(screen);

        presenter.startLoading();
        // startLoading clears the shown invitations before asking for page 0 with 20 per page.
        assertTrue(screen.cleared);
        JSONObject first = body("/api/event/event_invitations");
        assertEquals("s1", first.getString("sessionId"));
        assertEquals(31, first.getInt("eventId"));
        assertEquals(4, first.getInt("eventDate"));
        assertEquals(0, first.getInt("page"));
        assertEquals(20, first.getInt("pageSize"));

        // A search starts again at page 0 and sends the typed text as "search".
        presenter.onSearch("ann", true);
        JSONObject search = body("/api/event/event_invitations");
        assertEquals("ann", search.getString("search"));
        assertEquals(0, search.getInt("page"));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        InvitationScreen screen = new InvitationScreen(Robolectric.buildActivity(Activity.class).setup().get());
        EventInvitationPresenter presenter = invitationsOfEventDate(screen);

        presenter.onLoadMore();
        // Straight after restoreState, the first load-more asks for page 1.
        assertEquals(1, body("/api/event/event_invitations").getInt("page"));
        // The page fails, as the interactor reports a network error.
        presenter.errorService(new ConnectionServiceException());

        presenter.onLoadMore();
        // After the failed page the counter does not advance, so the same page 1 is asked for
        // again rather than page 2.
        assertEquals(1, body("/api/event/event_invitations").getInt("page"));
    }

    @Test
    public void scanAnsweredBeforeTheFirstPageDoesNotCrash() throws Exception {
        InvitationScreen screen = new InvitationScreen(Robolectric.buildActivity(Activity.class).setup().get());
        EventInvitationPresenter presenter = invitationsOfEventDate(screen);

        // A scanned code's assistance change is answered while no page has loaded: once it
        // fails, once it succeeds.
        presenter.onError(new ConnectionServiceException());
        // Coworker "21" is answered with an empty assistance response while no invitations exist.
        presenter.onAssistanceUpdated("21", true, new ResponseEventAssistance());
        // No adapter was ever handed to the screen, so nothing was built from the early answers.
        assertNull(screen.adapter);
    }

    @Test
    public void secondTapOnAPendingInvitationSendsNothingAndLeavesNoSpinner() throws Exception {
        InvitationScreen screen = new InvitationScreen(Robolectric.buildActivity(Activity.class).setup().get());
        EventInvitationPresenter presenter = invitationsOfEventDate(screen);
        // A loaded page with one invitation, coworker "21" already marked as attending, makes the
        // presenter hand the screen its adapter.
        presenter.onInvitationsLoaded(new Gson().fromJson("{\"total_invitations\":1,\"invitations\":[{\"coworker\":"
                + "{\"id\":\"21\",\"complete_name\":\"Bea Cruz\"},\"state_assistance\":true}]}", ResponseEventInvitation.class));
        // The list is built by hand with the screen's adapter and laid out, so that row 0 gets a
        // view holder.
        RecyclerView list = new RecyclerView(screen.activity);
        list.setLayoutManager(new LinearLayoutManager(screen.activity));
        list.setAdapter(screen.adapter);
        layOut(list);

        // The state icon is tapped twice before the server answers.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.event_assistance_state).performClick();
        // Both clicks happen before any answer, so the second finds the first change still
        // pending.
        row.findViewById(R.id.event_assistance_state).performClick();
        // The first click sends the assistance change for coworker "21".
        assertEquals("21", body("/api/event/add_assistance").getString("coworkerId"));
        RecordedRequest more;
        // Each wait lasts up to one second, and the loop ends at the first silence; no later
        // request may be a second assistance change.
        while ((more = server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            assertNotEquals("/api/event/add_assistance", more.getPath());
        }

        // The change fails: the row is bound again without a spinner.
        presenter.onError(new ConnectionServiceException());
        // Laying out again rebinds the row after the failure.
        layOut(list);
        // After the rebind the row holds no progress bar view at all.
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.event_assistance_progress_bar));
    }

    private static void layOut(RecyclerView list) {
        // Exact 480 by 800 specs give the list a real size, so it creates rows during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void newPlaceOnTheMapNeedsATitle() {
        PlaceScreen screen = new PlaceScreen();
        // As AddEventListSelectorActivity.openAddLocation opens it: no extras.
        SharePresenterImpl presenter = new SharePresenterImpl(screen,
                new Intent(RuntimeEnvironment.getApplication(), AddEventLocationActivity.class));
        // The constructor shows the form at once, before any text is entered.
        assertTrue(screen.formShown);

        // An empty title raises a dialog and lets nothing through.
        presenter.onTextEntered("");
        assertTrue(screen.alerted);
        assertEquals(0, screen.placesReturned);

        presenter.onTextEntered("Main hall");
        // With a title the presenter calls openShareSheet once; that call is what counts as the
        // place being returned.
        assertEquals(1, screen.placesReturned);
    }

    private JSONObject body(String path) throws Exception {
        // Work posted to the main looper must run before its request reaches the server.
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(LoopbackUser.await(server, path).getBody().readUtf8());
    }

    /** The new-place screen as its presenter sees it. */
    private static final class PlaceScreen implements ShareView {
        /**
         * Set by showShareForm.
         */
        boolean formShown;
        /**
         * Set by showDialog, the presenter's alert for a missing title.
         */
        boolean alerted;
        /**
         * Counts the openShareSheet calls, the point where the presenter lets a place through.
         */
        int placesReturned;

        @Override public void showShareForm() { formShown = true; }
        @Override public void openShareSheet() { placesReturned++; }
        @Override public void finishWithResult() { }
        @Override public void setShareEnabled(boolean enabled) { }
        @Override public void showErrorMessage(String message) { }
        @Override public void showDialog(String title, String message) { alerted = true; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException e) { }
    }

    /** The invitation screen as its presenter sees it. */
    private static final class InvitationScreen implements EventInvitationView {
        final Activity activity;
        boolean cleared;
        /**
         * Stays null until the presenter calls setAdapter, which the early-answer test relies on.
         */
        InvitationAdapter adapter;

        InvitationScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public void setAdapter(InvitationAdapter adapter) { this.adapter = adapter; }
        @Override public void errorService(HappyException e) { }
        @Override public void showMessage(String message) { }
        @Override public void showAssistanceResult(boolean showMessage, EventAssistance assistance, String coworkerName) { }
        @Override public void showLoading() { }
        @Override public void clearInvitations() { cleared = true; }
        @Override public void openAddAssistance(int id, int eventId, int eventDate) { }
        @Override public void openUserCard() { }
        @Override public void showQrCode(String qrContent) { }
        /**
         * The context is the application context of the activity built by each test.
         */
        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
    }
}
