/*
 * Sends the code-verification request and maps its callbacks onto the presenter.
 * requestVerification builds parameters from the client id or a default, the two strings, the
 * device id and the app version code, shows progress and passes them to
 * VerificationRequestExecutor with this object as callback. The response and failure callbacks
 * hide progress and then report either the verified response or an error.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import app.cache.CacheDatabase;
import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import app.api2.VerificationRequestExecutor;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

class VerificationRemote implements VerificationRequestExecutor.VerificationApiCallback{

    private VerificationPresenter presenter;

    private final CacheDatabase session;
    private final Context context;

    protected VerificationRemote(Context context){
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    public void requestVerification(
                                           ResponseClientCode client,
                                           String code, String verificationCode){

        // Default client string when no client record is present; otherwise the client id as text.
        String strClient = strings.StringDecoder.decode(-9119956297939825296L);
        if(client != null){
            strClient = String.valueOf(client.getClientId());
        }

        String params = RequestBuilder.buildVerificationParams(strClient, code, verificationCode,
                DeviceUtils.getDeviceId(context), DeviceUtils.getVersionCode(context));
        // Dereferences presenter, so setPresenter must already have been called, as the
        // presenter's constructor does.
        presenter.startLoading(LanguageManager.translate(
                strings.StringDecoder.decode(-9119956302234792592L)), false);
        VerificationRequestExecutor.execute(params, this);
    }

    public void setPresenter(VerificationPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void failureCall(HappyException e) {
        // Progress is hidden before the error is handed on, so the error display is not covered by
        // it.
        this.presenter.finishLoading();
        VerificationPresenter presenter = this.presenter;
        if(presenter!=null){
            presenter.errorService(e);
        }
    }

    @Override
    public void onVerificationResponse(ResponseRegisterVerification response, String code) {
        presenter.finishLoading();
        // Only a non-null response with status 1 counts as verified; anything else becomes an
        // UnknownException routed through the same error path as a failed call.
        if(response != null && response.getStatus() == 1){
            presenter.onCodeVerified(code, response);
        }else{
            UnknownException ex = new UnknownException();
            presenter.errorService(ex);
        }
    }

}
