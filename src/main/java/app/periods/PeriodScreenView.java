/*
 * Declares what the period search screen offers its presenter: switching between list and empty
 * view, toolbar and search setup, access to the search field and refresh layout, a filter-active
 * check, and error and progress display.
 */
package app.periods;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface PeriodScreenView extends BaseView {

    void setAdapter(UserPeriodAdapter adapter);

    void showList();

    void showEmptyView();

    void setupToolbar(String title);

    void setupSearch();

    ClearableEditText getSearchField();

    SwipeRefreshLayout getRefreshLayout();

    boolean isFilterActive();

    /**
     * Opens the period detail screen with the given arguments.
     */
    void openPeriodDetail(Bundle args);

    void errorService(HappyException e);

    void showProgressMessage(String message);
}
