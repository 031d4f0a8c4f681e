/*
 * Checks the wall feed adapter, the wall host screen, the post form, the wall presenter's comment
 * and mark requests, and comment threading on a wall item. Network tests point the stored login at
 * a loopback MockWebServer and read the requests it records. Each shuts its own server down in a
 * finally block, since the class has no setUp or tearDown. Screens are built with Robolectric, and
 * the main looper is idled so posted work runs before the checks.
 */
package com.valtevel.woworker.ui.wall.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.FeedAdapter;
import app.navigation.IntentParams;
import app.navigation.WallIntentFactory;
import app.wall2.StoryListView;
import app.wall2.WallPresenter;
import app.wall2.WallViewPresenter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.ListItem;

import strings.StringDecoder;
import testing.LoopbackUser;
import testing.ViewRecorder;

/**
 * The wall's host screen, opened through the app's wall link factory: its toolbar is the action
 * bar and the area container is in place. The feed itself (app.wall2.WallFragment) can't be
 * created: its layout holds an EmptyView, which inflates through
 * getSystemService(StringDecoder.decode(..)) and gets null (EmptyView.java:61). A post is
 * written the way the wall's category button opens the post form (app.wall.WallFragment
 * openAddStory) and sent to the company server; a story's comments are asked for through the
 * feed's presenter as the feed's like and share choices ask for them.
 */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    @Test
    public void clearingAFeedWithoutAMoodRemovesNoRow() {
        // A plain set-up Activity is enough to give the adapter a context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList items = new ArrayList<>(Collections.singletonList(new ListItem(1, new Story())));
        FeedAdapter adapter = new FeedAdapter(activity, null, items, (view, type, value) -> { }, null);
        int[] removed = new int[1];
        // Sums the item counts of every removal notice, so any row removeMood drops shows as a
        // nonzero total.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });

        adapter.removeMood();

        // With only a story row present, removeMood must keep that single row and send no removal
        // notice.
        assertEquals(1, adapter.getItemCount());
        assertEquals(0, removed[0]);
    }

    @Test
    public void opensTheWallHost() {
        // No server is started here; the login only needs a base URL for the host to be built
        // with.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        Intent intent = new WallIntentFactory().createIntent(RuntimeEnvironment.getApplication(),
                new IntentParams("area-1", "wall", null, null, null));
        // setup() takes the activity through creation and resume, so the toolbar and action bar
        // are in place by the time they are checked.
        WallActivity screen = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.container));
        assertNotNull(screen.findViewById(R.id.toolbar));
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void aPostWrittenFromTheWallReachesTheServer() throws Exception {
        MockWebServer server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        try {
            // Category and area are parsed from JSON through Gson, and the area's id, 12, is what
            // the request body is later checked for.
            Category category = new Gson().fromJson("{\"id\":\"5\",\"name\":\"News\",\"type\":1}", Category.class);
            CompanyArea area = new Gson().fromJson("{\"id\":\"12\",\"name\":\"Team\"}", CompanyArea.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStoryActivity.class);
            intent.putExtra(StringDecoder.decode(-9119830257829556880L), category.getName());
            intent.putExtra(StringDecoder.decode(-9119830283599360656L), category);
            intent.putExtra(StringDecoder.decode(-9119830322254066320L), area);
            AddStoryActivity form = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) form.findViewById(R.id.message_input)).setText("Coffee at ten");
            // Clicking send with the message set runs the form's submit, and the idle that follows
            // runs what the click posted before the request is awaited.
            form.findViewById(R.id.send_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            RecordedRequest request = LoopbackUser.await(server, "/api/add_item");
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("\"sessionId\":\"s1\""));
            // mGroupId carries the area's id, 12, and each assertion passes the body as its
            // message so a failure shows what was sent.
            assertTrue(body, body.contains("\"mGroupId\":\"12\""));
            assertTrue(body, body.contains("Coffee at ten"));
        } finally {
            // Shut down in finally, so a failed assertion does not leave the server running.
            server.shutdown();
        }
    }

    @Test
    public void aStorysCommentsAreAskedForAtTheServer() throws Exception {
        MockWebServer server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        try {
            // The wall's like and share choices (WallFragment.onFirstLikeOption) call loadStoryComments.
            WallActivity host = Robolectric.buildActivity(WallActivity.class).get();
            // ViewRecorder.of supplies the StoryListView the presenter talks to, over a host
            // activity that is only constructed, not set up.
            new WallViewPresenter(new ViewRecorder().of(StoryListView.class, host, Collections.emptyMap()))
                    .loadStoryComments(31, 2, 1);

            // idStory is sent as the string "31" even though loadStoryComments is given the number
            // 31.
            String body = LoopbackUser.await(server, "/api/chat/reset_comments").getBody().readUtf8();
            assertTrue(body, body.contains("\"idStory\":\"31\""));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aStoryTheServerMarkedIsNotShownAsNoConnection() throws Exception {
        // Unlike LoopbackUser.start, this server keeps the default queue and answers its first
        // request with 200 and an empty JSON object, so the mark gets a reply.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));
        // Port 0 lets the system pick a free port, which the URL read after start then holds.
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString());
            WallActivity host = Robolectric.buildActivity(WallActivity.class).get();
            ViewRecorder feed = new ViewRecorder();
            WallViewPresenter wall = new WallViewPresenter(feed.of(StoryListView.class, host, Collections.emptyMap()));
            // The feed's own presenter, which sends the mark and hears its answer.
            Field field = WallViewPresenter.class.getDeclaredField("presenter");
            // setAccessible lets the test read the field whatever its access modifier.
            field.setAccessible(true);
            Story story = new Gson().fromJson("{\"id\":\"31\"}", Story.class);

            ((WallPresenter) field.get(wall)).markStory(story, true);

            // Returns once the mark reaches the server, while the reply may still be on its way
            // back.
            LoopbackUser.await(server, "/api/post_like");
            // settle waits for the call to end and runs its callback on the main looper, so any
            // view call the reply causes is recorded before the check.
            LoopbackUser.settle();
            // After the empty 200 reply, setupFab must not be among the recorded calls, and the
            // recorded list is the failure message.
            assertFalse(feed.calls.toString(), feed.calls.contains("setupFab"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void anEditedCommentKeepsTheCommentsThroughARebuild() {
        // A post's comments as the server gives them; one is edited in place
        // (WallStoryPresenter.addComment), then the list is threaded again, as
        // ResponseWallItem.rebuild does when the post is redrawn with rebuild set.
        Gson gson = new Gson();
        // Two top-level comments, ids 1 and 2, with no reply structure between them.
        ResponseWallItem item = gson.fromJson("{\"comments\":["
                + "{\"comment_id\":\"1\",\"comment\":\"First\"},"
                + "{\"comment_id\":\"2\",\"comment\":\"Second\"}]}", ResponseWallItem.class);
        // The first threading builds the list the edit is then applied to.
        item.rebuildThreads();
        // Replaces the text of comment 2, matched by its id.
        item.updateComment(gson.fromJson("{\"comment_id\":\"2\",\"comment\":\"Second, edited\"}", Comment.class), true);

        item.rebuildThreads();

        // Threading again must keep exactly two comments, with the edited text still at index 1.
        assertEquals(2, item.getCommentCount(true));
        assertEquals("Second, edited", item.getComment(true, 1).getComment());
    }
}
