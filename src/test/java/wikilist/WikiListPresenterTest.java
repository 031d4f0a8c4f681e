package wikilist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheDatabase;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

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

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Wiki, the records of a category. WikiListFragment can't be had: external_content_fragment holds
 * an EmptyView, which inflates through getSystemService(StringDecoder.decode(..)) and throws, and
 * WikiActivity writes the category under another decode id than the presenter reads. So the list
 * is driven through its presenter, as the fragment does, with the pages the repository hands over,
 * and the user's server on loopback sees the page requests.
 */
@RunWith(RobolectricTestRunner.class)
public class WikiListPresenterTest {

    private MockWebServer server;
    private Activity activity;
    private RecyclerView list;
    private WikiListPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        // A set-up activity hosts the list, so the adapter's rows can be inflated and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // ListStandIn is an inner class, so its getActivity and setAdapter reach this test's
        // activity and list.
        presenter = new WikiListPresenter(new ListStandIn());
        Category category = new Category();
        category.setId("5");
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-9119901747560198800L), category);
        // The category is handed over as the fragment would hand it, before any load is started.
        presenter.restoreArguments(arguments);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pagingGoesOnAfterAPullToRefresh() throws Exception {
        // refresh is the reload under test, and presenter::refresh fits Runnable as a call with no
        // arguments.
        pagingStartsOverAfter(presenter::refresh);
    }

    @Test
    public void pagingGoesOnAfterTheScreenResumes() throws Exception {
        pagingStartsOverAfter(presenter::loadInitial);
    }

    @Test
    public void theChosenAreaIsAskedForWhenTheLoginNamesNoCompany() throws Exception {
        // This login replaces LoopbackUser's, keeping session s1 and the server's URL but giving a
        // company with no id.
        ResponseLogin.restoreFrom(CacheDatabase.getInstance(activity), new Gson().fromJson("{\"id\":\"7\","
                + "\"session_id\":\"s1\",\"base_url\":\"" + server.url("/") + "\",\"company\":{}}", ResponseLogin.class));
        Category category = new Category();
        category.setId("5");
        CompanyArea area = new CompanyArea();
        area.setId("42");
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-9119901747560198800L), category);
        // The area goes in beside the category, and its id, 42, is what the request must carry.
        arguments.putSerializable(StringDecoder.decode(-9119901786214904464L), area);
        presenter.restoreArguments(arguments);

        // refresh alone starts the request, so no page or scroll setup is needed.
        presenter.refresh();

        // With no company id in the login, the chosen area's id is sent as companyId.
        assertEquals("42", takeRequest().getString("companyId"));
    }

    @Test
    public void aLaterPageWithFewerThanTwentyRecordsIsListed() {
        // The adapter starts with records 0 to 19, and its listener does nothing because only the
        // rows are checked.
        WikiAdapter adapter = new WikiAdapter(activity, page(0, 20).getRecords(), new WikiAdapter.ItemListener() {
            @Override
            public void onRecordClicked(View view, Record record) {
            }

            @Override
            public void onLoadMore(View view) {
            }
        });
        list.setAdapter(adapter);
        // Lays the first page out, so the later update applies to a list already showing rows.
        layout();

        // Records 20 to 24 are handed over as page 1: five records, fewer than a full page of 20.
        adapter.setRecords(page(20, 5).getRecords(), 1);
        layout();

        // The 100000-pixel height lets every row be laid out, so the child count equals the row
        // count: the five records plus one other row.
        assertEquals(6, list.getChildCount());
        // Child 4 is the fifth row, which holds the last record, id 24.
        WikiAdapter.RecordHolder last = (WikiAdapter.RecordHolder) list.getChildViewHolder(list.getChildAt(4));
        assertEquals("Record 24", last.titleView.getText().toString());
    }

    /** Two pages are listed, then a reload asks for page 0 again and paging goes on from it. */
    private void pagingStartsOverAfter(Runnable reload) throws Exception {
        // Starts from page 0, the same way both reload tests begin.
        presenter.loadInitial();
        assertPagingStartsOver();
        // Hands over records 20 to 39 as page 1, so paging has moved past page 0 before the
        // reload.
        presenter.onPageLoaded(page(20, 20), 1);
        presenter.finishLoading();

        // After the reload, the next request must again be for page 0, and the scroll that follows
        // must ask for page 1, not page 2.
        reload.run();
        assertPagingStartsOver();
    }

    /** Page 0 is asked for and listed, and a scroll to its end asks for page 1, as the fragment drives them. */
    private void assertPagingStartsOver() throws Exception {
        assertEquals(0, takeRequest().getInt("page"));
        presenter.onPageLoaded(page(0, 20), 0);
        presenter.finishLoading();
        // Follows the fragment's order: page handed over, loading finished, then the scroll report
        // that leads to the page 1 request.
        presenter.onScrolled(5, 21, 16);
        assertEquals(1, takeRequest().getInt("page"));
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        // Width 400 and height 100000, both exact, so the list lays out every row at once rather
        // than only those in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100000);
    }

    private static ResponseIndexWiki page(int first, int count) {
        StringBuilder records = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            // Puts a comma before every record but the first; page(20, 5) gives ids 20 to 24,
            // titled Record 20 to Record 24.
            records.append(i == first ? "" : ",").append("{\"id\":\"").append(i)
                    .append("\",\"title\":\"Record ").append(i).append("\"}");
        }
        return new Gson().fromJson("{\"records\":[" + records + "]}", ResponseIndexWiki.class);
    }

    private JSONObject takeRequest() throws Exception {
        // Only wiki_index requests count here; requests to other paths are skipped while waiting.
        RecordedRequest request = LoopbackUser.await(server, "/api/wiki_index");
        return new JSONObject(request.getBody().readUtf8());
    }

    private final class ListStandIn implements WikiListView {
        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void showLoading(String message) {
        }

        @Override
        public void finishLoading() {
        }

        @Override
        public void errorService(HappyException exception) {
        }

        /**
         * Puts the presenter's adapter on the test's list, while the other view callbacks do
         * nothing.
         */
        @Override
        public void setAdapter(WikiAdapter adapter) {
            list.setAdapter(adapter);
        }

        @Override
        public void setupList() {
        }

        @Override
        public void openRecordDetail(Record record) {
        }

        @Override
        public void showProgress(String message) {
        }
    }
}
