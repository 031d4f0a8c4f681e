package com.valtevel.woworker.ui.profile.expenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.EditText;

import app.databinding.SettlementItemBinding;
import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.LoopbackUser;

import ui.expense.SettlementViewHolder;

/**
 * Expenses and settlements job: a settlement and the expense categories, each opened through the
 * app's route for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseScreensTest {

    private Context context;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LoopbackUser.start(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // These screens put their own toolbar in as action bar, which needs a theme without one;
        // the manifest gives them the app theme (with one), so the app's own no-action-bar theme is
        // set here until the manifest names it for them.
        controller.get().setTheme(R.style.AppTheme_Slide);
        T screen = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Takes the type first, while IntentParams takes the primary id first.
     */
    private Intent route(String type, String primary) {
        return new IntentRouter().createIntent(new IntentParams(primary, type, null, null, null), context);
    }

    @Test
    public void settlementRouteAsksTheServerForTheSettlement() throws Exception {
        // Route 30 with settlement id 44.
        SettlementDetailActivity screen = open(SettlementDetailActivity.class, route("30", "44"));

        assertNotNull(screen.findViewById(R.id.recycler_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/expenses/settlement");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    @Test
    public void categoriesRouteAsksTheServerForTheExpenses() throws Exception {
        // Route 31 needs no primary id.
        CategoriesListActivity screen = open(CategoriesListActivity.class, route("31", null));

        assertNotNull(screen.findViewById(R.id.recycler_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/expenses/resume");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    /**
     * Binds one row to first and then to second, as a recycled row is bound to a new item.
     */
    private SettlementViewHolder rebound(Settlement first, Settlement second) {
        // Inflated without a parent, as the holder would be before it joins a list.
        SettlementViewHolder holder = new SettlementViewHolder(SettlementItemBinding.inflate(LayoutInflater.from(context)));
        holder.bind(first, "");
        holder.bind(second, "");
        return holder;
    }

    @Test
    public void reboundSettlementRowWritesOnlyTheSettlementItShows() {
        Settlement first = new Settlement();
        first.setName("March");
        Settlement second = new Settlement();
        second.setName("April");
        SettlementViewHolder holder = rebound(first, second);

        ((EditText) holder.itemView.findViewById(R.id.name_input)).setText("May");

        // March stays: a listener left over from the first bind would have written "May" into it
        // too.
        assertEquals("March", first.getName());
        // The typed text is written back into the settlement the row shows.
        assertEquals("May", second.getName());
    }

    @Test
    public void reboundSettlementRowWithoutANameShowsNoOldName() {
        Settlement first = new Settlement();
        first.setName("March");
        Settlement second = new Settlement();
        second.setName("");
        SettlementViewHolder holder = rebound(first, second);

        // The field must not keep "March" from the first bind when the new name is empty.
        assertEquals("", ((EditText) holder.itemView.findViewById(R.id.name_input)).getText().toString());
        // Setting the empty text on bind writes nothing else back into the settlement.
        assertEquals("", second.getName());
    }
}
