/*
 * Sends the forgot-password request as a single HTTP call and reports the result to the attached
 * presenter. requestForgotPassword builds the URL from the client id, the identifier, the version
 * code and the saved locale. It shows loading, then sends the call with this object as the
 * callback. attachPresenter must run before any request, since the presenter is used here without
 * a null check.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import strings.StringDecoder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import forgot.ForgotModel;
import forgot.ForgotPresenter;

import app.api2.ForgotHttpClient;

class ForgotRequester implements ForgotModel, ForgotHttpClient.ForgotResponseCallback {
    private final Context context;
    private ForgotPresenter presenter;

    protected ForgotRequester(Context context) {
        this.context = context;
    }

    @Override
    public void attachPresenter(ForgotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestForgotPassword(ResponseClientCode clientCode, String email) {
        // This default id is used when no client is known; otherwise it is replaced by the
        // client's numeric id.
        String clientID = StringDecoder.decode(-9119965772637680272L);
        if (clientCode != null) { clientID = String.valueOf(clientCode.getClientId()); }
        String url = RequestBuilder.buildForgotPasswordUrl(clientID, email, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

        // Loading starts before the call is sent; both callbacks below close it.
        presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119965776932647568L)), false);

        ForgotHttpClient.send(url, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        // Progress is closed before the error reaches the view.
        this.presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(exception);
        }
    }

    @Override
    public void onSuccess(BaseDto dto) {
        this.presenter.finishLoading();
        // A response whose status is not OK shows the server's message, and the user stays on
        // this screen.
        if (dto.isStatusOk()) {
            if (presenter != null) {
                // The presenter then closes progress again and opens the verification screen.
                presenter.onSuccess();
            }
        } else if (presenter != null) {
            presenter.errorService(new ServiceBadResponseException(dto.getMsg()));
        }
    }
}
