package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the verification code screen: the screen hands it the typed code, and the remote
 * reports the verification, its loading and its errors to it.
 */
interface VerificationPresenter {
    void verifyCode(String code);

    /**
     * Gets the verified code together with the server's answer, so the implementation does not
     * have to keep the typed code itself.
     */
    void onCodeVerified(String code, ResponseRegisterVerification verification);

    void errorService(HappyException e);

    void finishLoading();

    ResponseClientCode getClient();

    void startLoading(String message, boolean timeout);
}
