package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks a settlement screen gets for loading, showing and errors.
 */
public interface SettlementView {

    void showInfoDialog(String title, String message);

    void restoreState(Bundle savedInstanceState);

    void showProgress();

    void showSettlement(ResponseSettlementItem responseSomething);

    void finishLoading();

    void hideDialog();

    void showMessage(String message);

    void showEmpty();

    void showSettlementDetail(ResponseSettlementItem responseSomething);

    void errorService(HappyException happyException);
}
