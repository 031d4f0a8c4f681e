/*
 * Operations the category presenter calls on its screen: grid access, adding category views,
 * switching between grid and empty state, loading, errors and opening a category.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ListCategoriesView extends BaseView {

    void openTickets(TypeTicket typeTicket);
    GridLayout getGrid();
    void addCategoryView(LinearLayout view);
    void errorService(HappyException ex);

    void showCategories();
    void showEmpty();

    void showLoading(String message);
}
