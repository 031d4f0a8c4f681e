/*
 * Validates the registration form and starts the registration request. setExtras stores the
 * verification response, verification code and client record from the launching intent; loadData
 * pushes that verification to the view. register reads the form, validates it and either calls
 * RegisterUserRemote or shows the collected errors in a dialog. The remote reports back through
 * startLoading, finishLoading, errorService and onUserRegistered, which this class relays to the
 * view.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import contract.RegisterUserPresenterContract;
import contract.RegisterUserRemoteContract;
import contract.RegisterUserView;

import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

/**
 * Presenter de RegisterUser.
 */
class RegisterUserPresenter implements RegisterUserPresenterContract {

    private final RegisterUserView view;
    private final RegisterUserRemoteContract remote;
    /**
     * Null until setExtras reads it; while null, loadData does nothing and validateFields skips
     * the password policy check.
     */
    private ResponseRegisterVerification verification;
    private String verificationCode;
    /**
     * When null, RegisterUserRemote sends its default client string instead of a client id.
     */
    private ResponseClientCode clientCode;

    protected RegisterUserPresenter(RegisterUserView view) {
        this.view = view;
        // The remote gets its back reference at once, since registerUser and its response
        // callbacks dereference the presenter.
        remote = new RegisterUserRemote(view.getContext());
        remote.setPresenter(this);
    }

    /**
     * Valida los campos del formulario y devuelve los errores encontrados,
     * o una cadena vacia si no hay ninguno.
     */
    private String validateFields(String name, String lastname,
                                  String password, String confirm) {
        // Each failed check appends a translated message and a separator constant; an empty result
        // means the form is valid. Example: an empty name with every other field filled, matching
        // and meeting the policy yields only the name message.
        StringBuilder adminErrors = new StringBuilder();

        if (TextUtils.isEmpty(name)) {
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957195587990160L)));
            adminErrors.append(strings.StringDecoder.decode(-9119957302962172560L));
        }

        if (TextUtils.isEmpty(lastname)) {
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957311552107152L)));
            adminErrors.append(strings.StringDecoder.decode(-9119957436106158736L));
        }

        if (TextUtils.isEmpty(password)) {
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957444696093328L)));
            adminErrors.append(strings.StringDecoder.decode(-9119957569250144912L));
        }
        if (TextUtils.isEmpty(confirm)){
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957577840079504L)));
            adminErrors.append(strings.StringDecoder.decode(-9119957693804196496L));

        }

        // Runs even when the password is empty, so an empty password can add both the
        // missing-field and policy messages; skipped when no verification is present.
        if (verification != null && !AppUtils.matchesPatternForType(verification.getPasswordLevel(), password)) {
            adminErrors.append(strings.StringDecoder.decode(-9119957702394131088L)).append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957715279032976L))).append(strings.StringDecoder.decode(-9119957818358248080L));
        }

        // Mismatch is checked only when nothing else failed, so it never appears beside other
        // messages; a null or empty password has already added a message, so password is non-null
        // whenever equals runs. Example: "abc1" and "abc2" with nothing else wrong yields only the
        // mismatch message.
        if (adminErrors.length() == 0 && !password.equals(confirm)) {
            adminErrors.append(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957826948182672L)));
            adminErrors.append(strings.StringDecoder.decode(-9119957955797201552L));
        }

        return adminErrors.toString();
    }

    @Override
    public void onUserRegistered() {
        // Progress is dismissed before the view finishes the activity.
        view.finishLoading();
        view.onUserRegistered();
    }

    @Override
    public void register() {
        // The casts below rely on getFormValues storing every entry as a String.
        HashMap register = view.getFormValues();

        String name = (String) register.get(strings.StringDecoder.decode(-9119956937889952400L));
        String lastName = (String) register.get(strings.StringDecoder.decode(-9119956976544658064L));
        String password = (String) register.get(strings.StringDecoder.decode(-9119957015199363728L));
        String confirm = (String) register.get(strings.StringDecoder.decode(-9119957053854069392L));

        String result = validateFields(name, lastName, password, confirm);
        if (TextUtils.isEmpty(result)) {
            // Client and verification code come from setExtras; if it never received extras, both
            // are null.
            remote.registerUser(clientCode, verificationCode, name, lastName, password);
        } else {
            // The dialog title joins two translated parts with a constant between them; the body
            // is the joined error list.
            view.showMessage(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119957092508775056L))
                            + strings.StringDecoder.decode(-9119957156933284496L)
                            + LanguageManager.translate(
                            strings.StringDecoder.decode(-9119957169818186384L)),
                    result);
        }
    }

    @Override
    public void loadData() {
        if (verification != null) {
            // Sends the client logo, color, names and background URL from the same response, then
            // lets showVerification fill the name fields.
            view.showBranding(verification.getClientLogo(),
                    verification.getClientColor(), verification.getName(),
                    verification.getLastName(), verification.getImageBackUrl());
            view.showVerification(verification);
        }
    }

    @Override
    public void setExtras(Bundle extras) {
        if (extras != null) {
            // A null bundle leaves all three fields untouched; a missing key yields null for that
            // field.
            verification = (ResponseRegisterVerification) extras.getSerializable(
                    strings.StringDecoder.decode(-9119956791861064336L));
            verificationCode = extras.getString(
                    strings.StringDecoder.decode(-9119956882055377552L));
            clientCode = (ResponseClientCode) extras.getSerializable(
                    strings.StringDecoder.decode(-9119956907825181328L));
        }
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
    public void startLoading(String message, boolean timeout) {
        // Called by the remote just before it dispatches the request.
        view.showLoading(message);
    }
}
