package com.valtevel.woworker.ui.events.event_list_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.eventtype.EventTypePickerPresenter;
import app.locations.LocationPresenter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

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

import testing.LoopbackUser;

/**
 * Events, choosing a list: the new-event form opens the list selector (AddEventActivity.openSelector)
 * for the event types or the places of its area. The selector screen can't be created here (its
 * add button, a ButtonView, inflates through getSystemService(StringDecoder.decode(..)), which is
 * null), so its presenters are driven the way its onCreate drives them: the factory picks one by
 * the list kind, it reads the extras and starts, and asks the user's server for that area's list.
 * Then the lists' rules: the server's list comes with an "all types" or "no place" entry first, a
 * search filters by title and, with one row left, the search key picks it; a server error reaches
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListSelectorTest {

    private MockWebServer server;
    private SelectorScreen screen;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        // A fresh screen per test keeps the list, result and error of one test out of the next.
        screen = new SelectorScreen(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eventTypeListAsksForTheAreasTypes() throws Exception {
        Intent intent = selector(EventListSelectorPresenterFactory.EVENT_TYPES);
        // The area is put under the key the type list reads, which differs from the one the place
        // list reads.
        intent.putExtra(StringDecoder.decode(-9119925206671569552L), area());

        EventListSelectorPresenter presenter = open(intent);

        assertTrue(presenter instanceof EventTypePickerPresenter);
        // The type list offers no add button; only the place list offers a new entry.
        assertFalse(screen.addButtonShown);
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/event/event_types").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        // The area id "12" goes out as areaId, along with the stored user's session.
        assertEquals("12", body.getString("areaId"));
    }

    @Test
    public void placeListAsksForTheAreasLocationsAndOffersANewOne() throws Exception {
        Intent intent = selector(EventListSelectorPresenterFactory.LOCATIONS);
        // The area goes under the place list's own key.
        intent.putExtra(StringDecoder.decode(-9119924025555563152L), area());

        EventListSelectorPresenter presenter = open(intent);

        assertTrue(presenter instanceof LocationPresenter);
        assertTrue(screen.addButtonShown);
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/event/event_locations").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("12", body.getString("areaId"));
    }

    @Test
    public void typesComeWithAnAllTypesEntryAndASingleMatchIsPickedOnSearch() {
        Intent intent = selector(EventListSelectorPresenterFactory.EVENT_TYPES);
        intent.putExtra(StringDecoder.decode(-9119925206671569552L), area());
        EventTypePickerPresenter presenter = (EventTypePickerPresenter) open(intent);
        EventType party = type("3", "Party");

        // The server's list, as the loader hands it over.
        presenter.onEventTypesReceived(new ArrayList<>(Arrays.asList(type("1", "Conference"), type("2", "Course"), party)));
        // Worked number: three types from the server plus the "all types" entry make 4 rows.
        assertEquals(4, screen.list.getAdapter().getItemCount());

        // The search ignores case: "CO" leaves Conference and Course, 2 rows.
        presenter.search("CO", false);
        assertEquals(2, screen.list.getAdapter().getItemCount());
        presenter.search("par", false);
        // "par" leaves only Party, but without the search key nothing is picked.
        assertNull(screen.result);
        // The search key with one row left picks it.
        presenter.search("par", true);
        // The picked row hands back the same EventType instance, not a copy.
        assertSame(party, screen.result);
    }

    @Test
    public void aSearchBeforeAnyTypeListFindsNothing() {
        // No area, so no list is loaded and no rows are built before the search.
        EventTypePickerPresenter presenter = (EventTypePickerPresenter) open(selector(EventListSelectorPresenterFactory.EVENT_TYPES));

        // No area extra means no load, so there are no rows and even the search key picks nothing.
        presenter.search("par", true);

        assertNull(screen.result);
        // An empty list stays empty rather than failing on the search.
        assertEquals(0, screen.list.getAdapter().getItemCount());
    }

    @Test
    public void placesComeWithANoPlaceEntryFirst() {
        Intent intent = selector(EventListSelectorPresenterFactory.LOCATIONS);
        intent.putExtra(StringDecoder.decode(-9119924025555563152L), area());
        LocationPresenter presenter = (LocationPresenter) open(intent);
        LocationEvent hall = new LocationEvent();
        hall.setId("8");
        hall.setTitle("Main hall");

        presenter.onEventsLoaded(new ArrayList<>(Arrays.asList(hall)));
        // One place plus the "no place" entry make 2 rows.
        assertEquals(2, screen.list.getAdapter().getItemCount());

        presenter.search("hall", true);
        // "hall" leaves a single row.
        assertEquals(1, screen.list.getAdapter().getItemCount());
        presenter.search("hall", true);
        // With one row left, the search key hands back that same place.
        assertSame(hall, screen.result);
    }

    @Test
    public void aServerErrorReachesTheScreen() throws Exception {
        // Every request is answered with 500, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        Intent intent = selector(EventListSelectorPresenterFactory.EVENT_TYPES);
        intent.putExtra(StringDecoder.decode(-9119925206671569552L), area());

        open(intent);

        // The error comes back from the network call later. The main looper is idled every 20 ms,
        // for up to 5 s, until errorService is called.
        long end = System.currentTimeMillis() + 5000;
        while (screen.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(screen.error);
    }

    private static EventType type(String id, String title) {
        EventType type = new EventType();
        type.setId(id);
        type.setTitle(title);
        return type;
    }

    /** As AddEventListSelectorActivity.onCreate does with its intent. */
    private EventListSelectorPresenter open(Intent intent) {
        // The list kind defaults to 0 when the extra is missing.
        EventListSelectorPresenter presenter = new EventListSelectorPresenterFactory(screen)
                .create(intent.getIntExtra(StringDecoder.decode(-9119926258938557072L), 0));
        // Extras are read before initPresenter, which starts the load for the area read here.
        presenter.loadExtras(intent.getExtras());
        presenter.initPresenter();
        // Runs the posted work so the list request goes out before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    /** As AddEventActivity.openSelector builds it. */
    private static Intent selector(int listKind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEventListSelectorActivity.class);
        // The list kind goes under the same key that open() reads.
        intent.putExtra(StringDecoder.decode(-9119926258938557072L), listKind);
        return intent;
    }

    private static CompanyArea area() {
        CompanyArea area = new CompanyArea();
        // This id is what the requests send as areaId.
        area.setId("12");
        return area;
    }

    /** The selector screen as its presenters see it. */
    private static final class SelectorScreen implements EventListSelectorView {
        final Activity activity;
        final RecyclerView list;
        boolean addButtonShown;
        HappyException error;
        Object result;

        SelectorScreen(Activity activity) {
            this.activity = activity;
            // A plain RecyclerView the presenters fill; the tests read row counts from its
            // adapter.
            this.list = new RecyclerView(activity);
        }

        @Override public void showEmptyState(String message, boolean isVisible) { }
        @Override public void hideKeyboardFromFocus() { }
        /**
         * Records the last visibility asked for.
         */
        @Override public void showAddButton(boolean isVisible) { addButtonShown = isVisible; }
        @Override public void setToolbarTitle(String title) { }
        @Override public void showProgressMessage(String message) { }
        @Override public RecyclerView getRecyclerView() { return list; }
        /**
         * The last server error reaches here; the polling test waits for it.
         */
        @Override public void errorService(HappyException e) { error = e; }
        @Override public void finishLoading() { }
        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        /**
         * Holds the row picked by the search key; it stays null until one is picked.
         */
        @Override public void returnResult(Object object) { result = object; }
    }
}
