package com.valtevel.woworker.ui.favourites;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The favourites screen's presenter, as the screen and the data source see it.
 */
public interface FavouritesPresenterContract {
    void start();

    void showLoading(String message);

    void setFilter(String filter);

    void onChildClick(int groupPosition, int childPosition);

    void onRemoveRequested(int groupPosition, int childPosition, int index);

    /**
     * The data source calls this with what it loaded. The list is raw-typed, so nothing here
     * checks its elements.
     */
    void onFavouritesLoaded(ArrayList favourites);

    void reload();

    void errorService(HappyException exception);

    void finishLoading();
}
