/*
 * Loads the whatsup response for the logged-in user and stores user-scoped values in the cache
 * database and secure preferences. fetchWhatsup starts an asynchronous request with this object as
 * its callback. onWhatsupLoaded and the error callbacks forward results to the view given through
 * setView, so setView should be called before fetching. logout needs that view too, because it
 * reads the view's activity.
 */
package app.whatsup2;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.api2.WhatsupRequest;

import app.prefs.SecurePrefs;

import app.session.LoginPresenter;

import app.util.AppUtils;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class WhatsupDataSourceImpl implements WhatsupDataSource, WhatsupRequest.WhatsupCallback {
    private final Context context;
    private final CacheDatabase repository;
    private WhatsupPresenterContract view;

    public WhatsupDataSourceImpl(Context context) {
        this.context = context;
        repository = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(WhatsupPresenterContract view) {
        this.view = view;
    }

    @Override
    public void fetchWhatsup() {
        ResponseLogin login = getUserData();
        if (login != null) {
            // A value cached under the user id is sent with the request, together with the session
            // id, app version code and saved locale. With no login, nothing is sent and no
            // callback follows.
            String diag = repository.getValueByKey(login.getId());
            WhatsupRequest.fetchWhatsup(RequestBuilder.buildWhatsupRequest(login.getSessionId(), diag, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)), null, this);
        }
    }

    @Override
    public void saveLastShownTime(long value) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // WhatsupDisplayChecker reads this same key to decide whether more than an hour has
            // passed since the whatsup screen was last shown.
            repository.storeValue(DiagnosticMessages.whatsupShownKey(login.getId()), String.valueOf(value));
        }

    }

    @Override
    public boolean isPreferenceEnabled() {
        return SecurePrefs.getBoolean(context, StringDecoder.decode(-9120027199259947664L));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void logout() {
        ResponseLogin login = getUserData();
        if (login != null) {
            new LoginPresenter(view.getActivity()).showLogoutDialog();
        }
    }

    @Override
    public PostponeSurvey getPostponeSurvey() {
        return repository.getPostponeSurvey();
    }

    @Override
    public void saveLoginList(ArrayList pendingSurveys) {
        repository.saveLoginList(pendingSurveys);
    }

    @Override
    public String getUserSetting() {
        ResponseLogin login = getUserData();
        // The decoded default is returned when no one is logged in; otherwise the value comes from
        // secure preferences under a decoded prefix joined with the user id.
        String result = StringDecoder.decode(-9120027079000863376L);
        if (login != null) {
            result = SecurePrefs.getString(context, StringDecoder.decode(-9120027083295830672L) + login.getId());
        }
        return result;
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup whatsup, Bundle bundle, String response) {
        // With no view set, the response is dropped, and the cache write below is skipped too.
        if (view == null) {
            return;
        }
        ResponseLogin login = getUserData();
        if (login != null) {
            repository.storeValue(DiagnosticMessages.whatsupResponseKey(login.getId()), response);
        }
        view.showWhatsup(whatsup);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
        }
    }

    @Override
    public void onWhatsupError(HappyException e) {
        failureCall(e);
    }
}
