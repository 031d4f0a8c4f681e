/*
 * Keeps the state of the settlement add screen between the activity and its model: the settlement
 * being edited, the full expense list shown and the subset the user has checked. start creates an
 * empty settlement if none was restored, prepares the view and asks for all expenses with state 0.
 * When the settlement already has an id, a second fetch with state 2 returns its own expenses,
 * which are pre-checked and moved to the top. Each list update rebuilds the items and the summary
 * text that the adapter reads through the listener.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.DateUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import model.ListItem;

import ui.expense.ExpenseAdapter;
import ui.settlement.ExpensesCallback;
import ui.settlement.SettlementAddPresenterContract;
import ui.settlement.SettlementView;

class SettlementAddPresenter implements SettlementAddPresenterContract {

    public static final String DEFAULT_VALUE = StringDecoder.decode(-9119796288933212816L);

    private final SettlementView view;
    private final ExpensesCallback model;
    /**
     * All expenses in display order, the settlement's own expenses first and then the rest; filled
     * only by showExpenses.
     */
    private final ArrayList expenses = new ArrayList();
    private final ArrayList selectedExpenses = new ArrayList();
    private Settlement settlement;
    private ExpenseAdapter adapter;
    /**
     * Text returned by the listener's getSubtitle; rebuilt by buildSummary on each list update or
     * checkbox change.
     */
    private String summary = StringDecoder.decode(-9119795670457922192L);

    public SettlementAddPresenter(SettlementView view) {
        this.view = view;
        model = new SettlementAddModel(view.getContext());
        model.setView(this);
    }

    /**
     * Keeps the earlier of two dates, parsed with a decoded pattern; an empty current value or one
     * equal to a decoded sentinel is replaced by the candidate. For example, with dates d2 then
     * d1, where d1 is earlier, the result is d2 after the first call and d1 after the second.
     */
    private String pickStartDate(String current, String candidate) {
        if (TextUtils.isEmpty(current) || StringDecoder.decode(-9119796233098637968L).equals(current)) {
            return candidate;
        }
        boolean isBefore = DateUtils.isBefore(candidate, current, StringDecoder.decode(-9119796241688572560L));
        if (isBefore) return candidate;
        return current;
    }

    /**
     * Same rule as pickStartDate, but it keeps the later date.
     */
    private String pickEndDate(String current, String candidate) {
        if (TextUtils.isEmpty(current) || StringDecoder.decode(-9119796177264063120L).equals(current)) {
            return candidate;
        }
        boolean isAfter = DateUtils.isAfter(candidate, current, StringDecoder.decode(-9119796185853997712L));
        if (isAfter) return candidate;
        return current;
    }

    private void updateAdapter() {
        // The summary is rebuilt before the adapter is created or given new data, so the
        // listener's getSubtitle already returns the new text.
        ArrayList items = buildItems();
        buildSummary();
        if (adapter == null) {
            // The first call creates the adapter and hands it to the activity once; later calls
            // only swap its data.
            adapter = new ExpenseAdapter(items, listener);
            view.showExpenseResult(adapter);
        } else {
            adapter.setData(items);
        }
    }

    private void buildSummary() {
        String start = StringDecoder.decode(-9119795726292497040L);
        String end = StringDecoder.decode(-9119795734882431632L);
        HashMap currencies = new HashMap();
        // Sums totals per currency symbol and tracks the earliest and latest dates over the
        // checked expenses only. For example, checked expenses of 10.0 and 5.5 in one symbol and
        // 3.0 in another give two map entries, 15.5 and 3.0.
        for (Object o : selectedExpenses) {
            Expense expense = (Expense) o;
            start = pickStartDate(start, expense.getDate());
            end = pickEndDate(end, expense.getDate());
            String currency = expense.getCurrency().getSymbol();
            if (currencies.containsKey(currency)) {
                Double cumulative = (Double) currencies.get(currency);
                currencies.put(currency, (cumulative + expense.getTotalCurrency()));
            } else {
                currencies.put(currency, expense.getTotalCurrency());
            }
        }
        String formattedStart = !StringDecoder.decode(-9119795743472366224L).equals(start) ? DateUtils.formatDate(start, StringDecoder.decode(-9119795752062300816L), StringDecoder.decode(-9119795799306941072L)) : start;
        String formattedEnd = !StringDecoder.decode(-9119795846551581328L).equals(end) ? DateUtils.formatDate(end, StringDecoder.decode(-9119795855141515920L), StringDecoder.decode(-9119795902386156176L)) : end;
        StringBuilder builder = new StringBuilder();
        builder.append(LanguageManager.translate(StringDecoder.decode(-9119795949630796432L)));
        builder.append(StringDecoder.decode(-9119795992580469392L));
        builder.append(formattedStart);
        builder.append(StringDecoder.decode(-9119796005465371280L));
        builder.append(LanguageManager.translate(StringDecoder.decode(-9119796014055305872L)));
        builder.append(StringDecoder.decode(-9119796048415044240L));
        builder.append(formattedEnd);
        if (currencies.size() > 0) {
            // HashMap iteration order is unspecified, so the currency totals may appear in any
            // order.
            for (Object key : currencies.keySet()) {
                String currency = (String) key;
                builder.append(StringDecoder.decode(-9119796061299946128L));
                builder.append(LanguageManager.translate(StringDecoder.decode(-9119796069889880720L)));
                builder.append(StringDecoder.decode(-9119796099954651792L));
                builder.append(currencies.get(currency));
                builder.append(StringDecoder.decode(-9119796112839553680L));
                builder.append(currency);
            }
        } else {
            builder.append(StringDecoder.decode(-9119796121429488272L));
            builder.append(LanguageManager.translate(StringDecoder.decode(-9119796130019422864L)));
            builder.append(StringDecoder.decode(-9119796160084193936L));
        }
        summary = builder.toString();
    }

    private ArrayList buildItems() {
        ArrayList items = new ArrayList();
        // Item type 1 carries the settlement and type 2 carries nothing; each expense follows as
        // type 3, but only when a settlement is set.
        items.add(new ListItem(1, settlement));
        items.add(new ListItem(2, null));
        if (settlement != null) {
            for (Object o : expenses) {
                Expense expense = (Expense) o;
                items.add(new ListItem(3, expense));
            }
        }
        return items;
    }

    @Override
    public void start() {
        if (settlement == null) {
            settlement = new Settlement();
        }
        this.view.setupList();
        this.view.setupSaveButton();
        this.model.loadExpenses(0, StringDecoder.decode(-9119795721997529744L));
        updateAdapter();
    }

    @Override
    public void showMessage(String message) {
        view.showProgressMessage(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            settlement = (Settlement) extras.getSerializable(StringDecoder.decode(-9119795674752889488L));
        }
    }

    @Override
    public void showSettlement(Settlement settlement) {
        view.showSettlementDetail(settlement);
    }

    @Override
    public void showExpenses(ResponseExpensesList response, int state) {
        // State 0 is the first fetch of all expenses; any other state is the reply listing the
        // settlement's own expenses.
        if (state == 0) {
            expenses.addAll(response.getExpenses());
            // Relies on settlement not being null here; start guarantees this before the
            // first fetch.
            if (!TextUtils.isEmpty(settlement.getId())) {
                // A settlement with an id triggers the second fetch, and the adapter is refreshed
                // only when that reply arrives.
                this.model.loadExpenses(2, settlement.getId());
            } else {
                updateAdapter();
            }
        } else {
            for (Object o : response.getExpenses()) {
                Expense expense = (Expense) o;
                // Expenses already in the settlement start checked. Example: the first fetch gave
                // A, B, C and this reply gives B again; the old B is removed, leaving A, C, and
                // the prepend below yields B, A, C with B selected.
                expense.setCheck(true);
                // Expenses from the state-0 fetch may appear again here; those copies, separate
                // objects with the same id, are removed first.
                for (int i = expenses.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(((Expense) expenses.get(i)).getId(), expense.getId())) {
                        expenses.remove(i);
                    }
                }
            }
            selectedExpenses.addAll(response.getExpenses());
            expenses.addAll(0, response.getExpenses());
            updateAdapter();
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void save() {
        // Relies on start having set settlement; the id and name go to the model together with the
        // checked expenses.
        String name = settlement.getName();
        model.onExpensesSaved(settlement.getId(), name, selectedExpenses);
    }

    ExpenseAdapter.ExpenseListener listener = new ExpenseAdapter.ExpenseListener() {
        @Override
        public String getSubtitle() {
            return summary;
        }

        @Override
        public void onExpenseChecked(Expense expense) {
            if (expense.isCheck()) {
                selectedExpenses.add(expense);
            } else {
                selectedExpenses.remove(expense);
            }
            buildSummary();
        }
    };

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
