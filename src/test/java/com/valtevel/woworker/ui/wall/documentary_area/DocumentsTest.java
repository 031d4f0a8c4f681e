package com.valtevel.woworker.ui.wall.documentary_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import strings.StringDecoder;
import ui.documents.DocumentsPresenter;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * Documents: a folder of a documentary area opens its list (the area's category and the folder's
 * external id), which asks the user's server for the folder's documents; a document of the
 * favourites opens its detail, which asks the server for that document.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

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
    public void folderOpensItsListAndRequestsItsDocuments() throws Exception {
        // The category id "5" is expected back as categoryId in the request body.
        Category category = new Category();
        category.setId("5");
        category.setName("Handbooks");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentaryAreaActivity.class);
        // The extra names must be the same keys DocumentaryAreaActivity reads, or the request
        // loses its category and external id.
        intent.putExtra(StringDecoder.decode(-9119839865671398032L), category);
        intent.putExtra(StringDecoder.decode(-9119839960160678544L), "folder-9");

        Activity screen = Robolectric.buildActivity(DocumentaryAreaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.documents_list) instanceof RecyclerView);

        JSONObject body = takeRequest("/api/document/advanced_documents");
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("5", body.getString("categoryId"));
        assertEquals("folder-9", body.getString("externalId"));
    }

    @Test
    public void favouriteDocumentOpensItsDetailAndRequestsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailDocumentActivity.class);
        // The detail screen's extras use plain names: identifier becomes documentId and
        // category_identifier becomes categoryId.
        intent.putExtra("identifier", "77");
        intent.putExtra("category_identifier", "5");

        Activity screen = Robolectric.buildActivity(DetailDocumentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.findViewById(R.id.document_container));

        JSONObject body = takeRequest("/api/document/document_item");
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("77", body.getString("documentId"));
        assertEquals("5", body.getString("categoryId"));
    }

    @Test
    public void longPressOnAFolderDoesNotOpenIt() throws Exception {
        Category category = new Category();
        category.setId("5");
        category.setName("Handbooks");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentaryAreaActivity.class);
        // Only the category is given here, with no external id.
        intent.putExtra(StringDecoder.decode(-9119839865671398032L), category);
        DocumentaryAreaActivity screen = Robolectric.buildActivity(DocumentaryAreaActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.documents_list);
        // The screen's own handling of the answer stops at the cache, whose asset name is a hidden
        // string, so a presenter on its list is given the area's answer directly.
        DocumentsPresenter presenter = new DocumentsPresenter(screen, ResponseLogin.getInstance(screen),
                category, null, list, screen);
        // A single folder row, so child 0 of the list is that folder.
        presenter.onDocumentaryAreaLoaded(new Gson().fromJson("{\"documents\":[{\"id\":\"31\","
                + "\"name\":\"Policies\",\"folder\":true,\"external_id\":\"folder-3\",\"user_id\":\"8\"}]}",
                ResponseDocumentaryArea.class));
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        // Both events share one down time. The up comes after the long-press timeout plus 200 ms,
        // for example 500 + 200 = 700 ms, so the gesture is a long press and not a tap.
        long down = SystemClock.uptimeMillis();
        // The point (5, 5) lies inside the row's top-left corner.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        long up = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // No started activity means the long press did not open the folder.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private JSONObject takeRequest(String path) throws Exception {
        RecordedRequest request = LoopbackUser.await(server, path);
        return new JSONObject(request.getBody().readUtf8());
    }
}
