package com.valtevel.woworker.ui.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.MultimediaAdapter;
import app.multimedia.view.MediaViewerFragment;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;

import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import gallery.BucketAdapter;
import gallery.MediaPagerAdapter;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import multimedia.MultimediaListener;
import multimedia.MultimediaPresenter;
import multimedia.MultimediaScreen;
import multimedia.NavigationIntents;
import multimedia.MultimediaRepository;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import strings.StringDecoder;

import testing.LoopbackUser;
import testing.MemoryKeyStore;
import testing.ViewRecorder;

/**
 * Multimedia, the gallery list. MultimediaActivity can't be opened the way the app opens it: the
 * settings screen and the area profile put the general-list flag and the area under other decode
 * ids than MultimediaPresenter.readIntent reads, so it gets no area and area.getId() throws. The
 * list is asked the way the presenter asks its repository: a folder's first page of 51 (three
 * grid columns), with the loading message shown first. The grid the presenter then builds (date
 * headers between the items) opens the viewer on the tapped item, counted without the headers.
 * The picker's gallery (opened as AttachPicker opens it) pages through MediaPagerAdapter, whose
 * first page lists the device's albums in a grid; the picker reads its page counts under other
 * decode ids than AttachPicker writes them, so its pager has no page and the first one is
 * hosted by hand. Then the rules under them: the grid's last row asks for the next page until
 * the last one is in, a failed page reaches the presenter, and an item opens the screen of what it
 * belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {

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
    public void folderAsksForItsFirstPage() throws Exception {
        Listener listener = new Listener();
        MultimediaRepository repository = new MultimediaRepository(RuntimeEnvironment.getApplication());
        repository.setListener(listener);

        repository.loadMultimedia(false, "f3", 0, 51, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listener.loading);
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/multimedia_sent").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("f3", body.getString("folderId"));
        assertEquals(0, body.getInt("page"));
        assertEquals(51, body.getInt("pageSize"));
        assertFalse(body.getBoolean("refresh"));
    }

    @Test
    public void tappedItemOpensTheViewerAtItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        Multimedia first = gson.fromJson("{\"url\":\"https://files.example/a.jpg\",\"date\":\"2030-05-01\"}", Multimedia.class);
        Multimedia second = gson.fromJson("{\"url\":\"https://files.example/b.jpg\",\"date\":\"2030-05-02\"}", Multimedia.class);
        Multimedia header = new Multimedia();
        header.setHeader(true);
        header.setDate("2030-05-02");
        // As MultimediaPresenter.showMultimedia builds it: rows with headers, and the page's items.
        MultimediaAdapter adapter = new MultimediaAdapter(activity,
                new ArrayList<>(Arrays.asList(first, header, second)),
                new ArrayList<>(Arrays.asList(first, second)), 0, 1, view -> { });

        assertEquals(2, adapter.getItemViewType(2));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 2);
        adapter.onBindViewHolder(row, 2);
        row.itemView.findViewById(R.id.image).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageGalleryActivity.class.getName(), viewer.getComponent().getClassName());
        MemoryKeyStore.install();
        FullScreenImageGalleryActivity screen = Robolectric.buildActivity(FullScreenImageGalleryActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager2 pager = (ViewPager2) root.getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof MediaViewerFragment);
    }

    @Test
    public void pickerGalleryListsTheAlbums() {
        MemoryKeyStore.install();
        // AttachPicker.setPagerState: position, max, can open gallery, video gallery.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPickerActivity.class);
        intent.putExtra(StringDecoder.decode(-9120127984962515600L), 0);
        intent.putExtra(StringDecoder.decode(-9120128032207155856L), 5);
        intent.putExtra(StringDecoder.decode(-9120128079451796112L), true);
        intent.putExtra(StringDecoder.decode(-9120128130991403664L), false);
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, intent).setup().get();

        ViewPager pager = picker.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() instanceof MediaPagerAdapter);
        Fragment albums = ((MediaPagerAdapter) pager.getAdapter()).getItem(0);
        picker.getSupportFragmentManager().beginTransaction().add(android.R.id.content, albums).commitNow();

        GridView grid = albums.getView().findViewById(R.id.bucket_grid);
        assertTrue(grid.getAdapter() instanceof BucketAdapter);
    }

    @Test
    public void lastRowLoadsTheNextPageUntilTheLastIsInAndAgainAfterAReload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Multimedia item = new Gson().fromJson("{\"url\":\"https://files.example/a.jpg\"}", Multimedia.class);
        int[] asked = new int[1];
        MultimediaAdapter adapter = new MultimediaAdapter(activity, new ArrayList<>(Arrays.asList(item)),
                new ArrayList<>(Arrays.asList(item)), 0, 3, view -> asked[0]++);

        RecyclerView.ViewHolder more = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(more, 1);
        more.itemView.performClick();
        assertEquals(1, asked[0]);

        // Page 2 of 3 is the last.
        adapter.updateItems(new ArrayList<>(), new ArrayList<>(), 2, 3, false);
        adapter.onBindViewHolder(more, 1);
        more.itemView.performClick();
        assertEquals(1, asked[0]);

        // A reload from the first page, again of three, loads more again.
        adapter.updateItems(new ArrayList<>(Arrays.asList(item)), new ArrayList<>(Arrays.asList(item)), 0, 3, true);
        adapter.onBindViewHolder(more, 1);
        more.itemView.performClick();
        assertEquals(2, asked[0]);
    }

    @Test
    public void failedPageReachesThePresenter() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        Listener listener = new Listener();
        MultimediaRepository repository = new MultimediaRepository(RuntimeEnvironment.getApplication());
        repository.setListener(listener);

        repository.loadMultimedia(true, "f3", 1, 51, true);

        long end = System.currentTimeMillis() + 5000;
        while (!listener.finished && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(listener.error != null);
        assertTrue(listener.finished);
        // A page asked while the cached one shows has no loading message.
        assertFalse(listener.loading);
    }

    @Test
    public void emptyPageWithMorePagesAsksForTheNextOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The general list, under the flag MultimediaPresenter.readIntent reads.
        Intent intent = new Intent().putExtra(StringDecoder.decode(-9119980379821453968L), true);
        MultimediaPresenter presenter = new MultimediaPresenter(
                new ViewRecorder().of(MultimediaScreen.class, host, Collections.emptyMap()), intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new JSONObject(LoopbackUser.await(server, "/api/multimedia_sent").getBody().readUtf8()).getInt("page"));

        // Page 0 comes back empty, of three.
        presenter.onMultimediaLoaded(new Gson().fromJson(
                "{\"page\":0,\"total_pages\":3,\"multimedia_content\":[]}", ResponseMultimedia.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, new JSONObject(LoopbackUser.await(server, "/api/multimedia_sent").getBody().readUtf8()).getInt("page"));
    }

    @Test
    public void galleryOpenedWithoutAMessageShowsItsPages() {
        MemoryKeyStore.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageGalleryActivity.class);
        intent.putExtra("KEY_IMAGES", new ArrayList<>(Arrays.asList(
                new MultimediaFile("https://files.example/a.jpg", "a", true))));
        intent.putExtra("KEY_POSITION", 0);

        FullScreenImageGalleryActivity screen = Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, ((ViewPager2) root.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void itemsOpenWhatTheyBelongTo() {
        NavigationIntents intents = new NavigationIntents(RuntimeEnvironment.getApplication());

        assertEquals(DetailPostActivity.class.getName(), intents.getIntentFor("1").getComponent().getClassName());
        assertEquals(SurveyActivity.class.getName(), intents.getIntentFor("2").getComponent().getClassName());
        assertEquals(WallActivity.class.getName(), intents.getIntentFor("4").getComponent().getClassName());
        // No type and an unknown one go to the post.
        assertEquals(DetailPostActivity.class.getName(), intents.getIntentFor("").getComponent().getClassName());
        assertEquals(DetailPostActivity.class.getName(), intents.getIntentFor("7").getComponent().getClassName());
    }

    private static final class Listener implements MultimediaListener {
        boolean loading;
        boolean finished;
        HappyException error;

        @Override public void onEmpty() { }
        @Override public void onMultimediaLoaded(ResponseMultimedia multimedia) { }
        @Override public void errorService(HappyException exception) { error = exception; }
        @Override public void finishLoading() { finished = true; }
        @Override public void startLoading(String message, boolean canBlock) { loading = true; }
    }
}
