/*
 * Coordinates the favourites screen. start wires up the view's search and list listeners and asks
 * the data source to load. The loaded list is kept and regrouped through FavouriteGroups with the
 * current filter whenever the list or the filter changes. Clicks map a favourite's type to the
 * screen to open, and swipe removals pass through a confirmation dialog before the data source
 * deletes and reloads.
 */
package com.valtevel.woworker.ui.favourites;

import contract.DataSource;
import contract.FavouriteGroups;

import app.util.LanguageManager;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class FavouritesPresenter implements FavouritesPresenterContract {
    private final FavouritesView view;
    private final DataSource dataSource;
    /**
     * Created on the first refresh with a non-empty list, then updated in place. Clicks and
     * removals read their children from it.
     */
    private FavouritesAdapter adapter;
    /**
     * Null until the user searches; clearing the search sets it to an empty string.
     */
    private String filter;
    /**
     * The raw list from the data source; null means nothing has loaded yet, and refreshView then
     * shows nothing.
     */
    private ArrayList favourites;

    public FavouritesPresenter(FavouritesView view) {
        this.view = view;
        dataSource = new FavouritesDataSource(view.getContext());
        dataSource.setPresenter(this);
    }

    private void onRemoveConfirmed(Favourite favourite, DialogInterface dialog, int which) {
        removeFavourite(favourite);
    }

    private void refreshView() {
        // nothing to show until the favourites have been loaded
        if (favourites == null) {
            return;
        }
        // Groups are built even for an empty list so that their count can be passed to
        // expandGroups.
        FavouriteGroups groups = new FavouriteGroups(favourites, filter);
        if (favourites.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
            if (adapter == null) {
                adapter = new FavouritesAdapter(view.getActivity(), groups);
                view.setAdapter(adapter);
            } else {
                adapter.update(groups);
            }
        }
        // Also runs for an empty list, when the group count from the groups is expected to be
        // zero.
        view.expandGroups(groups.getGroupCount());
    }

    private void removeFavourite(Favourite favourite) {
        dataSource.deleteFavourite(favourite.getDestinationId(), favourite.getType());
    }

    @Override
    public void start() {
        view.setupSearch();
        view.setupListeners();
        dataSource.loadFavourites();
    }

    @Override
    public void showLoading(String message) {
        view.showMessage(message);
    }

    @Override
    public void setFilter(String filter) {
        this.filter = filter;
        refreshView();
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        Favourite itemObject = (Favourite) adapter.getChild(groupPosition, childPosition);
        // Types 0 and 1 open the favourite's own post, with 1 as an event. Types 2 and 3 open the
        // post given by the parent id, with 3 as an event. Type 4 opens a survey, type 5 a
        // document with its category, and type 6 the parent wall with the user's company id. Other
        // types are ignored.
        if (itemObject.getType() == 0) {
            view.openPost(itemObject.getDestinationId(), false);
        } else if (itemObject.getType() == 1) {
            view.openPost(itemObject.getDestinationId(), true);
        } else if (itemObject.getType() == 2) {
            view.openPost(itemObject.getParentId(), false);
        } else if (itemObject.getType() == 3) {
            view.openPost(itemObject.getParentId(), true);
        } else if (itemObject.getType() == 4) {
            view.openSurvey(itemObject.getDestinationId());
        } else if (itemObject.getType() == 5) {
            view.openDocument(itemObject.getDestinationId(), itemObject.getCategoryId());
        } else if (itemObject.getType() == 6) {
            ResponseLogin userData = dataSource.getUserData();
            if (userData != null) {
                view.openWall(itemObject.getParentId(), userData.getCompany().getId());
            }
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onRemoveRequested(int groupPosition, int childPosition, int i) {
        // The favourite is captured now, so the confirm action deletes this item even if the list
        // changes before the user answers. The swipe index i is not used.
        final Favourite itemObject = (Favourite) adapter.getChild(groupPosition, childPosition);
        view.showConfirmDialog(
                LanguageManager.translate("REMOVE_FAVOURITES"),
                LanguageManager.translate("MSG_CONFIRM_REMOVE_FAVOURITE"),
                (dialog, which) -> onRemoveConfirmed(itemObject, dialog, which));
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onFavouritesLoaded(ArrayList response) {
        // Replaces any earlier list, so a reload after a delete shows the list exactly as the
        // server now returns it.
        favourites = response;
        refreshView();
    }

    @Override
    public void reload() {
        dataSource.loadFavourites();
    }
}
