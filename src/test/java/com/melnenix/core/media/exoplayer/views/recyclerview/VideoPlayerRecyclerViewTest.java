package com.melnenix.core.media.exoplayer.views.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ServiceLocator;
import app.forms.model.FormsRequest;
import app.navigation.IntentParams;
import app.navigation.WallIntentFactory;
import app.remote.fetch.DetailFetcher;
import app.storage.InternalStorage;
import app.util.AsyncHelper;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import model.ListItem;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * The wall's video list with the visualizations experiment on, set up as WallFragment sets it
 * (the fragment itself can't be created: its layout's EmptyView asks for its inflater under a
 * hidden service name): a post it shows is reported to the company server, at once or, with a
 * visualizations counter configured, when the wall screen asks for the views kept.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerRecyclerViewTest {

    @Before
    public void setUp() {
        MemoryKeyStore.install();
    }

    @After
    public void tearDown() {
        // The login is cleared after each test, so the next test reads the stored user again.
        ResponseLogin.clearInstance();
    }

    @Test
    public void aPostShownIsReportedToTheServer() throws Exception {
        MockWebServer server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        // The server is shut down in finally, so a failed check doesn't leave it running.
        try {
            showPost();
            String body = LoopbackUser.await(server, "/api/wall_read").getBody().readUtf8();
            assertTrue(body, body.contains("\"sessionId\":\"s1\""));
            // The Story JSON has id "42" as a string, but the report sends it as the number 42,
            // with category_type 3.
            assertTrue(body, body.contains("{\"id\":42,\"category_type\":3}"));
        } finally {
            server.shutdown();
        }
    }

    /**
     * The splash stores the experiments under other hidden names than ServerExperiments reads, so
     * the experiment is put where it reads it.
     */
    @Test
    public void theWallScreenSendsTheViewsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = LoopbackUser.start(app);
        InternalStorage storage = new InternalStorage(app);
        String dir = StringDecoder.decode(-9120304714276811408L);
        String name = StringDecoder.decode(-9120304718571778704L);
        try {
            // With a counter of 5 the shown post is kept instead of sent. The 1 s wait with no
            // request proves nothing went out yet.
            saveCounter(5);
            showPost();
            assertNull("a view was sent before the counter", server.takeRequest(1, TimeUnit.SECONDS));
            // The experiment is written only after that check, so the view can go out only when
            // the wall screen starts.
            storage.writeFileBytes(("{\"" + app.getPackageName() + "\":{\"" + StringDecoder.decode(-9120304555363021456L)
                    + "\":{\"visualizations\":1}}}").getBytes(), dir, name);
            // Makes ServerExperiments read the file just written.
            ServerExperiments.resetInstance(app);
            // Starting WallActivity for area-1 is what asks for the views that were kept.
            Robolectric.buildActivity(WallActivity.class, new WallIntentFactory().createIntent(app,
                    new IntentParams("area-1", "wall", null, null, null))).setup();
            String body = LoopbackUser.await(server, "/api/wall_read").getBody().readUtf8();
            assertTrue(body, body.contains("{\"id\":42,\"category_type\":3}"));
        } finally {
            // Putting back counter 0, the file and the experiments means later tests start without
            // the experiment or a counter.
            saveCounter(0);
            new File(storage.getFilePath(dir, name)).delete();
            ServerExperiments.resetInstance(app);
            server.shutdown();
        }
    }

    /** A list emptied while shown is laid out again without its posts. */
    @Test
    public void anEmptiedListIsLaidOut() {
        ArrayList<ListItem> items = new ArrayList<>();
        VideoPlayerRecyclerView list = showPost(items);

        items.clear();
        // The adapter counts the caller's items list, so clearing it and notifying empties the
        // list. The idle runs the layout, which leaves 0 children.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    /** Stores the counter of the user's configuration, as the login does. */
    private static void saveCounter(int counter) {
        // The counter is written into the JSON, with the decoration object given as empty strings.
        FormsRequest config = new Gson().fromJson("{\"visualizationsCounter\":" + counter
                + ",\"decoration\":{\"menuApp\":\"\",\"backgroudApp\":\"\",\"splashApp\":\"\"}}", FormsRequest.class);
        // runSuspend runs the suspending fetch to completion from Java. The raw Continuation cast
        // passes the lambda's parameter through.
        AsyncHelper.runSuspend(c -> ServiceLocator.get(DetailFetcher.class).fetch(config, (Continuation) c));
    }

    /** The list showing one post, with the experiment on. */
    private static void showPost() {
        showPost(new ArrayList<>());
    }

    /** The list showing one post added to the given items, with the experiment on. */
    private static VideoPlayerRecyclerView showPost(ArrayList<ListItem> items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerRecyclerView list = new VideoPlayerRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        items.add(new ListItem(0, new Gson().fromJson("{\"id\":\"42\",\"category_type\":3}", Story.class)));
        // This same items list backs the adapter's getItemCount, so changes the caller makes later
        // reach the list.
        list.setMediaObjects(items);
        list.setMetricsExperiment(true);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows are a fixed 100 px tall, so the row for the post has a size when laid out.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        activity.setContentView(list);
        // Idling the main looper lets the layout, and anything the list posts, run before the
        // caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
