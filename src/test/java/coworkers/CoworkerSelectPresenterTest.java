package coworkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.coworker.CoworkersAdapter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import listeners.ChangeStatusListener;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * The coworker picker of posts, driven as its screen drives it (restoreState with the screen's
 * arguments, then start). No screen in the tree implements CoworkerListView, so the test
 * stands in for it: the picker titles itself, starts its search bar and asks the company server
 * for the coworkers that can be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CoworkerSelectPresenterTest {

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
    public void pickerLoadsTheCoworkersFromTheServer() throws Exception {
        PickerStandIn screen = new PickerStandIn();
        CoworkerSelectPresenter presenter = new CoworkerSelectPresenter(screen);

        // The same order as the screen: restoreState with its arguments, here empty, then start.
        presenter.restoreState(new Bundle());
        presenter.start();

        assertNotNull(screen.title);
        // swipeEnabled starts true, so this shows that start turned swiping off.
        assertFalse(screen.swipeEnabled);
        // The presenter itself listens to the search bar.
        assertSame(presenter, screen.searchListener);
        // Exactly one loading message: start shows loading once, for the one request.
        assertEquals(1, screen.loadingMessages.size());

        RecordedRequest request = LoopbackUser.await(server, "/api/event/available_users");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"session\":\"s1\""));
        // The first page asked for is 0.
        assertTrue(body, body.contains("\"page\":0"));
    }

    /** The picker screen as the presenter sees it; records what the presenter shows. */
    private static final class PickerStandIn implements CoworkerListView {
        /**
         * A real RecyclerView gives setAdapter something to attach the adapter to.
         */
        final RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        final List<String> loadingMessages = new ArrayList<>();
        String title;
        /**
         * Starts true so that a call to setSwipeEnabled(false) can be seen.
         */
        boolean swipeEnabled = true;
        ChangeStatusListener searchListener;

        @Override public void setEmptyVisible(boolean empty) { }
        @Override public void setAdapter(CoworkersAdapter adapter) { recycler.setAdapter(adapter); }
        @Override public TextViewCF getTextView() { return null; }
        /**
         * No coworker is preselected.
         */
        @Override public ArrayList getSelectedIds() { return new ArrayList(); }
        @Override public RecyclerView getRecyclerView() { return recycler; }
        @Override public void errorService(HappyException error) { }
        @Override public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
        @Override public void showNoResults() { }
        @Override public void startSearch(ChangeStatusListener listener, String string) { searchListener = listener; }
        @Override public void setTitle(String title) { this.title = title; }
        @Override public void showBlockedMessage(Coworker c) { }
        @Override public void addSelected(Coworker c) { }
        @Override public void showStory(Story story) { }
        @Override public void showSubtitle(String title) { }
        @Override public void hideLoading() { }
        @Override public void showLoading(String title) { loadingMessages.add(title); }
        @Override public void finishLoading() { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
    }
}
