/*
 * Drives the expenses list screen, turning each ResponseExpensesList into adapter rows or the
 * empty view. The constructor creates an ExpensesListRepository and attaches itself, so network
 * results come back through showExpenses, finishLoading and errorService. load shows the cached
 * list returned by loadList at once and gets the fresh list later through showExpenses; reload and
 * filter changes rely only on that callback. restoreState belongs before load, since it sets the
 * tab and query that load uses.
 */
package expenses.list;

import expense.ExpenseFilter;

import app.util.LanguageManager;

import android.os.Bundle;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import model.ListItem;
import adapters.MyExpensesAdapter;

public class ExpensesListPresenter implements ExpensesListPresenterContract {

    /**
     * Defaults to 0; -1 comes only from restoreState when no tab was saved, and it makes load do
     * nothing. getCategoryName needs 0 to 2, the indexes of tabNames.
     */
    private int selectedTab;
    /**
     * Created on the first update that is not the empty case, then refreshed with setData.
     */
    private MyExpensesAdapter adapter;

    private ArrayList expenses = new ArrayList();
    private String query = StringDecoder.decode(-9119793475729633936L);
    private ExpenseFilter filter = null;

    private String[] tabNames = {
            LanguageManager.translate(StringDecoder.decode(-9119793480024601232L)),
            LanguageManager.translate(StringDecoder.decode(-9119793565923947152L)),
            LanguageManager.translate(StringDecoder.decode(-9119793647528325776L))
    };

    private final ExpensesScreen view;
    private final ExpensesListSource repository;

    public ExpensesListPresenter(ExpensesScreen expensesFragment) {
        this.view = expensesFragment;
        repository = new ExpensesListRepository(expensesFragment.getContext());
        repository.attachView(this);
    }

    /**
     * Clearing the filter resets it both here and in the adapter before reloading, so the next
     * fetch runs without it.
     */
    MyExpensesAdapter.AdapterListener adapterListener = new MyExpensesAdapter.AdapterListener() {
        @Override
        public void onFilterCleared() {
            filter = null;
            adapter.setFilter(filter);
            reload();
        }

        @Override
        public void onFilterClick(ExpenseFilter filter) {
            view.showFilter(filter);
        }

        @Override
        public void onExpenseClick(Expense expense) {
            openExpense(expense);
        }
    };

    private void openExpense(Expense expense) {
        view.showExpenseDetail(expense.getId());
    }

    private void updateList() {
        // With a filter set, zero expenses still show the list with its leading row instead of the
        // empty view.
        if (expenses.isEmpty() && filter == null) {
            view.showEmptyView();
        } else {
            ArrayList<ListItem> list = buildItems();
            if (adapter == null) {
                adapter = new MyExpensesAdapter(list, adapterListener);
                view.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }
            view.hideEmptyView();
        }
    }

    private ArrayList buildItems() {
        // Example: three expenses give four rows, a type 1 row with no expense followed by three
        // type 2 rows in list order.
        ArrayList<ListItem> result = new ArrayList();

        // leading item without an expense
        result.add(new ListItem(1, null));

        // add expenses
        for (Object o : expenses) {
            result.add(new ListItem(2, (Expense) o));
        }

        return result;
    }

    @Override
    public void load() {
        if (selectedTab != -1) {
            view.setupList();
            view.setupAddButton();
            view.setupSwipeRefresh();

            // Cached data arrives here synchronously; the network reply later calls showExpenses,
            // which rebuilds the list again.
            ResponseExpensesList response = repository.loadList(selectedTab, query, filter);
            expenses = response.getExpenses();
            updateList();
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key gives -1, which blocks loading in load.
            selectedTab = savedInstanceState.getInt(StringDecoder.decode(-9119793772082377360L), -1);

            // query keeps its initial value unless the bundle holds the query key.
            if (savedInstanceState.containsKey(StringDecoder.decode(-9119793793557213840L)))
                query = savedInstanceState.getString(StringDecoder.decode(-9119793806442115728L));
        }
    }

    @Override
    public void reload() {
        // The cached list returned here is discarded; the screen updates only when the repository
        // reaches showExpenses.
        repository.loadList(selectedTab, query, filter);
    }

    @Override
    public void setFilter(ExpenseFilter filter) {
        this.filter = filter;
        this.adapter.setFilter(filter);
        this.reload();
    }

    @Override
    public void errorService(HappyException exc) {
        view.errorService(exc);
    }

    @Override
    public void openAddExpense() {
        view.openAddExpense();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTitle() {
        // Tab 0 gets one translated title; any other value, including -1, gets the other.
        return selectedTab == 0 ?
                LanguageManager.translate(StringDecoder.decode(-9119793819327017616L)) :
                LanguageManager.translate(StringDecoder.decode(-9119793918111265424L));
    }

    @Override
    public String getCategoryName() {
        return tabNames[selectedTab];
    }

    @Override
    public void showExpenses(ResponseExpensesList response) {
        this.expenses = response.getExpenses();
        this.updateList();
    }

    @Override
    public boolean isFirstTab() {
        return selectedTab == 0;
    }
}
