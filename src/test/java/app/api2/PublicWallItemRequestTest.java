/*
 * Checks that a request for one public-wall item reports a HappyException through the callback's
 * failure method in two cases: the loopback server answers with status 500, or the server has been
 * shut down. Each test starts a MockWebServer and hands its root URL to LoopbackUser. It then
 * calls fetchItem, which polls a shared list until the callback has answered or five seconds have
 * passed, and checks that exactly one result came back and that it is the exception.
 */
package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * One item of the public wall, asked for at the company server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicWallItemRequestTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 makes the system pick a free port; the real address is read back through
        // server.url.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // The stored URL is the mock's root, so the request code addresses this server.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anItemTheServerRefusesReportsTheError() throws Exception {
        // A single queued 500 answer is all the server has; the item request consumes it.
        server.enqueue(new MockResponse().setResponseCode(500));

        List<Object> results = fetchItem();

        // One entry means the callback answered exactly once, and with the failure rather than
        // with a response string.
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof HappyException);
    }

    @Test
    public void anItemWhoseServerIsDownReportsTheError() throws Exception {
        // Stopping the server before the call makes the connection itself fail, so the error comes
        // from the network path rather than from an HTTP status.
        server.shutdown();

        List<Object> results = fetchItem();

        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof HappyException);
    }

    /** Asks for item 3 and waits up to five seconds for the callback's answer. */
    private static List<Object> fetchItem() throws InterruptedException {
        // A copy-on-write list lets the callback add from another thread while this thread reads
        // it in the polling loop.
        List<Object> results = new CopyOnWriteArrayList<>();
        PublicWallItemRequest.fetchPublicWallItem("{\"id\":\"3\"}", null,
                new PublicWallItemRequest.PublicWallItemCallback() {
                    @Override
                    public void publicWallItemSuccess(String response, Activity activity) {
                        results.add(response);
                    }

                    @Override
                    public void failureCall(HappyException exception) {
                        results.add(exception);
                    }
                });
        // Once the deadline passes, an empty list is returned and the size assertion fails instead
        // of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return results;
    }
}
