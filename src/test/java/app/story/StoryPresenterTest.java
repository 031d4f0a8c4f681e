package app.story;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import static org.junit.Assert.assertTrue;

import app.request.StoryRequest;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Creating a story, one level below its screen. AddEventActivity can't be created: its layout holds
 * an AddPhotoView, which inflates through getSystemService(StringDecoder.decode(..))
 * (customviews/story/AddPhotoView.java:138) and gets null; StoryCreatePresenter needs that view
 * too. So the story is built as StoryCreatePresenter.createStory builds it and handed to the
 * publisher it uses, which shows its progress and sends it to the company server's add_event.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPresenterTest {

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
    public void aNewStoryIsSentToTheServer() throws Exception {
        FormStandIn form = new FormStandIn();
        // The presenter is built with the application context and used only through the
        // StoryPublisher interface.
        StoryPublisher publisher = new StoryPresenter(RuntimeEnvironment.getApplication());
        publisher.attachView(form);

        StoryRequest story = new StoryRequest("Summer party", "2026-07-01 18:00", "2026-07-01 22:00",
                "On the roof", null, null, new ArrayList(), new ArrayList(), null, false, false, false, "12");
        // The first argument is decoded at runtime, the same way the app decodes it.
        publisher.sendStory(StringDecoder.decode(-9119933633397404304L), story, false, new ArrayList<>(), 0);

        // One progress message is shown when sending starts.
        assertEquals(1, form.loadingMessages.size());
        RecordedRequest request = LoopbackUser.await(server, "/api/event/add_event");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"sessionId\":\"s1\""));
        assertTrue(body, body.contains("Summer party"));
        assertTrue(body, body.contains("\"isEdit\":false"));
    }

    @Test
    public void aStoryTheServerRefusesEndsTheLoadingWithTheError() throws Exception {
        // A separate server that answers the first request with 500.
        MockWebServer refusing = new MockWebServer();
        refusing.enqueue(new MockResponse().setResponseCode(500));
        // Port 0 lets the system pick a free loopback port.
        refusing.start(InetAddress.getLoopbackAddress(), 0);
        try {
            // The user now points at the refusing server, so the server from setUp gets no
            // request.
            LoopbackUser.store(RuntimeEnvironment.getApplication(), refusing.url("/").toString());
            FormStandIn form = new FormStandIn();
            StoryPublisher publisher = new StoryPresenter(RuntimeEnvironment.getApplication());
            publisher.attachView(form);

            StoryRequest story = new StoryRequest("Summer party", "2026-07-01 18:00", "2026-07-01 22:00",
                    "On the roof", null, null, new ArrayList(), new ArrayList(), null, false, false, false, "12");
            publisher.sendStory(StringDecoder.decode(-9119933633397404304L), story, false, new ArrayList<>(), 0);

            // The reply arrives off the main thread, so the main looper is idled repeatedly for up
            // to 5 seconds until the error callback has run.
            long end = System.currentTimeMillis() + 5000;
            while (form.errors.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The failure reports one error, ends the loading once and never completes the story.
            assertEquals(1, form.errors.size());
            assertEquals(1, form.finished);
            assertEquals(0, form.completed);
        } finally {
            // Shut down in finally so the server stops even when an assertion fails; the one from
            // setUp still closes in tearDown.
            refusing.shutdown();
        }
    }

    /** The story form as the publisher sees it; records the progress, errors and results. */
    private static final class FormStandIn implements StoryCallback {
        final List<String> loadingMessages = new ArrayList<>();
        final List<HappyException> errors = new ArrayList<>();
        int finished;
        int completed;

        @Override public void finishLoading() { finished++; }
        @Override public void errorService(HappyException exception) { errors.add(exception); }
        @Override public void startLoading(String message, boolean isVideo) { loadingMessages.add(message); }
        @Override public void onStoryCompleted() { completed++; }
    }
}
