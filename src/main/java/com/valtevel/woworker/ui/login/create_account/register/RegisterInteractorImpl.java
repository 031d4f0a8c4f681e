/*
 * Sends a registration request and turns its outcome into presenter calls. requestRegister builds
 * the request from a client id, the email, the app version code and the saved locale, starts the
 * presenter's loading state, and calls RegisterRequest with this object as its callback. One of
 * the two callbacks then ends loading and either forwards the verification or reports an error.
 * attachView must run before requestRegister, since both paths use the presenter.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import app.network.RegisterRequest;

import app.cache.CacheDatabase;

import app.clientcode.RegisterInteractor;
import app.clientcode.RegisterPresenterContract;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

class RegisterInteractorImpl implements RegisterInteractor, RegisterRequest.RegisterCallback {

    /**
     * Set by attachView, which the presenter calls right after constructing this object.
     */
    private RegisterPresenterContract presenter;

    private final Context context;
    private final CacheDatabase preferences;

    protected RegisterInteractorImpl(Context context) {

        this.context = context;
        this.preferences = CacheDatabase.getInstance(this.context);
    }

    @Override
    public void attachView(RegisterPresenterContract view) {

        this.presenter = view;
    }

    @Override
    public void requestRegister(ResponseClientCode client, String email) {

        String defaultClient = StringDecoder.decode(-9119955284327543440L);
        // A missing client falls back to a default client id instead of failing.
        String id = client != null ? String.valueOf(client.getClientId()) : defaultClient;

        String request = RequestBuilder.buildRegisterRequest(id, email,
                DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));

        // The showCancel flag is passed as false.
        this.presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119955288622510736L)), false);

        RegisterRequest.call(request, this);
    }

    @Override
    public void onVerificationResponse(ResponseRegisterVerification verification) {

        this.presenter.finishLoading();

        // A null response, or any status other than 1, is reported as a generic UnknownException
        // instead of the server's content.
        if (verification != null && verification.getStatus() == 1) {

            this.presenter.showVerification(verification.getVerification(), verification);
        } else {

            UnknownException unknown = new UnknownException();
            this.presenter.errorService(unknown);
        }
    }

    @Override
    public void failureCall(HappyException ex) {

        // Loading ends first so the progress indicator is gone before the error is handled.
        this.presenter.finishLoading();
        if (this.presenter != null) {

            this.presenter.errorService(ex);
        }
    }
}
