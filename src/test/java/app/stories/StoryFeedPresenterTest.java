package app.stories;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.autoplay.AutoplayStatus;
import app.feed.adapter.FeedAdapter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * The stories feed, one level below its fragment: each feed request asks for the feed from the
 * top, so a reply with more stories shows those stories once.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryFeedPresenterTest {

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
    public void aLargerPageShowsEachStoryOnce() {
        ScreenStandIn screen = new ScreenStandIn();
        // An empty bundle: the presenter gets no arguments.
        StoryFeedPresenter presenter = new StoryFeedPresenter(screen, new Bundle());

        Story first = new Story("Welcome");
        Story second = new Story("Team lunch");
        // The second reply repeats the first two story objects and adds one, as a feed read again
        // from the top would.
        presenter.showItems(new ArrayList(Arrays.asList(first, second)));
        // The stories are replaced, not appended: 3 stories plus the header make 4, not 2 + 3 + 1.
        presenter.showItems(new ArrayList(Arrays.asList(first, second, new Story("Holidays"))));

        // Three stories and the list's trailing header.
        assertEquals(4, screen.shown.size());
    }

    /** The feed screen as the presenter sees it; records the items last shown. */
    private static final class ScreenStandIn implements FeedScreen {
        /**
         * A real activity, handed out as both the context and the activity.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        /**
         * Replaced on every showMediaObjects call, so only the last list shown is checked.
         */
        ArrayList shown = new ArrayList();

        @Override public void openSurvey(Story story) { }
        /**
         * Null is enough here; no fragment is needed on this path.
         */
        @Override public Fragment asFragment() { return null; }
        @Override public void openSearch(String query, String option) { }
        @Override public void showMediaMenu(View view, ArrayList mediaObjects) { }
        @Override public void showShareDialog(View view, String title, String text, String image, String message, boolean permission) { }
        @Override public void setAdapter(FeedAdapter adapter) { }
        @Override public void showConfirmDialog() { }
        @Override public void showMediaObjects(ArrayList items) { shown = items; }
        @Override public void errorService(HappyException he) { }
        @Override public void showEmptyState(boolean showEmpty) { }
        @Override public void showInfoDialog(String title, String message) { }
        @Override public void openWall(CompanyArea area) { }
        @Override public void confirmDeleteDocument(Document document) { }
        @Override public void updateAutoplay(AutoplayStatus autoplayEnabled) { }
        @Override public void showOptionsDialog(DialogInterface.OnClickListener onClickListener) { }
        @Override public void showMessage(String message) { }
        @Override public Context getContext() { return activity; }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
    }
}
