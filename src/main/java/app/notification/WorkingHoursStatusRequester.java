/*
 * Requests the working-hours status through StatusRequester, using the session id from the stored
 * login, and registers itself as the result listener. onSuccess passes the response to the
 * callback saved by requestStatus. Failure and exception callbacks do nothing, so the listener is
 * reached only on success.
 */
package app.notification;

import requests.StatusRequester;

import app.util.AppUtils;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursStatusRequester implements StatusRequester.StatusListener {

    private WorkingHoursStatusListener callback;
    private final Context context;

    public WorkingHoursStatusRequester(Context context) {
        this.context = context;
    }

    @Override
    public void failureCall(HappyException e) {

    }

    @Override
    public void onException(HappyException e) {

    }

    @Override
    public void onSuccess(ResponseWorkingHoursStatus response, Bundle data) {
        // callback is set only when requestStatus found a login, which is the only case that sends
        // a request.
        callback.onStatusLoaded(response);
    }

    public void requestStatus(WorkingHoursStatusListener callback) {
        ResponseLogin login = getLogin();
        // Without a login no request is made and the given callback is not stored.
        if (login != null) {
            this.callback = callback;
            // The request carries the session id, the app version code and the saved locale.
            StatusRequester.request(RequestBuilder.workingHoursStatus(
                    null,
                    login.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            ), null, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
