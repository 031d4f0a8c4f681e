package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.components.ProgressController;

import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.lang.reflect.Field;
import java.util.ArrayList;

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
 * Tickets, vacation comparison: the coworkers screen (CoworkersFragment.openCompareVacations) opens
 * the comparison with its colour, area and search text and no ticket, so it compares by period:
 * the header is set for period mode and the active calendars are asked of the user's server.
 * CompareVacationsActivity itself can't be created: activity_compare_vacations holds an EmptyView,
 * which inflates through getSystemService(StringDecoder.decode(..)) and gets no inflater; so the
 * screen's side is played here, the presenter built as onCreate builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ComparePresenterTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void coworkersOpenTheComparisonByPeriod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-9119922827259687568L), 0xFF3366CC);
        intent.putExtra(StringDecoder.decode(-9119922853029491344L), "12");
        intent.putExtra(StringDecoder.decode(-9119922887389229712L), "Sales");
        intent.putExtra(StringDecoder.decode(-9119922930338902672L), "");
        Screen screen = new Screen();

        new ComparePresenter(screen, intent);

        assertNotNull(screen.color);
        assertEquals(Integer.valueOf(2), screen.headerType);
        RecordedRequest request = LoopbackUser.await(server, "/api/get_active_calendars");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }

    /**
     * A one-day range, start and end on the same day: each day pattern here decodes to its id
     * text, so that text is the day written in it. The compared user's row holds that day.
     */
    @Test
    public void aOneDayRangeGivesEachComparedUserThatDay() throws Exception {
        ResponseComparative response = new ResponseComparative();
        response.getComparatives().add(new Comparative());
        Screen screen = new Screen();
        screen.list = new RecyclerView(RuntimeEnvironment.getApplication());

        new ComparativeRenderer(screen, response, 0xFF3366CC, 2).load(
                StringDecoder.decode(-9120042648257311376L), StringDecoder.decode(-9120042695501951632L));

        Field items = screen.list.getAdapter().getClass().getDeclaredField("items");
        items.setAccessible(true);
        ComparativeItem row = (ComparativeItem) ((ArrayList) items.get(screen.list.getAdapter())).get(0);
        assertEquals(1, row.getComparativeDays().size());
    }

    /** CompareVacationsActivity's side of the presenter. */
    private static class Screen implements CompareView {
        Integer color;
        Integer headerType;
        RecyclerView list;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void setHeaderText(String s, int type) { headerType = type; }
        @Override public void setLegends(ArrayList legends) { }
        @Override public void showComparativeList() { }
        @Override public void showSpinners() { }
        @Override public RecyclerView getLegendList() { return list; }
        @Override public LinearLayout getLegendContainer() { return null; }
        @Override public void showEmpty() { }
        @Override public Spinner getMonthSpinner() { return null; }
        @Override public Spinner getYearSpinner() { return null; }
        @Override public void setColor(int color) { this.color = color; }
        @Override public void refreshMenu() { }
        @Override public ProgressController getProgressController() { return null; }
        @Override public void errorService(HappyException exception) { }
        @Override public void showMessage(String message) { }
        @Override public void setRefreshing(boolean refreshing) { }
    }
}
