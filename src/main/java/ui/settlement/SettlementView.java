package ui.settlement;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.expense.ExpenseAdapter;
import app.view.BaseView;

/**
 * Settlement screen contract. showLoading and hideLoading bracket each request.
 */
public interface SettlementView extends BaseView {
    void showLoading();

    void hideLoading();

    void showSettlementDetail(Settlement settlement);

    /**
     * The view receives a ready adapter rather than raw expense data.
     */
    void showExpenseResult(ExpenseAdapter adapter);

    void errorService(HappyException e);

    void showNoSettlement();

    void showProgressMessage(String message);
}
