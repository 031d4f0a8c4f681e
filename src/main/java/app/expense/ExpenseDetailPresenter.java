/*
 * Mediates between an ExpenseDetailView and an ExpenseModel that it creates and registers itself
 * with, so request results return through the contract methods. restoreState must supply an id
 * before loadExpense does anything. Each loaded or updated expense becomes timeline rows, pushed
 * to a single TimelineAdapter built on first use. Adapter button callbacks ask the view for
 * confirmation and then send updates or creations to the model.
 */
package app.expense;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.ui.timeline.TimelineAdapter;

import model.ListItem;

/**
 * Acts as the model's ExpenseDetailPresenterContract and drives ExpenseDetailView. expense stays
 * null until data is loaded.
 */
public class ExpenseDetailPresenter implements ExpenseDetailPresenterContract {

    private final ExpenseDetailView view;

    private final ExpenseDataSource model;

    private Expense expense;

    private TimelineAdapter adapter;

    private String expenseId;

    /**
     * The presenter registers with the model before any load, so callbacks from the first request
     * already reach it.
     */
    public ExpenseDetailPresenter(ExpenseDetailView view) {
        this.view = view;
        model = new ExpenseModel(view.getContext());
        model.setView(this);
    }

    TimelineAdapter.ActionListener listener = new TimelineAdapter.ActionListener() {
        @Override
        public void onThirdButton() {
            view.openExpense(expense);
        }

        @Override
        public void onSecondButton(String id) {
            view.showConfirmDialog(
                    LanguageManager.translate(StringDecoder.decode(-9120347767028986512L)),
                    (dialog, which) -> onRemoveNoteConfirmed(id, dialog, which));
        }

        @Override
        public void onFourthButton(String id) {
            view.showConfirmDialog(
                    LanguageManager.translate(StringDecoder.decode(-9120347556575589008L)),
                    (dialog, which) -> onUpdateNoteConfirmed(id, dialog, which));
        }

        @Override
        public void onFirstButton(String id) {
            view.showConfirmDialog(
                    LanguageManager.translate(StringDecoder.decode(-9120347672539706000L)),
                    (dialog, which) -> onEditNoteConfirmed(id, dialog, which));
        }

        @Override
        public void onToggleStart(String id) {
            view.showConfirmDialog(
                    LanguageManager.translate(StringDecoder.decode(-9120347470676243088L)),
                    (dialog, which) -> onSubmitConfirmed(id, dialog, which));
        }

        @Override
        public void onToggleEnd(String id) {
            // The switch is shown only to a settlement manager whose expense has a settlement in
            // status 2. A null settlement stops the check before getStatus is called.
            boolean isVisible = expense.isSettlementManager() && expense.getSettlement() != null &&
                    expense.getSettlement().getStatus() == 2;

            view.showCommentDialog(isVisible);
        }

        // The dialog arguments are ignored. Only the row id is forwarded, and it becomes the value
        // passed to updateStatus.
        private void onUpdateNoteConfirmed(String id, DialogInterface dialog, int which) {
            updateStatus(id);
        }

        private void onEditNoteConfirmed(String id, DialogInterface dialog, int which) {
            updateStatus(id);
        }

        private void onRemoveNoteConfirmed(String id, DialogInterface dialog, int which) {
            updateStatus(id);
        }

        private void onSubmitConfirmed(String id, DialogInterface dialog, int which) {
            submitItem(id);
        }
    };

    private void submitItem(String status) {
        // Needs a loaded expense. The caller's value fills the second argument and a fixed decoded
        // string fills the third.
        this.model.createExpense(expense.getId(), status, StringDecoder.decode(-9120346989639905936L));
    }

    private boolean isOwner(UserChat user, ResponseLogin loginHelper) {
        // Either argument being null yields false. Otherwise the result is true only when the two
        // ids are equal.
        if (user != null && loginHelper != null) return loginHelper.getId().equals(user.getId());

        return false;
    }

    /**
     * Refreshes the menu even when expense is null.
     */
    private void populateList() {
        this.view.refreshMenu();

        if (this.expense != null) {
            ArrayList items = buildItems();

            // The adapter is created and handed to the view only once. Later loads call setData on
            // the same adapter.
            if (this.adapter == null) {
                this.adapter = new TimelineAdapter(items, this.listener);
                this.view.setAdapter(this.adapter);
            } else {
                this.adapter.setData(items);
            }
        }
    }

    private ArrayList buildItems() {
        ArrayList items = new ArrayList<>();
        // Rows of types 1 and 2 both wrap the whole expense, followed by one type-3 row per change
        // log. Two change logs therefore give four rows.
        items.add(new ListItem(1, this.expense));
        items.add(new ListItem(2, this.expense));

        for (ChangeLog changeLog : this.expense.getChangeLogs()) {
            items.add(new ListItem(3, changeLog));
        }

        return items;
    }

    private void updateStatus(String status) {
        // Needs a loaded expense. Its id is sent together with the given value as the new state.
        this.model.updateStatus(this.expense.getId(), status);
    }

    /**
     * Obtener detalle del item mediante id.
     */
    public void loadExpense() {
        // Cargar información para pantalla de detalle
        if (!TextUtils.isEmpty(this.expenseId)) {
            // The list is set up before the synchronous cache read. When the cache holds no
            // expense, only the menu is refreshed until onItemUpdated delivers the fetched data.
            this.view.setupList();
            this.expense = this.model.loadExpenseItem(expenseId)
                                     .getExpense();

            populateList();
        }
    }

    @Override
    public void showProgressMessage(String message) {
        this.view.showProgressMessage(message);
    }

    /** Lee el id del reembolso del Bundle recibido. */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null Bundle leaves expenseId unset, which keeps loadExpense from doing anything.
            this.expenseId = savedInstanceState.getString(StringDecoder.decode(-9120346959575134864L));
        }
    }

    public void fetchExpense() {
        // Triggers the cache read and network fetch but discards the immediate cached result. Only
        // the later callback updates the screen.
        this.model.loadExpenseItem(expenseId);
    }

    /**
     * False until an expense is loaded. After that, true only for an expense with no settlement
     * whose user matches the logged-in user.
     */
    public boolean isEditable() {
        boolean editable = false;

        if (this.expense != null) {
            // Verificar si el ítem está cerrado
            editable = this.expense.getSettlement() == null;

            // Verificar propietario del ítem
            editable = editable &&
                    isOwner(this.expense.getUser(), this.model.getUserData());
        }

        return editable;
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void deleteExpense() {
        this.model.deleteExpense(expense.getId());
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showExpenseItem(ResponseExpenseItem expenseItem) {
        // Unlike onItemUpdated, this callback also marks the screen result as changed before
        // replacing the expense.
        this.view.setChangedResult();
        this.expense = expenseItem.getExpense();
        populateList();
    }

    @Override
    public void onSuccess() {
        this.view.setChangedResult();
        this.view.onActionComplete();
    }

    @Override
    public void changeStatus(String status, boolean shouldRedirect) {
        // Chooses one of two decoded values by shouldRedirect. The caller's status string goes as
        // the third argument.
        String newStatus = StringDecoder.decode(-9120346972460036752L);

        if (shouldRedirect) {
            newStatus = StringDecoder.decode(-9120346981049971344L);
        }

        this.model.createExpense(expense.getId(), newStatus, status);
    }

    @Override
    public void onItemUpdated(ResponseExpenseItem expenseItem) {
        this.expense = expenseItem.getExpense();
        populateList();
    }
}
