package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.search.results.FieldSectionView;
import app.search.results.SortDialog;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
import ui.feed.ItemAdapter;

/**
 * General search, one level below its screen: GeneralSearchActivity can't be created, since every
 * caller writes its extras under other decode ids than SearchPresenter.restoreState reads, which
 * leaves the query null for SearchPresenter.loadHashtagSearch (areaId.equals). A hashtag searched
 * from the search box (the screen's IME search action: search mode off, then selectHashtag) is
 * sent to the company server's wall search, in the user's default area.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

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
    public void aHashtagFromTheSearchBoxIsSearchedAtTheServer() throws Exception {
        ScreenStandIn screen = new ScreenStandIn();
        SearchPresenter presenter = new SearchPresenter(screen);

        // Search mode is turned off first, as the IME search action does, before the hashtag is
        // selected.
        presenter.setSearchEnabled(false);
        presenter.selectHashtag("holidays");

        RecordedRequest request = LoopbackUser.await(server, "/api/wall_search");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"sessionId\":\"s1\""));
        assertTrue(body, body.contains("\"query\":\"holidays\""));
        assertTrue(body, body.contains("\"scope\":1"));
        // Exactly one progress message is shown while the search runs.
        assertEquals(1, screen.messages.size());
    }

    @Test
    public void anEmptySearchBoxSendsNothing() throws Exception {
        ScreenStandIn screen = new ScreenStandIn();
        SearchPresenter presenter = new SearchPresenter(screen);

        presenter.setSearchEnabled(false);
        // An empty hashtag sends no request and shows no message.
        presenter.selectHashtag("");
        assertTrue(screen.messages.isEmpty());

        presenter.selectHashtag("team");
        RecordedRequest request = LoopbackUser.await(server, "/api/wall_search");
        assertTrue(request.getBody().readUtf8().contains("\"query\":\"team\""));
        // Only the "team" search reached the server, which shows the empty one sent nothing.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void resultsArrivingWithoutARestoredQueryAreShown() throws Exception {
        ScreenStandIn screen = new ScreenStandIn();
        // These results are given an activity as their context instead of the application.
        screen.context = Robolectric.buildActivity(Activity.class).setup().get();
        SearchPresenter presenter = new SearchPresenter(screen);

        ResponseSearch response = new ResponseSearch();
        response.getPosts().add(new Story("Team lunch"));
        // The second reply is empty, yet it still counts as results ready, making two in total.
        presenter.onSearchLoaded(response);
        presenter.onSearchLoaded(new ResponseSearch());

        assertEquals(2, screen.resultsReady);
    }

    @Test
    public void aRecordWithoutAnImageDoesNotKeepTheRowsEarlierImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        HashMap<Integer, List<Record>> fields = new HashMap<>();
        fields.put(0, Arrays.asList(
                gson.fromJson("{\"id\":\"1\",\"title\":\"Holidays\",\"image\":\"holidays.png\"}", Record.class),
                gson.fromJson("{\"id\":\"2\",\"title\":\"Shifts\"}", Record.class)));
        // One section titled by a decoded name, whose records are the two entries under key 0.
        FieldSectionView results = new FieldSectionView(activity,
                Arrays.asList(StringDecoder.decode(-9120015491179098768L)), fields);
        RecyclerView.Adapter adapter = results.getAdapter();

        // One row holder shows the first record, then is recycled for the second.
        ItemAdapter.ItemViewHolder row = (ItemAdapter.ItemViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        // The first record has an image, so the image is shown.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.image.getVisibility());
        adapter.onBindViewHolder(row, 2);

        assertEquals("Shifts", row.title.getText().toString());
        // After the holder is rebound to a record without an image, the image is hidden again
        // rather than left visible from the earlier bind.
        assertEquals(View.GONE, row.image.getVisibility());
    }

    /** The search screen as the presenter sees it; records the progress messages shown. */
    private static final class ScreenStandIn implements SearchScreenView {
        final List<String> messages = new ArrayList<>();
        /**
         * Defaults to the application; a test sets an activity where it needs one.
         */
        Context context = RuntimeEnvironment.getApplication();
        int resultsReady;

        @Override public void setResultsAdapter(FieldSectionView adapter) { }
        @Override public void showSortDialog(SortDialog dialog) { }
        @Override public void hideProgress() { }
        @Override public void setIcon(int icon) { }
        @Override public void setSearchVisible(boolean visible) { }
        @Override public void setQuery(String query) { }
        @Override public void showSearching() { }
        @Override public void onResultsReady() { resultsReady++; }
        @Override public void showPosts() { }
        @Override public void showHistory() { }
        @Override public void showSubtitle(String message) { }
        @Override public void errorService(HappyException errorCode) { }
        /**
         * Only messages are recorded; the other callbacks are ignored.
         */
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public Context getContext() { return context; }
        @Override public Activity getActivity() { return null; }
    }
}
