package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import adapters.MeetingRoomAdapter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import meetingroom.BookingView;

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
 * Meeting-room selection job: the grouped room list with its search box. No screen of the app
 * opens it and it reads no extras, so it is opened with a plain intent, as the manifest allows.
 * Then the rules of its presenter: the search, and what choosing a room does.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorMeetingRoomActivityTest {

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
    public void asksTheServerForTheRoomsOfEveryArea() throws Exception {
        ActivityController<SelectorMeetingRoomActivity> controller = Robolectric.buildActivity(
                SelectorMeetingRoomActivity.class, new Intent(context, SelectorMeetingRoomActivity.class));
        // The screen puts its own toolbar in as action bar, which needs a theme without one; the
        // manifest gives it the app theme (with one), so the app's no-action-bar theme is set here.
        controller.get().setTheme(R.style.AppTheme_Slide);
        // The theme must be set before setup, because onCreate inflates the layout with it.
        SelectorMeetingRoomActivity screen = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.search_bar));
        assertNotNull(screen.findViewById(R.id.list_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/meeting_room/all_info_list");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    /** The rooms of two areas, as the server's answer gives them. */
    private static ResponseInfoList rooms() {
        // Five rooms in two areas: North has Blue (Bob) and Red (Ann, Anna); South has Annex
        // (nobody), Green (Carl, with join_data) and Gray (closed).
        return new Gson().fromJson("{\"areas\":["
                + "{\"name\":\"North\",\"meeting_room_list\":["
                + "{\"name\":\"Blue\",\"users\":[{\"name\":\"Bob\"}]},"
                + "{\"name\":\"Red\",\"users\":[{\"name\":\"Ann\"},{\"name\":\"Anna\"}]}]},"
                + "{\"name\":\"South\",\"meeting_room_list\":["
                + "{\"name\":\"Annex\",\"users\":[]},"
                + "{\"name\":\"Green\",\"users\":[{\"name\":\"Carl\"}],\"join_data\":\"j1\"},"
                + "{\"name\":\"Gray\",\"users\":[],\"closed\":true}]}]}", ResponseInfoList.class);
    }

    @Test
    public void searchKeepsTheRoomsNamedOrPeopledByTheTextOnceEach() {
        RoomScreen screen = new RoomScreen(Robolectric.buildActivity(Activity.class).setup().get());
        SelectorMeetingRoomPresenter presenter = new SelectorMeetingRoomPresenter(screen);
        presenter.showRoomList(rooms());

        // "Ann" matches Red through two people and Annex through its name.
        presenter.applyFilter("Ann", true);

        // Red is kept once for Ann and Anna, Annex for its name; Blue, Green and Gray go.
        MeetingRoomAdapter list = screen.adapter;
        assertEquals(2, list.getGroupCount());
        // expandGroups is given 2, the number of areas left after the search.
        assertEquals(2, screen.page);
        assertEquals("North", ((CompanyArea) list.getGroup(0)).getName());
        assertEquals(1, list.getChildrenCount(0));
        assertEquals("Red", ((MeetingRoom) list.getChild(0, 0)).getName());
        assertEquals(1, list.getChildrenCount(1));
        assertEquals("Annex", ((MeetingRoom) list.getChild(1, 0)).getName());

        // An empty text brings back the whole list: 2 rooms in North and 3 in South.
        presenter.applyFilter("", false);

        // The adapter is refilled in place, not replaced, so the list keeps its adapter across
        // searches.
        assertSame(list, screen.adapter);
        assertEquals(2, list.getChildrenCount(0));
        assertEquals(3, list.getChildrenCount(1));
    }

    @Test
    public void aSearchTypedBeforeTheRoomsArriveFiltersThem() {
        RoomScreen screen = new RoomScreen(Robolectric.buildActivity(Activity.class).setup().get());
        SelectorMeetingRoomPresenter presenter = new SelectorMeetingRoomPresenter(screen);

        // With no rooms yet, no adapter is set; the text is kept and applied once the rooms
        // arrive.
        presenter.applyFilter("Ann", true);
        assertNull(screen.adapter);
        presenter.showRoomList(rooms());

        assertEquals(2, screen.adapter.getGroupCount());
        assertEquals("Red", ((MeetingRoom) screen.adapter.getChild(0, 0)).getName());
    }

    @Test
    public void choosingARoomReturnsAnOpenCallAndAsksBeforeAnyOther() {
        RoomScreen screen = new RoomScreen(Robolectric.buildActivity(Activity.class).setup().get());
        SelectorMeetingRoomPresenter presenter = new SelectorMeetingRoomPresenter(screen);
        presenter.showRoomList(rooms());
        // The whole list, as after clearing the search box (the presenter's first filter text is a
        // hidden string).
        presenter.applyFilter("", false);

        // Gray is closed, so it only raises an alert; it is neither returned nor offered for
        // confirmation.
        presenter.onRoomClick(1, 2);
        assertNull(screen.chosen);
        assertNull(screen.asked);
        assertTrue(screen.alerted);

        // Annex has no join_data, so choosing it asks for a confirmation and returns nothing yet.
        presenter.onRoomClick(1, 0);
        assertNull(screen.chosen);
        assertEquals("Annex", screen.asked.getName());

        // Green carries join_data and is returned at once, with no confirmation.
        presenter.onRoomClick(1, 1);
        assertEquals("Green", screen.chosen.getName());
    }

    /** The selector's side, as its presenter sees it. */
    private static final class RoomScreen implements BookingView {
        private final Activity activity;
        MeetingRoomAdapter adapter;
        /**
         * Stays -1 while expandGroups has never been called.
         */
        int page = -1;
        MeetingRoom chosen;
        MeetingRoom asked;
        boolean alerted;

        RoomScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException e) { }
        @Override public void setupSearch() { }
        @Override public void setupRoomClicks() { }
        @Override public void setAdapter(MeetingRoomAdapter adapter) { this.adapter = adapter; }
        @Override public void showJoinConfirmation(String message, MeetingRoom selectedItem) { asked = selectedItem; }
        @Override public void expandGroups(int page) { this.page = page; }
        @Override public void showProgressMessage(String message) { }
        @Override public void showAlert(String title, String message) { alerted = true; }
        @Override public void returnRoom(MeetingRoom selectedItem) { chosen = selectedItem; }
    }
}
