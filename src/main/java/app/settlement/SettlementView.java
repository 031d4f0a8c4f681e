package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks a settlement screen gets for loading, showing and errors.
 */
public interface SettlementView {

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
