package app.daycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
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
 * Day counter: the counter list of an area's category (DaysCounterFragment: restoreState from its
 * arguments, then load) asks the user's server for the counters of that area and category,
 * and with nothing cached shows the empty state. No screen opens the fragment (newInstance has no
 * caller), and newInstance writes its arguments under other decoded keys than restoreState reads;
 * so the fragment's side is played here, with the arguments under the keys the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DaysCounterPresenterTest {

    private MockWebServer server;
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        // The loopback server stands in for the user's server.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void categoryOfAnAreaAsksForItsCounters() throws Exception {
        DaysCounterPresenter presenter = new DaysCounterPresenter(screen);
        Bundle arguments = new Bundle();
        // The category goes under the key restoreState reads for it, with only its id set.
        arguments.putSerializable(StringDecoder.decode(-9119910891545571984L),
                new Gson().fromJson("{\"id\":\"5\"}", Category.class));
        // The area goes under the area key, with only its id set.
        arguments.putSerializable(StringDecoder.decode(-9119910930200277648L),
                new Gson().fromJson("{\"id\":\"12\"}", CompanyArea.class));
        presenter.restoreState(arguments);

        presenter.load();

        assertTrue(screen.listSetUp);
        // Nothing is cached, so the list is reported empty.
        assertEquals(Boolean.TRUE, screen.empty);
        RecordedRequest request = LoopbackUser.await(server, "/api/list_counter");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The session id of the loopback user.
        assertEquals("s1", body.getString("sessionId"));
        // Both ids are sent as strings.
        assertEquals("12", body.getString("idArea"));
        assertEquals("5", body.getString("idCategory"));
    }

    @Test
    public void withoutAreaAndCategoryNothingIsAsked() throws Exception {
        DaysCounterPresenter presenter = new DaysCounterPresenter(screen);
        // An empty bundle gives neither area nor category.
        presenter.restoreState(new Bundle());

        presenter.load();

        assertTrue(screen.listSetUp);
        // Null means setEmptyState was never called.
        assertEquals(null, screen.empty);
        assertEquals(0, server.getRequestCount());
    }

    /** DaysCounterFragment's side of the presenter. */
    private static class Screen implements DaysCounterView {
        /**
         * A Boolean, so "never set" (null) differs from false.
         */
        boolean listSetUp;
        Boolean empty;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * The presenter gets no activity here.
         */
        @Override public Activity getActivity() { return null; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void startLoading() { }
        @Override public void errorService(HappyException error) { }
        @Override public void setEmptyState(boolean isEmpty) { empty = isEmpty; }
        @Override public void setupList() { listSetUp = true; }
        @Override public void setAdapter(DaysCounterAdapter counter) { }
        @Override public void showMessage(String message) { }
    }
}
