package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * The chat connection's history fetcher, built as ChatConnection builds it (user id, session id):
 * one batch is in flight at a time, ids enqueued meanwhile wait and go out once as the next batch.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBatcherTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String nextMessageId() throws Exception {
        // Polls for up to 5 s, idling the main looper between 50 ms waits, so any send that waits
        // on queued looper work still gets out.
        long end = System.currentTimeMillis() + 5000;
        RecordedRequest request = null;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("/api/chat/advanced_chat_history", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("conversationId"));
        // Every request asks for 50 messages and carries one id in lastMessageId, so one id means
        // one request.
        assertEquals(50, body.getInt("number2"));
        return body.getString("lastMessageId");
    }

    @Test
    public void idsEnqueuedDuringASendGoOutOnceInTheNextBatch() throws Exception {
        ChatBatcher batcher = new ChatBatcher(RuntimeEnvironment.getApplication(), LoopbackUser.USER_ID, "s1");
        batcher.enqueue(new ArrayList<>(Collections.singletonList("m1")));
        batcher.enqueue(new ArrayList<>(Collections.singletonList("m2")));
        // m2 is enqueued twice. Three requests in total show that it is sent only once.
        batcher.enqueue(new ArrayList<>(Arrays.asList("m2", "m3")));

        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            sent.add(nextMessageId());
        }
        // Sorted because the order in which the later batch sends its ids is not fixed.
        Collections.sort(sent);
        assertEquals(Arrays.asList("m1", "m2", "m3"), sent);
        // After a last idle, 500 ms with no request shows that nothing more is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
