/*
 * Callbacks the verification presenter uses to update its screen, on top of those in BaseView.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

interface VerificationView extends BaseView {
    void showClientCode(ResponseClientCode client);

    /**
     * Receives the verification response and a string that is forwarded as an extra to
     * RegisterUserActivity.
     */
    void openRegisterUser(ResponseRegisterVerification verification, String code);

    void errorService(HappyException error);

    void showMessage(String title, String message);
}
