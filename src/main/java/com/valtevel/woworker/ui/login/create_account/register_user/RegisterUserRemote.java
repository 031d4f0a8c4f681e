/*
 * Builds and sends the registration request and turns its callbacks into presenter calls.
 * registerUser assembles the parameters, shows progress through the presenter and hands them to
 * RegisterRequestExecutor with this object as callback. onRegisterResponse and failureCall hide
 * the progress and report success or the error. setPresenter has to be called before either path
 * runs.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import contract.RegisterUserPresenterContract;
import contract.RegisterUserRemoteContract;

import app.api2.RegisterRequestExecutor;
import app.cache.CacheDatabase;
import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class RegisterUserRemote implements RegisterUserRemoteContract,
        RegisterRequestExecutor.RegisterApiCallback {

    private RegisterUserPresenterContract presenter;

    private final CacheDatabase session;
    private final Context context;

    protected RegisterUserRemote(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void onRegisterResponse(BaseDto baseDto) {
        this.presenter.finishLoading();

        // A response without OK status only hides the progress; the presenter hears only about
        // success.
        if (baseDto.isStatusOk()) {
            RegisterUserPresenterContract presenter = this.presenter;
            if (presenter != null) {
                presenter.onUserRegistered();
            }
        }

    }

    @Override
    public void registerUser(ResponseClientCode client, String verificationCode,
                                                 String name, String lastname, String password) {

        // Default client string used when no client record came with the intent; otherwise the
        // client id as text.
        String strClient = strings.StringDecoder.decode(-9119957964387136144L);
        if (client != null) {
            strClient = String.valueOf(client.getClientId());
        }

        // Only the hex hash from AppUtils.hashHex goes into the parameters, not the typed
        // password, together with the device id and app version code.
        String params = RequestBuilder.buildRegisterParams(strClient, verificationCode, name, lastname,
                AppUtils.hashHex(password), DeviceUtils.getDeviceId(context),
                DeviceUtils.getVersionCode(context));

        // Progress starts before the request is dispatched; both callbacks below end it with
        // finishLoading.
        presenter.startLoading(LanguageManager.translate(
                strings.StringDecoder.decode(-9119957968682103440L)), false);
        RegisterRequestExecutor.execute(params, this);
    }

    @Override
    public void setPresenter(RegisterUserPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException e) {
        // Progress is hidden before the error is handed on, so the error display is not covered by
        // it.
        this.presenter.finishLoading();
        RegisterUserPresenterContract presenter = this.presenter;
        if (presenter != null) {
            presenter.errorService(e);
        }
    }
}
