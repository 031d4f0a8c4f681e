/*
 * Validates the new password and its confirmation, and passes a valid pair to a
 * ChangePasswordRequester model. It also relays the model's loading, error and success callbacks
 * to the view. The constructor links the model back to this presenter and reads the verification
 * response, token, email and client from the Intent. When a verification response is present, it
 * pushes the logo and password level to the view at once. changePassword sends the request only
 * when validatePasswords returns an empty string; otherwise it shows every collected message in a
 * single error dialog.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import app.util.LanguageManager;

import android.content.Intent;
import android.text.TextUtils;

import app.signature.mvp.ChangePasswordModel;
import app.signature.mvp.ChangePasswordPresenterContract;
import app.signature.mvp.ChangePasswordView;

import strings.StringDecoder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ChangePasswordPresenterImpl implements ChangePasswordPresenterContract {

    private ChangePasswordModel model;
    private ChangePasswordView view;

    /**
     * The four fields below are filled only by readIntentExtras; any of them is null when its
     * extra is absent.
     */
    private ResponseClientCode client;
    private ResponseForgotVerification verificationResponse;
    private String token;
    private String email;

    protected ChangePasswordPresenterImpl(ChangePasswordView view, Intent intent) {
        this.view = view;
        this.model = new ChangePasswordRequester(view.getContext());
        // The model must know this presenter before any request, since it reports loading and
        // results back through it.
        this.model.attachView(this);
        this.readIntentExtras(intent);
        // Without a verification response, no logo or rules are shown, and validatePasswords skips
        // the pattern check.
        if (this.verificationResponse != null) {
            this.view.showLogo(this.verificationResponse.getClientLogo());
            this.view.showPasswordRules(this.verificationResponse.getPasswordLevel());
        }
    }

    /**
     * Returns an empty string when the input is valid; otherwise it returns the messages joined in
     * this order: empty new password, empty confirmation, pattern failure. For example, an empty
     * new password with confirmation "x" and no verification response yields only the first
     * message.
     */
    private String validatePasswords(String newPass, String confirmation) {
        StringBuilder errors = new StringBuilder();

        if (TextUtils.isEmpty(newPass)) {
            errors.append(LanguageManager.translate(StringDecoder.decode(-9119966713235518096L)))
                .append(StringDecoder.decode(-9119966824904667792L));
        }
        if (TextUtils.isEmpty(confirmation)) {
            errors.append(LanguageManager.translate(StringDecoder.decode(-9119966833494602384L)))
                .append(StringDecoder.decode(-9119966949458719376L));
        }
        // When verificationResponse is present, the password is checked against the pattern
        // for its level even when empty, so an empty field can add two messages.
        if (this.verificationResponse != null && !AppUtils.matchesPatternForType(this.verificationResponse.getPasswordLevel(), newPass)) {
            errors.append(StringDecoder.decode(-9119966958048653968L) + LanguageManager.translate(StringDecoder.decode(-9119966970933555856L)))
                .append(StringDecoder.decode(-9119967074012770960L));
        }
        // The equality test runs only when no earlier error was recorded, so a mismatch message
        // never appears next to another message; "abc" against "abd" with no level set yields only
        // the mismatch text.
        if (TextUtils.isEmpty(errors)) {
            if (!newPass.equals(confirmation)) {
                errors.append(LanguageManager.translate(StringDecoder.decode(-9119967082602705552L)));
            }
        }
        return errors.toString();
    }

    private void readIntentExtras(Intent intent) {
        // getSerializableExtra returns null when the extra is missing; a value of a different type
        // would throw ClassCastException at this cast.
        this.verificationResponse = (ResponseForgotVerification) intent.getSerializableExtra(StringDecoder.decode(-9119966442652578448L));

        this.token = intent.getStringExtra(StringDecoder.decode(-9119966532846891664L));
        this.email = intent.getStringExtra(StringDecoder.decode(-9119966558616695440L));

        this.client = (ResponseClientCode) intent.getSerializableExtra(StringDecoder.decode(-9119966580091531920L));
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void startLoading(String message, boolean homeBack) {
        this.view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void changePassword(String newPass, String confirmation) {
        String errors = this.validatePasswords(newPass, confirmation);
        if (TextUtils.isEmpty(errors)) {
            // The plain new password is passed on here; the requester hashes it before building
            // the URL.
            this.model.requestPasswordChange(client, token, newPass, email);
        } else {
            // The title is built from two translated parts joined by a separator, and the body is
            // the full error list from validatePasswords.
            this.view.showErrorDialog(LanguageManager.translate(StringDecoder.decode(-9119966610156302992L)) + StringDecoder.decode(-9119966674580812432L) + LanguageManager.translate(StringDecoder.decode(-9119966687465714320L)), errors);
        }
    }

    @Override
    public void onPasswordChanged() {
        // Relays success to the view, which returns RESULT_OK and closes.
        this.view.onPasswordChanged();
    }
}
