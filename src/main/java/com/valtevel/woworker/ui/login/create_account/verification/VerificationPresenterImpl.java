/*
 * Checks that a verification code was entered and relays the request and its outcome between
 * VerificationRemote and the view. The constructor wires the remote, reads the email and optional
 * client record from the intent, then shows the client branding. verifyCode either starts the
 * request or shows an error dialog, and onCodeVerified opens the registration screen.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import app.util.LanguageManager;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

class VerificationPresenterImpl implements VerificationPresenter {

    private final VerificationView view;
    private final VerificationRemote remote;

    private ResponseClientCode clientCode;
    private String email;

    protected VerificationPresenterImpl(VerificationView view, Intent intent) {
        this.view = view;
        this.remote = new VerificationRemote(view.getContext());
        this.remote.setPresenter(this);
        // readIntent must run before showClientCode so the client record, or null, is already
        // stored.
        readIntent(intent);
        view.showClientCode(this.clientCode);
    }

    private String validateCode(String code) {
        StringBuilder adminErrors = new StringBuilder();

        // The only rule is non-empty: a null or empty code yields one translated message, anything
        // else an empty string.
        if (TextUtils.isEmpty(code)) {
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119956194860610192L)));
        }

        return adminErrors.toString();
    }

    private void readIntent(Intent intent) {
        this.email = intent.getStringExtra(
                strings.StringDecoder.decode(-9119956005882049168L));
        // clientCode stays null unless the intent has the checked extra, in which case the stored
        // value is cast to ResponseClientCode.
        if (intent.hasExtra(
                strings.StringDecoder.decode(-9119956031651852944L))) {
            this.clientCode = (ResponseClientCode) intent.getSerializableExtra(
                    strings.StringDecoder.decode(-9119956061716624016L));
        }
    }

    @Override
    public void verifyCode(String code) {
        String validation = validateCode(code);
        if (TextUtils.isEmpty(validation)) {
            // The email goes in as the remote's second argument and the typed code as the third.
            this.remote.requestVerification(clientCode, this.email, code);
        } else {
            view.showMessage(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119956091781395088L))
                            + strings.StringDecoder.decode(-9119956156205904528L)
                            + LanguageManager.translate(
                            strings.StringDecoder.decode(-9119956169090806416L)), validation);
        }
    }

    @Override
    public void onCodeVerified(String code, ResponseRegisterVerification verification) {
        view.finishLoading();
        // Progress is dismissed first; the view receives the verification response and, as its
        // code argument, the email read from the intent.
        view.openRegisterUser(verification, this.email);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponseClientCode getClient() {
        return this.clientCode;
    }

    @Override
    public void startLoading(String message, boolean timeout) {
        view.showLoading(message);
    }
}
