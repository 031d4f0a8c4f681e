/*
 * Declares calls for startup and state restore, showing a settlement and its detail, ending
 * loading, flagging a changed result, messages, reload and service errors reported as
 * HappyException.
 */
package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the settlement detail screen and its model ask of SettlementDetailPresenter.
 */
public interface SettlementDetailPresenterContract {

    void changeStatus(String title, String message);

    void restoreState(Bundle savedInstanceState);

    void start();

    void showSettlement(ResponseSettlementItem responseSomething);

    void finishLoading();

    void setChangedResult();

    void showMessage(String message);

    void reload();

    void showSettlementDetail(ResponseSettlementItem responseSomething);

    void errorService(HappyException happyException);
}
