package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The working-hours detail list as its presenter sees it.
 */
public interface WorkingHoursDetailView extends BaseView {

    RecyclerView getRecyclerView();

    void setTitle(String title);

    /**
     * true shows the empty view in place of the list.
     */
    void setEmptyState(boolean empty);

    /**
     * The list may ask for its next page once it is scrolled to the end.
     */
    void setCanLoadMore(boolean canLoadMore);

    void showLoading(String message);

    /**
     * Ends only the pull-to-refresh spinner. The progress dialog of showLoading is not closed by
     * it.
     */
    void stopRefreshing();

    void errorService(HappyException exception);

    /**
     * A day or week total of the flat list was tapped.
     */
    void onIntervalSelected(Interval interval);

    void openPlannedRegister();
}
