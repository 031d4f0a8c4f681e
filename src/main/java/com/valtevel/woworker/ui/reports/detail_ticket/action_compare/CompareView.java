/*
 * Declares what the compare screen gives its presenter: header and color setters, legend and list
 * display, the month and year spinners whose selections the presenter reads, and loading, error
 * and refresh feedback.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.components.ProgressController;

import app.view.BaseView;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Package-private, so only types in this package can implement or reference it.
 */
interface CompareView extends BaseView {
    void setHeaderText(String s, int type);

    void setLegends(ArrayList legends);

    void showComparativeList();

    void showSpinners();

    RecyclerView getLegendList();

    LinearLayout getLegendContainer();

    void showEmpty();

    Spinner getMonthSpinner();

    Spinner getYearSpinner();

    void setColor(int color);

    void refreshMenu();

    ProgressController getProgressController();

    void errorService(HappyException exception);

    void showMessage(String message);

    void setRefreshing(boolean refreshing);
}
