/*
 * Loads awards categories over HTTP for the list presenter and caches each raw response by tag.
 * requestAwards builds the URL from the logged-in user's session, the tag, the locale and the
 * version code, and shows loading only when nothing is cached for that tag. onCategoriesLoaded
 * reads a tag from its params bundle and stores the response under that tag's cache key. Results
 * and failures reach the presenter registered through setListener and are dropped when none is
 * set.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import app.awards.view.AwardsListScreenPresenterContract;

import strings.StringDecoder;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.DeviceUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.awards.view.AwardsRepository;

import app.api2.HttpClient;

class AwardsListRepository implements AwardsRepository, HttpClient.HttpCallback {

    private static final String TAG = StringDecoder.decode(-9120332811952861840L);

    private AwardsListScreenPresenterContract view;
    private final CacheDatabase preferences;
    private final Context context;

    public AwardsListRepository(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void requestAwards(String tag) {
        ResponseLogin user = getUserData();
        // Without a logged-in user, no request is made and neither loading nor an error is
        // reported.
        if (user == null) {
            return;
        }

        String url = RequestBuilder.buildAwardsCategoriesUrl(user.getSessionId(), tag, DeviceUtils.getSavedLocale(context),
                DeviceUtils.getVersionCode(context));
        // A non-empty cached response for this tag suppresses the loading message, but the request
        // is still sent.
        String prevResponse = preferences.readValue(DiagnosticMessages.cacheKey(tag));

        // Only show loading when there is no cached response to display
        if (view != null && TextUtils.isEmpty(prevResponse)) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120332708873646736L)), false);
        }

        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(-9120332743233385104L), tag);

        HttpClient.request(url, params, this);
    }

    @Override
    public void setListener(AwardsListScreenPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onCategoriesLoaded(ResponseAwardsCategories details, Bundle params, String response) {
        if (view != null) {
            // Categories are shown before the response is cached, and finishLoading runs last.
            // When no listener is set, the response is not cached either.
            view.showCategories(details);

            String tag = params.getString(StringDecoder.decode(-9120332777593123472L));

            preferences.storeValue(DiagnosticMessages.cacheKey(tag), response);

            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is reported before finishLoading, so the progress view is dismissed after the
        // error is shown.
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
