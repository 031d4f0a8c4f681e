/*
 * Serves the period screen's data by reading a cached response string for a period and the
 * logged-in user, starting a network fetch through UserPeriodLoader, and reporting back to the
 * attached SearchPeriodPresenterContract. The cached string travels in the request bundle, so
 * onUserPeriodLoaded can compare it with the fresh response and store and show the new data only
 * when the two differ. attachView must be called before loading, because every view callback is
 * skipped while view is null.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.periods.PeriodActions;
import app.periods.SearchPeriodPresenterContract;

import strings.StringDecoder;

import app.userperiod.UserPeriodLoader;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

class PeriodUserModel implements PeriodActions, UserPeriodLoader.UserPeriodCallback {

    private final Context context;
    /**
     * Shared cache instance, obtained once from the context, that getCachedPeriods reads and
     * onUserPeriodLoaded writes.
     */
    private final CacheDatabase cacheStore;
    private SearchPeriodPresenterContract view;

    public PeriodUserModel(Context context) {
        this.context = context;
        this.cacheStore = CacheDatabase.getInstance(context);
    }

    @Override
    public String getCachedPeriods(String id) {
        ResponseLogin response = getLoginSession();
        // Without a login session the method returns this fixed default and never reads the cache.
        String result = StringDecoder.decode(-9119818682892694160L);
        if (response != null) {
            // The key joins the given id with the session user's id, so each user keeps separate
            // cache entries.
            result = cacheStore.readValue(DiagnosticMessages.joinKey(id, response.getId()));
        }
        return result;
    }

    @Override
    public void loadPeriods(int idPeriod) {
        // With no session nothing is requested and the view gets no callback at all.
        ResponseLogin loginSession = getLoginSession();
        if (loginSession != null) {

            String url = RequestBuilder.userPeriodsUrl(
                    loginSession.getSessionId(),
                    idPeriod,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );

            // The id passed here already has the user id appended, and getCachedPeriods joins the
            // user id again. The key is different from the one written in onUserPeriodLoaded.
            String responseString = getCachedPeriods(String.valueOf(idPeriod) + loginSession.getId());
            // The progress message appears only when there is no cached copy; on a cache hit the
            // cached list stays on screen while the fetch runs.
            if (view != null && TextUtils.isEmpty(responseString)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119818687187661456L)), false);
            }

            // The bundle carries the user id, the cached string and the period id to the loader
            // callback, which needs them to decide whether to overwrite the cache.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119818721547399824L), loginSession.getId());
            bundle.putString(StringDecoder.decode(-9119818755907138192L), responseString);
            bundle.putInt(StringDecoder.decode(-9119818781676941968L), idPeriod);

            UserPeriodLoader.fetchUserPeriod(url, bundle, this);
        }
    }

    @Override
    public void attachView(SearchPeriodPresenterContract view) {
        this.view = view;
    }

    public ResponseLogin getLoginSession() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        // A failed fetch still clears both the pull-to-refresh spinner and the progress dialog, so
        // the screen does not stay in a loading state.
        if (view != null) {
            view.errorService(e);
            view.stopRefreshing();
            view.finishLoading();
        }
    }

    @Override
    public void onUserPeriodLoaded(ResponseUserPeriod response, Bundle args, String responseString) {
        if (view != null) {
            String storedResponseString = args.getString(StringDecoder.decode(-9119818824626614928L));
            // Equal strings mean the data already shown is current, so neither the cache nor the
            // list is touched; either way the loading indicators are cleared below.
            if (!responseString.equals(storedResponseString)) {
                int idPeriod = args.getInt(StringDecoder.decode(-9119818850396418704L));
                String user_id = args.getString(StringDecoder.decode(-9119818893346091664L));
                cacheStore.storeValue(DiagnosticMessages.joinKey(String.valueOf(idPeriod), user_id), responseString);
                view.showPeriods(response);
            }
            view.stopRefreshing();
            view.finishLoading();
        }
    }

}
