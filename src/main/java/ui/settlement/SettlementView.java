/*
 * Adds to BaseView the calls a settlement screen must answer: loading and progress messages, list
 * and save-button setup, settlement detail, expenses through an ExpenseAdapter, and service
 * errors.
 */
package ui.settlement;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.expense.ExpenseAdapter;
import app.view.BaseView;

/**
 * Settlement screen contract.
 */
public interface SettlementView extends BaseView {
    void showLoading();

    void setupList();

    void showSettlementDetail(Settlement settlement);

    void showExpenseResult(ExpenseAdapter adapter);

    void errorService(HappyException e);

    void setupSaveButton();

    void showProgressMessage(String message);
}
