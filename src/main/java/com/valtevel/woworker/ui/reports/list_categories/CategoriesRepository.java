package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.dto.response.ProfileResponse;

/**
 * Where the categories presenter gets the ticket types: the cached ones at once, fresh ones later
 * through the presenter set with setView.
 */
interface CategoriesRepository {

    /**
     * The returned value may be out of date until onTicketsLoaded arrives.
     */
    ProfileResponse loadCategories();

    void setView(CategoriesPresenterContract view);
}
