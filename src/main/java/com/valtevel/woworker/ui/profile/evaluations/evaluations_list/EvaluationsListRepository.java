/*
 * Fetches evaluations through EvaluationsHistoryLoader, using a URL built from the stored login's
 * session, and keeps the raw response text in CacheDatabase. The cache key is built from the
 * evaluation id and the login id. The cached text travels in the request params so the callback
 * can store and forward only responses that differ from it. The presenter must be attached with
 * setPresenter; callbacks arriving while it is null are dropped.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.userperiod.EvaluationsHistoryLoader;

import strings.StringDecoder;

class EvaluationsListRepository implements EvaluationsListDataSource, EvaluationsHistoryLoader.EvaluationsHistoryCallback {

    private final Context context;
    private final CacheDatabase storage;
    private EvaluationsListPresenter presenter;

    public EvaluationsListRepository(final Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void setPresenter(final EvaluationsListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Without a stored login nothing happens: no request, no progress and no callback. The
     * progress dialog appears only when nothing is cached, because cached content is already on
     * screen in that case.
     */
    @Override
    public void fetchEvaluations(final String evaluationId, final String userId) {

        final ResponseLogin login = getLogin();
        if (login != null) {
            final String url = RequestBuilder.buildEvaluationsUrl(login.getSessionId(), evaluationId, userId,
                    DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

            final String cacheData = getCachedEvaluations(evaluationId);

            if (presenter != null && TextUtils.isEmpty(cacheData)) {
                presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119799230985810576L)), false);
            }

            // These params are returned unchanged in onEvaluationsHistoryLoaded, which reads the
            // ids back to rebuild the cache key and the old cache text to compare against.
            final Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-9119799265345548944L), login.getId());
            params.putString(StringDecoder.decode(-9119799299705287312L), evaluationId);
            params.putString(StringDecoder.decode(-9119799355539862160L), cacheData);

            EvaluationsHistoryLoader.fetchEvaluationsHistory(url, params, this);
        }
    }

    @Override
    public String getCachedEvaluations(final String evaluationId) {
        final ResponseLogin login = getLogin();
        // Without a login the decoded default is returned instead of a storage read.
        String cacheData = StringDecoder.decode(-9119799226690843280L);
        if (login != null) {
            final String key = DiagnosticMessages.buildKey(evaluationId, login.getId());
            cacheData = storage.readValue(key);
        }
        return cacheData;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(final HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void onEvaluationsHistoryLoaded(final ResponseUserEvaluations data, final Bundle params, final String cachedData) {
        if (presenter != null) {
            final String cacheData = params.getString(StringDecoder.decode(-9119799381309665936L));
            if (!cachedData.equals(cacheData)) {
                final String key = DiagnosticMessages.buildKey(params.getString(StringDecoder.decode(-9119799407079469712L)), params.getString(StringDecoder.decode(-9119799462914044560L)));
                storage.storeValue(key, cachedData);
                presenter.onEvaluationsLoaded(data);
            }
            presenter.finishLoading();
        }
    }

}
