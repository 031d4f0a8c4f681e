/*
 * Declares the calls between the add-settlement screen, its presenter and model: messages, start,
 * loading end, service errors, state restore, expense display, saving and showing a settlement. It
 * holds no behaviour, and implementers decide the order of calls.
 */
package ui.settlement;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the add-settlement screen and its model ask of SettlementAddPresenter.
 */
public interface SettlementAddPresenterContract {
    void showMessage(String message);
    void start();
    void finishLoading();
    void errorService(HappyException e);
    void restoreState(Bundle savedInstanceState);
    void showExpenses(ResponseExpensesList responseExpensesList, int pos);
    void save();
    void showSettlement(Settlement settlement);

}
