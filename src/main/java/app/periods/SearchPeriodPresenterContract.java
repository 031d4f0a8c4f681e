/*
 * Combines loading callbacks (start, finish, stop refreshing, error, show results) with list
 * actions such as reload, refresh, cache load, search and clearing the state filter; getPeriods
 * returns a raw ArrayList with no element type.
 */
package app.periods;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contract SearchPeriodPresenter fulfils for SearchPeriodActivity and for PeriodUserModel's callbacks.
 */
public interface SearchPeriodPresenterContract {

    void startLoading(String message, boolean loadingContent);

    void finishLoading();

    void errorService(HappyException e);

    void showPeriods(ResponseUserPeriod data);

    void stopRefreshing();

    void clearStateFilter();

    void reload();

    void restoreState(Bundle savedInstanceState);

    ArrayList getPeriods();

    void refreshList();

    void loadFromCache();

    void search(String text);
}
