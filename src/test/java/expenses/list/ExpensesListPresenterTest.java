package expenses.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import adapters.MyExpensesAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import expense.ExpenseFilter;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Expense lists: the list presenter of MyExpensesActivity (built in its onCreate, then
 * restoreState and load) asks the user's server for the expenses of the chosen tab and,
 * with nothing cached, shows the empty view. The screen is reached from the expense categories
 * (openRecordSection), which writes the tab under another decoded key than restoreState reads, so
 * there the presenter never loads; the tab is given here under the key the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpensesListPresenterTest {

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
    public void chosenTabAsksTheServerForItsExpenses() throws Exception {
        Screen screen = new Screen();
        ExpensesListPresenter presenter = new ExpensesListPresenter(screen);
        Bundle state = new Bundle();
        // The tab goes under the key restoreState reads; the value 2 must come back as "tab":2 in
        // the body.
        state.putInt(StringDecoder.decode(-9119793772082377360L), 2);
        presenter.restoreState(state);

        presenter.load();

        // The list is set up before the request and, with nothing cached, the empty view is shown.
        assertTrue(screen.cleared);
        assertTrue(screen.empty);
        RecordedRequest request = LoopbackUser.await(server, "/api/expenses/list_expenses");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        assertEquals(2, body.getInt("tab"));
    }

    @Test
    public void withoutATabNothingIsAsked() throws Exception {
        Screen screen = new Screen();
        ExpensesListPresenter presenter = new ExpensesListPresenter(screen);
        presenter.restoreState(new Bundle());

        presenter.load();

        // Without a tab, load does nothing: the list is not set up and no request is sent.
        assertEquals(false, screen.cleared);
        // The count is from this test's own server, so 0 means this load sent nothing.
        assertEquals(0, server.getRequestCount());
    }

    /** MyExpensesActivity's side of the presenter. */
    private static class Screen implements ExpensesScreen {
        boolean cleared;
        boolean empty;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void showLoading(String message) { }
        @Override public void finishLoading() { }
        @Override public void errorService(HappyException exc) { }
        @Override public void setAdapter(MyExpensesAdapter adapter) { }
        @Override public void showExpenseDetail(String id) { }
        @Override public void openAddExpense() { }
        @Override public void setupAddButton() { }
        @Override public void setupSwipeRefresh() { }
        @Override public void showFilter(ExpenseFilter filter) { }
        @Override public void hideEmptyView() { }
        /**
         * setupList is the call that marks the list as cleared.
         */
        @Override public void setupList() { cleared = true; }
        /**
         * showEmptyView marks the empty view as shown.
         */
        @Override public void showEmptyView() { empty = true; }
        @Override public void showMessage(String message) { }
    }
}
