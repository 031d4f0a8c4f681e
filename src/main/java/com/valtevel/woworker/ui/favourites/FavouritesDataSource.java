/*
 * Builds the favourites list and delete URLs from the logged-in session, the app version code and
 * the saved locale, sends the requests, and reports back to the presenter through the listener
 * callbacks. A finished delete triggers a full reload rather than removing the row locally. When
 * no user data is stored, both operations do nothing, not even show a loading message.
 */
package com.valtevel.woworker.ui.favourites;

import contract.DataSource;

import app.api2.ResetCommentsRequest;
import api.FavouritesRequest;

import app.cache.CacheDatabase;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseFavourites;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Runs the favourites load and delete requests and reports results to the presenter; every
 * callback checks the presenter, which may not be set.
 */
class FavouritesDataSource implements DataSource, FavouritesRequest.LoadListener, ResetCommentsRequest.CommentResultListener {

    private final Context context;
    private final CacheDatabase session;
    /**
     * Set by the presenter's constructor right after this object is created; until then, results
     * are dropped.
     */
    private FavouritesPresenterContract presenter;

    public FavouritesDataSource(Context context) {
        this.context = context;
        session = CacheDatabase.getInstance(context);
    }

    @Override
    public void onCommentResult(BaseDto response, Bundle extras) {
        // Copied to a local so a concurrent setPresenter cannot change it between the null check and
        // the calls.
        FavouritesPresenterContract presenter = this.presenter;
        if (presenter != null) {
            // A completed delete is followed by a fresh load of the whole list through the
            // presenter.
            presenter.reload();
            presenter.finishLoading();
        }
    }

    @Override
    public void deleteFavourite(String destinationId, int type) {
        ResponseLogin userData = getUserData();
        if (userData != null) {

            String url = RequestBuilder.buildDeleteUrl(
                    userData.getSessionId(),
                    destinationId,
                    type,
                    DeviceUtils.getVersionCode(context),
                    DeviceUtils.getSavedLocale(context));

            FavouritesPresenterContract presenter = this.presenter;
            if (presenter != null) {
                presenter.showLoading(LanguageManager.translate("DELETING"));
            }

            // The delete is sent with null extras; its result arrives in onCommentResult.
            ResetCommentsRequest.send(url, null, this);
        }
    }

    @Override
    public void loadFavourites() {
        ResponseLogin userData = getUserData();
        if (userData != null) {

            String url = RequestBuilder.buildFavouritesUrl(
                    userData.getSessionId(),
                    DeviceUtils.getVersionCode(context),
                    DeviceUtils.getSavedLocale(context));

            FavouritesPresenterContract presenter = this.presenter;
            if (presenter != null) {
                presenter.showLoading(LanguageManager.translate("LOADING"));
            }

            FavouritesRequest.fetch(url, this);
        }
    }

    @Override
    public void setPresenter(FavouritesPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Progress is dismissed first, then the error goes through the presenter to the activity's
        // handleError.
        FavouritesPresenterContract presenter = this.presenter;
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // Read from the login store on each call. A null result stops loading and deleting, and in
        // the presenter it stops opening a wall.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onLoadSuccess(ResponseFavourites response) {
        FavouritesPresenterContract presenter = this.presenter;
        if (presenter != null) {
            // The presenter stores this list and rebuilds the groups with the current filter.
            presenter.onFavouritesLoaded(response.getFavourites());
            presenter.finishLoading();
        }
    }
}
