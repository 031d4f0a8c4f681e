package ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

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
 * Documents, download. The document screen (a DocumentActivityView) is in no part of the tree, so
 * its model is driven the way DocumentPresenter.openDocument drives it: the document's address is
 * fetched from the user's server, with the loading shown first.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDownloadTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // start also installs a logged-in user whose base URL is this server.
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down releases the calls left unanswered.
        server.shutdown();
    }

    @Test
    public void documentIsFetchedFromItsAddress() throws Exception {
        Presenter presenter = new Presenter();
        DocumentModel model = new DocumentModelImpl(RuntimeEnvironment.getApplication());
        model.setView(presenter);

        // A full URL on the loopback server, so the request reaches it whatever the user's base
        // URL.
        model.download(server.url("/files/docs/handbook.pdf").toString());

        // Checked before any request is awaited, so showLoading must run on this thread before
        // download returns.
        assertTrue(presenter.loading);
        // A query string after the path still matches.
        RecordedRequest request = LoopbackUser.await(server, "/files/docs/handbook.pdf");
        assertEquals("GET", request.getMethod());
    }

    /** The presenter as the model sees it. */
    private static final class Presenter implements DocumentPresenterContract {
        boolean loading;

        @Override public void onFileReady(Uri fileUri) { }
        @Override public void openDocument() { }
        @Override public void restoreState(Bundle savedInstanceState) { }
        @Override public void showLoading() { loading = true; }
        @Override public void deleteTempFile() { }
        @Override public void errorService(HappyException ex) { }
        @Override public void finishLoading() { }
        @Override public String getTitle() { return null; }
    }
}
