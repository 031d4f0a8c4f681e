/*
 * Connects RegisterActivity to RegisterInteractorImpl. The constructor wires the interactor back
 * to this presenter, builds a navigator from the activity, loads an optional client from the
 * launching intent and pushes it to the view at once. register checks the email and either reports
 * the problem or asks the interactor to send the request. showVerification picks which screen
 * comes next once the interactor has the answer.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import app.clientcode.RegisterInteractor;
import app.clientcode.RegisterView;
import app.clientcode.RegisterPresenterContract;

import app.login.RegisterPresenter;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

class RegisterPresenterImpl implements RegisterPresenterContract {

    private final RegisterView view;
    private final RegisterPresenter navigator;
    private final RegisterInteractor interactor;
    /**
     * Stays null when the launching intent lacks the extra; it is passed as is to the view, the
     * interactor and getClient callers.
     */
    private ResponseClientCode clientCode;

    protected RegisterPresenterImpl(RegisterView view, Intent intent) {

        this.view = view;

        this.interactor = new RegisterInteractorImpl(this.view.getContext());
        this.interactor.attachView(this);

        // Throws ClassCastException unless getActivity returns a RegisterActivity.
        this.navigator = new RegisterPresenter((RegisterActivity) this.view.getActivity());

        this.loadClientFromIntent(intent);

        this.view.showClientCode(this.clientCode);
    }

    /**
     * Returns an empty string when valid and a message otherwise; only emptiness is checked. For
     * example "" yields the translated message plus a suffix, while "abc" yields "" and is
     * accepted.
     */
    private String validateEmail(String email) {

        StringBuilder builder = new StringBuilder();

        if (TextUtils.isEmpty(email)) {

            builder.append(LanguageManager.translate(StringDecoder.decode(-9119955486191006352L)));
            builder.append(StringDecoder.decode(-9119955580680286864L));
        }

        return builder.toString();
    }

    private void loadClientFromIntent(Intent intent) {

        if (intent.hasExtra(StringDecoder.decode(-9119955322982249104L))) {

            this.clientCode = (ResponseClientCode) intent.getSerializableExtra(StringDecoder.decode(-9119955353047020176L));
        }
    }

    @Override
    public void register(String email) {

        String text = validateEmail(email);

        if (TextUtils.isEmpty(text)) {

            this.interactor.requestRegister(this.clientCode, email);
        } else {

            // The title is built from two translated strings joined by a decoded separator.
            this.view.showErrorDialog(LanguageManager.translate(StringDecoder.decode(-9119955383111791248L)) + StringDecoder.decode(-9119955447536300688L) +
                    LanguageManager.translate(StringDecoder.decode(-9119955460421202576L)), text);
        }
    }

    /**
     * Checked in order: verification 1 opens the code screen; otherwise customRegistration 1 opens
     * the navigator's intent built from the typed identifier and password level; anything else
     * opens the user registration screen. For example verification 0 and customRegistration 1
     * takes the second branch.
     */
    @Override
    public void showVerification(int verification, ResponseRegisterVerification response) {

        this.view.finishLoading();
        if (verification == 1) {

            this.view.openVerificationCode();
        } else if (response.getCustomRegistration() == 1) {

            Intent intent = this.navigator.createVerificationIntent(this.view.getCodeText(), response.getPasswordLevel(), response);
            this.view.openIntent(intent);
        } else {
            this.view.showRegisterVerification(response);
        }
    }

    @Override
    public void errorService(HappyException ex) {

        this.view.errorService(ex);
    }

    @Override
    public void finishLoading() {

        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showCancel) {

        this.view.showProgressMessage(message);
    }

    /**
     * The activity reads this when putting the client into intents for the next screens.
     */
    @Override
    public ResponseClientCode getClient() {
        return this.clientCode;
    }
}
