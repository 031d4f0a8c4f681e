/*
 * Serves a month of employee days in two steps. First, getEmployeeDays returns the cached copy at
 * once, or an empty result, and sends a network request whenever a login exists. When that request
 * succeeds, onSuccess caches the raw response under a month, year and user id key, then calls
 * onDaysLoaded and finishLoading. Failures call errorService and then finishLoading. Without
 * setCallback, results and errors are not delivered.
 */
package app.journey.calendar;

import app.cache.CacheDatabase;
import app.cache.ReportMessages;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.EmployeeDaysParser;
import app.util.LanguageManager;
import app.util.TrackingJsonBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class LaborCalendarInteractor implements CalendarInteractor, EmployeeDaysRequest.ResponseCallback {

    private final CacheDatabase storage;
    private final Context context;
    private CalendarInteractorCallback callback;

    public LaborCalendarInteractor(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void setCallback(CalendarInteractorCallback callback) {
        this.callback = callback;
    }

    @Override
    public ResponseEmployeeDays getEmployeeDays(int month, int year) {

        ResponseLogin responseLogin = this.getLogin();
        ResponseEmployeeDays responseEmployeeDays = new ResponseEmployeeDays();

        // Without a login, no request is sent and an empty result is returned.
        if(responseLogin != null) {

            // onSuccess rebuilds this same key from extraInfo, so the response is stored for the
            // requested month even if the screen has moved on.
            String key = ReportMessages.formatIntIntString(month, year, responseLogin.getId());
            String response = this.storage.readValue(key);

            // A cached value is parsed and returned. If parsing fails, the error is only logged
            // and the empty result is returned. Without a cached value, the loading message is
            // shown instead.
            if(!TextUtils.isEmpty(response)) {
                try {
                    responseEmployeeDays = EmployeeDaysParser.parseEmployeeDays(response);
                } catch (HappyException e) {
                    AppLogger.logThrowable("LaborCalendarInteractor", e);
                }
            } else if(this.callback != null) {
                this.callback.startLoading(LanguageManager.translate("LOADING"), false);
            }

            String request = TrackingJsonBuilder.buildRequestJson(
                    responseLogin.getSessionId(),
                    month,
                    year,
                    AppUtils.getVersionCode(this.context),
                    AppUtils.getSavedLocale(this.context)
            );

            // Month, year and user id travel with the request, so onSuccess can rebuild the cache
            // key and the presenter can tell which month the response belongs to.
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("month", month);
            extraInfo.putInt("year", year);
            extraInfo.putString("user_id", responseLogin.getId());
            EmployeeDaysRequest.send(request, extraInfo, this);
        }

        return responseEmployeeDays;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException e) {
        if(this.callback != null) {
            this.callback.errorService(e);
            this.callback.finishLoading();
        }
    }

    @Override
    public void onSuccess(ResponseEmployeeDays bean, Bundle extraInfo, String response) {
        if(this.callback != null) {

            int month = extraInfo.getInt("month");
            int year = extraInfo.getInt("year");
            String userId = extraInfo.getString("user_id");
            String key = ReportMessages.formatIntIntString(month, year, userId);

            // The raw response is stored, not the parsed bean, so the next getEmployeeDays for
            // this month parses it again.
            this.storage.storeValue(key, response);

            this.callback.onDaysLoaded(bean, extraInfo);
            this.callback.finishLoading();
        }
    }
}
