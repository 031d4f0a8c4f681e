/*
 * Sends the period detail requests and routes each response back to the presenter, which it holds
 * in its view field. Every request method reads the stored login and returns silently when there
 * is none. Otherwise it builds an endpoint from the session id, version code and locale, shows a
 * translated loading message, and passes a bundle of extras to a loader that later calls one of
 * the callbacks here. The callbacks that return a period funnel into
 * onCurrentPeriodCompleteLoaded. That method compares the raw response with the string carried in
 * the extras, stores and rebinds only when they differ, and always ends loading. Cache entries are
 * keyed by the period id through DiagnosticMessages.savePreference, both for reading and for
 * writing.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.userperiod.CurrentPeriodCompleteLoader;
import app.userperiod.PeriodCompleteByKeyLoader;
import app.userperiod.PeriodCompleteHistoryLoader;
import app.userperiod.PeriodCompleteLoader;
import app.userperiod.PeriodNameLoader;
import app.userperiod.UserPeriodCompleteLoader;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;


import strings.StringDecoder;

class PeriodDetailModel implements PeriodModel,
    CurrentPeriodCompleteLoader.CurrentPeriodCompleteCallback,
    PeriodCompleteHistoryLoader.PeriodCompleteHistoryCallback,
    PeriodCompleteByKeyLoader.PeriodCompleteKeyCallback,
    PeriodCompleteLoader.PeriodCompleteAltCallback,
    UserPeriodCompleteLoader.PeriodCompleteCallback,
    PeriodNameLoader.PeriodNameCallback {

    /**
     * Used for the cache instance, the login lookup, the version code and the saved locale of
     * every request.
     */
    private final Context context;

    private final CacheDatabase cache;

    /**
     * Holds the presenter despite its name. It stays null until attachView is called, and the
     * callbacks that check it drop any response that arrives before then.
     */
    private PeriodPresenter view;

    public PeriodDetailModel(Context context) {
        this.context = context;
        this.cache = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(PeriodPresenter presenter) {
        view = presenter;
    }

    @Override
    public void onCurrentPeriodCompleteLoaded(
        UserPeriodComplete data, Bundle metadata, String rawPayload) {
        if (view == null) {
            return;
        }

        // If the extras carry no such string, requested is null, the comparison below fails, and
        // the response is stored and rebound.
        String requested = metadata.getString(
            StringDecoder.decode(
                -9119808851712553616L));
        // The request carries the cached payload the presenter showed before it was sent. When the
        // response matches that payload, nothing is stored or rebound and only loading ends, so an
        // unchanged period skips a second bind.
        if (!rawPayload.equals(requested)) {
            // The cache key comes from the id extra, which matches how loadPeriod and
            // getCachedValue build the key from the same id.
            String key = DiagnosticMessages.savePreference(
                String.valueOf(
                    metadata.getInt(
                        StringDecoder.decode(
                            -9119808877482357392L))));
            // The store happens before the update, so a presenter built later for the same id
            // reads this newer payload from the cache.
            cache.storeValue(key, rawPayload);
            view.onPeriodUpdated(data);
        }

        // Reached whether or not the payload changed, so the progress shown by the request is
        // always dismissed on success.
        view.finishLoading();
    }

    @Override
    public void onPeriodCompleteAltLoaded(
        UserPeriodComplete data, Bundle metadata, String rawPayload) {
        // The response to sendEvaluation gets the same compare, store and rebind handling.
        onCurrentPeriodCompleteLoaded(data, metadata, rawPayload);
    }

    @Override
    public void onPeriodCompleteByKeyLoaded(
        UserPeriodComplete data, Bundle metadata, String rawPayload) {
        // The flag echoed back by sendStatus decides the path. When it is true, the screen is left
        // through goBack, and this response is neither stored nor bound, and loading is not ended
        // here.
        if (metadata.getBoolean(
            StringDecoder.decode(
                -9119808941906866832L),
            false)) {
            view.goBack();
            return;
        }
        onCurrentPeriodCompleteLoaded(data, metadata, rawPayload);
    }

    @Override
    public void onPeriodCompleteLoaded(
        UserPeriodComplete data, Bundle metadata, String rawPayload) {
        onCurrentPeriodCompleteLoaded(data, metadata, rawPayload);
    }

    @Override
    public void onPeriodNameLoaded(String period) {
        if (view == null) {
            return;
        }
        // The delete request returns a path string. It is opened as a document, and only then is
        // loading ended.
        view.openAttachment(period);
        view.finishLoading();
    }

    @Override
    public void onPeriodCompleteHistoryLoaded(
        UserPeriodComplete data, Bundle metadata, String rawPayload) {
        onCurrentPeriodCompleteLoaded(data, metadata, rawPayload);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view == null) {
            return;
        }
        // The error is reported before loading ends, so the error handling runs while the progress
        // may still be shown.
        view.errorService(ex);
        view.finishLoading();
    }

    @Override
    public String getCachedValue(String evaluationId) {
        // The presenter parses the returned string; an empty or missing entry makes it skip the
        // cached bind.
        return cache.readValue(
            DiagnosticMessages.savePreference(evaluationId));
    }

    @Override
    public void loadPeriod(int id, int year, int month) {
        // Without a stored login, no request is sent and no loading message appears.
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getPeriodDetailUrl(
            login.getSessionId(),
            id,
            year,
            month,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));
        // The presenter shows a cached period only with status 1 (never for id -1); any other
        // cached copy counts as nothing cached, so it still gets the loading message and the bind.
        UserPeriodComplete shown = view != null ? view.getPeriod() : null;
        // During the presenter's constructor this runs right after the cached bind, so
        // view.getPeriod() returns the period just parsed from the cache.
        String currentPayload = shown != null && shown.getStatus() == 1
            ? cache.readValue(
            DiagnosticMessages.savePreference(
                String.valueOf(id)))
            : null;

        // The loading message appears only when no cached period is shown; with a shown cached
        // copy the refresh runs silently.
        if (view != null && TextUtils.isEmpty(currentPayload)) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808727158502032L)),
                false);
        }

        // Example: for id 42 with a cached period of status 1, no loading message appears, and the
        // extras carry 42 and the cached payload. An identical response then only ends loading.
        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119808761518240400L),
            id);
        extras.putString(
            StringDecoder.decode(
                -9119808825942749840L),
            currentPayload);
        CurrentPeriodCompleteLoader.fetchCurrentPeriodComplete(
            endpoint, extras, this);
    }

    @Override
    public void sendEvaluation(int id, String startDate, int comment) {
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getSendEvaluationUrl(
            login.getSessionId(),
            id,
            startDate,
            comment,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));

        // Unlike loadPeriod, this request and those below always show the loading message.
        if (view != null) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808495230268048L)),
                false);
        }

        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119808529590006416L),
            id);
        // The response arrives through onPeriodCompleteAltLoaded.
        PeriodCompleteLoader.fetchPeriodCompleteAlt(
            endpoint, extras, this);
    }

    @Override
    public void sendStatus(
        int id, String status, boolean shouldAdvance) {
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getSendStatusUrl(
            login.getSessionId(),
            id,
            status,
            shouldAdvance,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));

        if (view != null) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808344906412688L)),
                false);
        }

        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119808379266151056L),
            id);
        // The flag is echoed back so onPeriodCompleteByKeyLoaded can decide whether to leave the
        // screen.
        extras.putBoolean(
            StringDecoder.decode(
                -9119808443690660496L),
            shouldAdvance);
        // The response arrives through onPeriodCompleteByKeyLoaded together with the echoed flag.
        PeriodCompleteByKeyLoader.fetchPeriodCompleteByKey(
            endpoint, extras, this);
    }

    @Override
    public void deleteEvaluation(int id) {
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getDeleteEvaluationUrl(
            login.getSessionId(),
            id,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));

        if (view != null) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808692798763664L)),
                false);
        }
        // No extras are passed; the response arrives through onPeriodNameLoaded as a path string.
        PeriodNameLoader.fetchPeriodName(endpoint, this);
    }

    @Override
    public void sendComment(int id, String comment) {
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getSendCommentUrl(
            login.getSessionId(),
            id,
            comment,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));

        if (view != null) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808594014515856L)),
                false);
        }

        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119808628374254224L),
            id);
        // The response arrives through onPeriodCompleteLoaded.
        UserPeriodCompleteLoader.fetchPeriodComplete(
            endpoint, extras, this);
    }

    @Override
    public void sendDecision(int id, String note) {
        ResponseLogin login = getLoginResponse();
        if (login == null) {
            return;
        }

        String endpoint = RequestBuilder.getSendDecisionUrl(
            login.getSessionId(),
            id,
            note,
            AppUtils.getVersionCode(context),
            AppUtils.getSavedLocale(context));

        if (view != null) {
            view.startLoading(
                LanguageManager.translate(
                    StringDecoder.decode(
                        -9119808246122164880L)),
                false);
        }

        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119808280481903248L),
            id);
        // The response arrives through onPeriodCompleteHistoryLoaded.
        PeriodCompleteHistoryLoader.fetchPeriodCompleteHistory(
            endpoint, extras, this);
    }

    /**
     * The login is read fresh for each request; a null result makes every request method return
     * early.
     */
    public ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(context);
    }
}
