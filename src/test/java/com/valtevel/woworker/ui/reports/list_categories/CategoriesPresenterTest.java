package com.valtevel.woworker.ui.reports.list_categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Tickets, categories: the profile's footer (ProfileHolder.bindFooter) opens the categories
 * screen, whose presenter is refreshed on resume and asks the user's server for the ticket
 * summary. ListCategoriesActivity itself can't be created: list_categories holds an EmptyView,
 * which inflates through getSystemService(StringDecoder.decode(..)) and gets no inflater; so the
 * screen's side is played here, the presenter built as onCreate builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesPresenterTest {

    private MockWebServer server;
    private final Screen screen = new Screen();
    private CategoriesPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListCategoriesActivity.class);
        // Built in setUp, so each test starts with a presenter that has sent nothing yet. The
        // request only leaves on refresh.
        intent.putExtra(StringDecoder.decode(-9120342544348754576L), true);
        presenter = new CategoriesPresenter(screen, intent);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void refreshAsksTheServerForTheTicketSummary() throws Exception {
        presenter.refresh();

        // Exactly one showLoading per refresh, already counted when refresh returns.
        assertEquals(1, screen.loadingShown);
        RecordedRequest request = LoopbackUser.await(server, "/api/ticket/ticket_summary");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        // -1 is the number this refresh sends.
        assertEquals(-1, body.getInt("number"));
    }

    @Test
    public void categoriesAllHiddenShowTheEmptyState() {
        ProfileResponse loaded = new Gson().fromJson(
                "{\"types\":[{\"id_ticket_category\":31,\"hide\":1},{\"id_ticket_category\":32,\"hide\":2}]}",
                ProfileResponse.class);

        // Fed a parsed response directly, so no server round trip is involved.
        presenter.onTicketsLoaded(loaded);

        assertTrue(screen.empty);
        assertEquals(0, screen.grid.getChildCount());
    }

    /** ListCategoriesActivity's side of the presenter. */
    private static class Screen implements ListCategoriesView {
        /**
         * A real GridLayout, so the views the presenter adds can be counted.
         */
        final GridLayout grid = new GridLayout(RuntimeEnvironment.getApplication());
        int loadingShown;
        boolean empty;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException ex) { }
        @Override public void openTickets(TypeTicket typeTicket) { }
        @Override public GridLayout getGrid() { return grid; }
        @Override public void addCategoryView(LinearLayout view) { grid.addView(view); }
        @Override public void showCategories() { }
        @Override public void showEmpty() { empty = true; }
        @Override public void showLoading(String message) { loadingShown++; }
    }
}
