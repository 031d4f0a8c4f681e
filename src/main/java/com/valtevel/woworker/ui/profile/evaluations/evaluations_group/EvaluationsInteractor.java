/*
 * Fetches the user's evaluations from the server and keeps the last response text in
 * CacheDatabase, under a key that DiagnosticMessages.prefixLowerZ builds from the login id. The
 * presenter attaches itself with attachView, and loadEvaluations starts the request.
 * UserEvaluationsLoader then calls back onEvaluationsLoaded or failureCall on this object.
 * getUserId returns the cached response text for the logged-in user.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.userperiod.UserEvaluationsLoader;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;


class EvaluationsInteractor implements EvaluationsInteractorContract, UserEvaluationsLoader.EvaluationsCallback {

    private final Context context;
    private final CacheDatabase repository;

    private EvaluationsGroupPresenterContract view;

    public EvaluationsInteractor(Context context) {
        this.context = context;
        this.repository = CacheDatabase.getInstance(context);
    }

    @Override
    public void onEvaluationsLoaded(ResponseUserEvaluations responseUserEvaluations, Bundle extras, String backendResponse) {
        // Callbacks are dropped when no presenter is attached.
        if (view != null) {
            String diagnosticMessage = extras.getString(StringDecoder.decode(-9119813975608537744L));
            // The cache and the presenter are updated only when the new response text differs from
            // the string in this extra; finishLoading runs either way.
            if (!backendResponse.equals(diagnosticMessage)) {

                String userId = extras.getString(StringDecoder.decode(-9119814001378341520L));
                String uniqueKey = DiagnosticMessages.prefixLowerZ(userId);
                repository.storeValue(uniqueKey, backendResponse);

                view.onEvaluationsLoaded(responseUserEvaluations);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void loadEvaluations() {
        ResponseLogin responseLogin = getLoggedUser();

        if (responseLogin != null) {
            String sessionId = responseLogin.getSessionId();
            String platform = DeviceUtils.getVersionCode(context);
            String locale = DeviceUtils.getSavedLocale(context);
            String requestUrl = RequestBuilder.buildEvaluationsUrl(sessionId, platform, locale);
            String userId = getUserId();

            // The progress message is shown only when nothing is cached for the user, since the
            // presenter has already shown any cached data.
            if (view != null && TextUtils.isEmpty(userId)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119813881119257232L)), false);
            }

            // The login id and the cached text are put into the extras that go to the loader with
            // the request.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-9119813915478995600L), responseLogin.getId());
            extras.putString(StringDecoder.decode(-9119813949838733968L), userId);
            UserEvaluationsLoader.fetchEvaluations(requestUrl, extras, this);
        }
    }

    @Override
    public String getUserId() {
        // Without a logged-in user the decoded default string is returned; otherwise the result is
        // whatever the cache holds under that user's key.
        String userId = StringDecoder.decode(-9119813876824289936L);

        ResponseLogin responseLogin = getLoggedUser();
        if (responseLogin != null) {
            String key = DiagnosticMessages.prefixLowerZ(responseLogin.getId());
            userId = repository.readValue(key);
        }

        return userId;
    }

    @Override
    public void attachView(EvaluationsGroupPresenterContract view) {
        this.view = view;
    }

    public ResponseLogin getLoggedUser() {
        return ResponseLogin.getInstance(context);
    }

}
