/*
 * Checks the identifier and asks a ForgotRequester model to start the reset, relaying the model's
 * callbacks to the view. The constructor links the model back to this presenter and reads an
 * optional client from the Intent. It then calls showClientInfo even when the client is null.
 * getClient lets the view forward the same client to the verification screen.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import app.util.LanguageManager;

import android.content.Intent;
import android.text.TextUtils;

import strings.StringDecoder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

import forgot.ForgotModel;
import forgot.ForgotPresenter;
import forgot.ForgotView;

class ForgotPresenterImpl implements ForgotPresenter {
    private ForgotModel model;
    private ForgotView view;
    private ResponseClientCode client;

    protected ForgotPresenterImpl(ForgotView view, Intent intent) {
        this.view = view;
        this.model = new ForgotRequester(view.getContext());
        this.model.attachPresenter(this);
        this.readIntentExtras(intent);
        this.view.showClientInfo(this.client);
    }

    /**
     * The only check is that the identifier is not empty; any non-empty text returns an empty
     * string and counts as valid.
     */
    private String validateEmail(String email) {
        StringBuilder errors = new StringBuilder();

        if (TextUtils.isEmpty(email)) {
            errors.append(LanguageManager.translate(StringDecoder.decode(-9119965974501143184L)))
                .append(StringDecoder.decode(-9119966068990423696L));
        }
        return errors.toString();
    }

    private void readIntentExtras(Intent intent) {
        // The client is read only when the extra exists; otherwise it stays null, and the
        // requester uses its default id.
        if (intent.hasExtra(StringDecoder.decode(-9119965811292385936L))) {
            this.client = (ResponseClientCode) intent.getSerializableExtra(StringDecoder.decode(-9119965841357157008L));
        }
    }

    @Override
    public void sendForgot(String email) {

        String errors = this.validateEmail(email);

        if (TextUtils.isEmpty(errors)) {
            this.model.requestForgotPassword(this.client, email);
        } else {
            // The title is built from two translated parts joined by a separator; the body is the
            // message from validateEmail.
            String title = LanguageManager.translate(StringDecoder.decode(-9119965871421928080L)) + StringDecoder.decode(-9119965935846437520L) + LanguageManager.translate(StringDecoder.decode(-9119965948731339408L));
            this.view.showErrorDialog(title, errors);
        }
    }

    @Override
    public void onSuccess() {
        // Progress is closed before the next screen opens.
        this.view.finishLoading();
        this.view.openVerificationCode();
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void startLoading(String message, boolean homeBack) {
        this.view.showProgressMessage(message);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public ResponseClientCode getClient() {
        return this.client;
    }
}
