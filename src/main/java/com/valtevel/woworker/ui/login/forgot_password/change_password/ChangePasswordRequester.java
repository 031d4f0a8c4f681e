/*
 * Turns a change-password request into one HTTP call and maps the outcome onto the attached
 * presenter. requestPasswordChange builds the URL from the client id, the forgot token, a hex hash
 * of the new password, the email, the app version code and the saved locale. It then shows loading
 * and sends the call, with this object as the callback. attachView must be called before any
 * request, because requestPasswordChange uses the presenter without a null check.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import app.signature.mvp.ChangePasswordModel;
import app.signature.mvp.ChangePasswordPresenterContract;

import strings.StringDecoder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api2.HttpClient;

/**
 * Model for the change-password request; it builds the URL, shows loading through the attached
 * ChangePasswordPresenterContract and reports the HTTP result back.
 */
class ChangePasswordRequester implements ChangePasswordModel, HttpClient.ResponseCallback {
    private final Context context;
    private ChangePasswordPresenterContract presenter;

    protected ChangePasswordRequester(Context context) {
        this.context = context;
    }

    @Override
    public void requestPasswordChange(ResponseClientCode clientCode, String forgotToken, String newPass, String email) {
        // This default id is used when no client was passed; otherwise it is replaced by the
        // client's numeric id.
        String clientID = StringDecoder.decode(-9119966403997872784L);
        if (clientCode != null) { clientID = String.valueOf(clientCode.getClientId()); }
        // The URL carries this hex hash instead of the typed password.
        String hashNewPass = AppUtils.hashHex(newPass);
        String url = RequestBuilder.buildChangePasswordUrl(clientID, forgotToken, hashNewPass, email, app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getSavedLocale(context));

        // Loading is shown before the call is sent; both failureCall and onSuccess close it with
        // finishLoading.
        presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119966408292840080L)), false);

        HttpClient.send(url, this);
    }

    @Override
    public void attachView(ChangePasswordPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Progress is closed before the error is reported, so the error display does not sit under
        // a spinner.
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(exception);
        }
    }

    @Override
    public void onSuccess(BaseDto dto) {
        presenter.finishLoading();
        // A response whose status is not OK shows the server's message, and the user stays on
        // this screen.
        if (dto.isStatusOk()) {
            if (presenter != null) {
                // The presenter forwards this to the view, which closes the screen with RESULT_OK.
                presenter.onPasswordChanged();
            }
        } else if (presenter != null) {
            presenter.errorService(new ServiceBadResponseException(dto.getMsg()));
        }
    }
}
