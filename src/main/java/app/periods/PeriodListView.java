package app.periods;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * View contract used by the periods presenter for loading state, results and empty state.
 */
public interface PeriodListView {

    void startLoading(String message, boolean loadingContent);

    void finishLoading();

    void errorService(HappyException e);

    void showPeriods(ResponseUserPeriod data);

    void showContent();

    void showEmpty();

    void hideEmpty();

    void restoreState(Bundle savedInstanceState);

    /**
     * Returns the list the view currently holds. The presenter works on that same reference.
     */
    ArrayList getPeriods();

    void refreshList();

    void clearList();

    void showMessage(String message);
}
