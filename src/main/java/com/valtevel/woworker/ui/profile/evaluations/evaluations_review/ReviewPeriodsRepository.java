/*
 * Loads the reviewer periods for the logged-in user and keeps the last JSON in CacheDatabase under
 * a key for each user. loadPeriods builds the URL from the session id, the version code and the
 * locale, shows progress only when there is no cache, and hands the user id and the cached JSON to
 * ReviewerPeriodsLoader in a Bundle. The loader's callback compares the new JSON with that cached
 * copy, so only changed data is stored and pushed to the presenter. With no login, loadPeriods
 * does nothing.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import app.cache.CacheDatabase;
import app.cache.CacheKeys;

import app.review.ReviewPeriodsPresenterContract;
import app.review.ReviewerPeriodsPresenter;

import app.userperiod.ReviewerPeriodsLoader;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ReviewPeriodsRepository implements ReviewerPeriodsPresenter, ReviewerPeriodsLoader.ReviewerPeriodsCallback {
    private final Context context;
    private final CacheDatabase preferences;
    /**
     * Set through attachView; every callback checks it, so results that arrive with no presenter
     * attached are dropped.
     */
    private ReviewPeriodsPresenterContract presenter;

    public ReviewPeriodsRepository(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void loadPeriods() {
        ResponseLogin response = getCurrentLogin();
        if (response != null) {
            String url = RequestBuilder.buildReviewerPeriodsUrl(response.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // The cache is read once here, both to decide on progress and to send back through the
            // bundle for the later comparison.
            String value = getCachedPeriods();

            if (presenter != null) {
                // Progress is shown only when the cache is empty, because otherwise the presenter
                // has already displayed the cached list.
                if (TextUtils.isEmpty(value)) {
                    presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119817733704921744L)), false);
                }
            }

            // The loader returns this bundle as extras, so the callback uses the user id and
            // cached JSON from the time the request was made.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119817768064660112L), response.getId());
            bundle.putString(StringDecoder.decode(-9119817802424398480L), value);
            ReviewerPeriodsLoader.fetchReviewerPeriods(url, bundle, this);
        }
    }

    @Override
    public String getCachedPeriods() {
        ResponseLogin currentLogin = getCurrentLogin();
        String fallback = StringDecoder.decode(-9119817729409954448L);
        // The fallback is returned only when there is no login; the cache is not read in that
        // case.
        return currentLogin != null ? preferences.readValue(CacheKeys.reviewerPeriodsKey(currentLogin.getId())) : fallback;
    }

    @Override
    public void attachView(ReviewPeriodsPresenterContract presenter) {
        this.presenter = presenter;
    }

    public ResponseLogin getCurrentLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            // The error is reported before finishLoading, so progress is dismissed after the error
            // has been handled.
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void onReviewerPeriodsLoaded(ResponseReviewerPeriods response, Bundle extras, String json) {
        if (presenter != null) {
            // Only stores and shows the response when it differs from the cached one
            if (!json.equals(extras.getString(StringDecoder.decode(-9119817828194202256L)))) {
                // For example, a JSON equal to the cached copy skips this write and the display
                // and only finishes loading; a different JSON is stored under the user id from the
                // bundle and then shown.
                preferences.storeValue(CacheKeys.reviewerPeriodsKey(extras.getString(StringDecoder.decode(-9119817853964006032L))), json);
                presenter.showPeriods(response);
            }
            // This runs in both branches, so progress is dismissed even when nothing changed.
            presenter.finishLoading();
        }
    }
}
