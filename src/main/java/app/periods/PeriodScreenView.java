package app.periods;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen contract for the periods screen. It exposes its search field and refresh layout so the
 * presenter can wire them up directly.
 */
public interface PeriodScreenView extends BaseView {

    void setAdapter(UserPeriodAdapter adapter);

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void hideRefresh();

    ClearableEditText getSearchField();

    SwipeRefreshLayout getRefreshLayout();

    boolean isSearchVisible();

    /**
     * Writes the screen state into the given bundle so it can be restored later.
     */
    void saveState(Bundle bundle);

    void errorService(HappyException e);

    void showSearchText(String message);
}
