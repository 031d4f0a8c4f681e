package com.valtevel.woworker.ui.wall.process.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.ResultHolder;
import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expense.ExpenseFilter;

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

import valvovel.ProcessAdapter;
import valvovel.WallPresenterImpl;
import valvovel.WallView;

/**
 * Processes: a notification route of type 27 opens the process detail, which shows its list of
 * actions and asks the user's server for the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessDetailActivityTest {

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
    public void routeOpensTheDetailAndRequestsTheProcess() throws Exception {
        // The second value is the route type, and type 27 must resolve to ProcessDetailActivity.
        Intent intent = new IntentRouter().createIntent(new IntentParams("42", "27", null, null, null),
                RuntimeEnvironment.getApplication());
        assertEquals(ProcessDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ProcessDetailActivity.class, intent).setup().get();
        // Runs the posted work so the views and the first request are in place.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(screen.findViewById(R.id.recycler_view) instanceof RecyclerView);

        RecordedRequest request = LoopbackUser.await(server, "/api/process/process_detail");
        assertEquals("s1", new JSONObject(request.getBody().readUtf8()).getString("sessionId"));
    }

    /**
     * The process list one level below its screen (its layout's EmptyView asks for its inflater
     * under a hidden service name): resumed for the first time once the session has gone, its
     * repository has no login and so no processes, and nothing is asked of the server.
     */
    @Test
    public void processListFirstResumeWithoutASessionAsksNothing() throws Exception {
        // Cleared before the presenter is built, so its repository finds no login.
        ResponseLogin.clearInstance();
        WallPresenterImpl presenter = new WallPresenterImpl(new ProcessListStandIn());
        presenter.initialize();
        // This first onResume after initialize is the case under test.
        presenter.onResume();

        // getRequestCount counts every request since the server started, so zero means nothing
        // went out at all.
        assertEquals(0, server.getRequestCount());
    }

    /** The process list as its presenter sees it. */
    private static final class ProcessListStandIn implements WallView {
        @Override public void setAdapter(ProcessAdapter adapter) { }
        @Override public void showFilter(ExpenseFilter filter, ResultHolder filterData) { }
        @Override public void showEmpty() { }
        @Override public void showList() { }
        @Override public void setupList() { }
        @Override public void showDeleteDialog(Process data) { }
        @Override public void bindLabels() { }
        @Override public void errorService(HappyException exception) { }
        @Override public void openDetail(Process process) { }
        @Override public void showSelectedTab(int index) { }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
    }
}
