package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The categories presenter as the screen and the data source see it: the screen asks it to
 * refresh, the data source reports loading, errors and the loaded ticket types.
 */
interface CategoriesPresenterContract {

    void refresh();

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String message, boolean showDialog);

    /**
     * Called with fresh types after loadCategories has already returned the cached ones.
     */
    void onTicketsLoaded(ProfileResponse types);
}
