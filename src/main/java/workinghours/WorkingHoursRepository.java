/*
 * Fetches the working-hours status for the stored login and keeps its config in the local cache as
 * JSON, keyed by the login id. loadData shows a loading message through the attached view, then
 * sends the request with this object as listener. Success reaches showStatus, and both failure
 * paths reach errorService, each followed by finishLoading. attach must come before loadData,
 * because with no view attached the result is dropped.
 */
package workinghours;

import requests.StatusRequester;
import requests.StatusRequester.StatusListener;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.flags.FeatureFlags;

import app.di.ServiceLocator;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ServiceModule;

import app.base.ApiFailureListener;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursRepository implements WorkingHoursDataSource, StatusListener, ApiFailureListener {
    /**
     * Set by attach. Every callback checks it for null, so a result that arrives with no view is
     * discarded.
     */
    private WorkingHoursPresenterContract view;
    private final String tag = WorkingHoursRepository.class.getSimpleName();
    private final Context context;
    private final CacheDatabase storage;

    public WorkingHoursRepository(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void onSuccess(ResponseWorkingHoursStatus response, Bundle bundle) {
        ServiceModule.initSession(tag, StringDecoder.decode(-9119991486606881424L));
        if (this.view != null) {
            this.view.showStatus(response);
            ServiceModule.initSession(tag, StringDecoder.decode(-9119991546736423568L));
            this.view.finishLoading();
        }
    }

    @Override
    public WorkingHoursConfig getConfig() {
        // With no login there is no key to read, so null is returned.
        if (getLogin() != null) {
            // The key is built from the login id, so each login keeps its own config.
            return new Gson().fromJson(this.storage.readValue(
                    DiagnosticMessages.prefixVAlt(getLogin().getId())),
                    WorkingHoursConfig.class);
        }
        return null;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void setConfig(WorkingHoursConfig workingHoursConfig) {
        ResponseLogin login = getLogin();
        // Without a login the config is not stored anywhere.
        if (login != null) {
            this.storage.storeValue(
                    DiagnosticMessages.prefixVAlt(login.getId()),
                    new Gson().toJson(workingHoursConfig));
        }
    }

    @Override
    public void attach(WorkingHoursPresenterContract workingHoursView) {
        this.view = workingHoursView;
    }

    @Override
    public void loadData() {
        ServiceModule.initSession(tag, StringDecoder.decode(-9119991125829628560L));
        ResponseLogin login = getLogin();
        // With no login nothing is requested and no loading message is shown.
        if (login != null) {
            String buildUrl = RequestBuilder.buildUrl(null, login.getSessionId(), AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            if (this.view != null) {
                ServiceModule.initSession(tag, StringDecoder.decode(-9119991207434007184L));
                // The dialog is not cancellable. When the feature flag is on, the translated text
                // is followed by a decoded suffix and the literal 201.
                this.view.startLoading(ServiceLocator.get(FeatureFlags.class).isEnabled() ? LanguageManager.translate(StringDecoder.decode(-9119991327693091472L))
                        + StringDecoder.decode(-9119991362052829840L) + "201" :
                        LanguageManager.translate(StringDecoder.decode(-9119991370642764432L)), false);
            }
            ServiceModule.initSession(tag, StringDecoder.decode(-9119991405002502800L));
            // Passing this as listener routes the reply to onSuccess or onException.
            StatusRequester.request(buildUrl, null,
                    this);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        ServiceModule.initSession(tag, StringDecoder.decode(-9119991666995507856L));
        if (this.view != null) {
            this.view.errorService(happyException);
            ServiceModule.initSession(tag, StringDecoder.decode(-9119991718535115408L));
            this.view.finishLoading();
        }
    }

    @Override
    public void onException(HappyException exception) {
        // Exceptions take the same failure path, so the view receives the same error handling
        // either way.
        failureCall(exception);
    }
}
