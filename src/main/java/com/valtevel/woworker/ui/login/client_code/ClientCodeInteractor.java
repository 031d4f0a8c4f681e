/*
 * Sends the client-code request through NetworkRequest and reports the outcome to the presenter.
 * attachView must run before requestClientCode, because every callback calls the presenter.
 */
package com.valtevel.woworker.ui.login.client_code;

import presentation.ClientCodeInteractorContract;
import presentation.ClientCodePresenterContract;

import app.network.NetworkRequest;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import logindata.LoginDataHelper;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

class ClientCodeInteractor implements ClientCodeInteractorContract, NetworkRequest.RequestCallback {

    private ClientCodePresenterContract presenter;
    private final Context context;

    /**
     * The context supplies the saved locale and version code for the request.
     */
    protected ClientCodeInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestFailure(HappyException e) {
        presenter.finishLoading();
        if(presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void attachView(ClientCodePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestClientCode(String code) {
        // The request carries the entered code, the saved locale and the app version code. Loading
        // is shown before sending, with cancelable false.
        String requestStr = RequestBuilder.buildClientCodeRequest(code, DeviceUtils.getSavedLocale(context), DeviceUtils.getVersionCode(context));
        presenter.startLoading(LanguageManager.translate(strings.StringDecoder.decode(-9119968534301651600L)), false);
        NetworkRequest.send(requestStr, false, -1, null, this);
    }

    @Override
    public void onResponse(ResponseClientCode object, int callNumber, LoginDataHelper dataHelper, String requestUrl, boolean FROM_CACHE) {

        presenter.finishLoading();

        // Only a non-null response with status 1 counts as success; a null body or any other
        // status becomes an UnknownException.
        if(object != null && object.getStatus() == 1) {
            // The request URL is stored as the session token on the response before it is passed
            // on.
            object.setSessionToken(requestUrl);
            presenter.onClientCode(object);
        } else {
            UnknownException e = new UnknownException();
            presenter.errorService(e);
        }
    }

    /**
     * Handles failure the same way as onRequestFailure: stop loading, then forward the error.
     */
    public void failureCall(HappyException e) {
        presenter.finishLoading();
        if(presenter != null) {
            presenter.errorService(e);
        }
    }
}
