package com.valtevel.woworker.ui.favourites;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the favourites presenter asks of its screen.
 */
interface FavouritesView {
    Context getContext();

    Activity getActivity();

    void setupSearch();

    void setupListeners();

    void showMessage(String message);

    void finishLoading();

    void errorService(HappyException exception);

    void showEmptyView();

    void hideEmptyView();

    /**
     * FavouritesAdapter is package-private, like this interface, so the screen must live in this
     * package.
     */
    void setAdapter(FavouritesAdapter adapter);

    void expandGroups(int groupCount);

    void openPost(String postIdentifier, boolean isEvent);

    void openSurvey(String identifier);

    void openDocument(String documentId, String categoryId);

    void openWall(String wallId, String companyId);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);
}
