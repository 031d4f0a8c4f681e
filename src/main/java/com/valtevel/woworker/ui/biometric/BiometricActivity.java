/*
 * Shows a biometric check screen and finishes with result code 136 once the system prompt accepts
 * the user. onCreate inflates the layout, raises the static authInProgress flag and starts a
 * BiometricPresenterImpl, which drives the screen back through the BiometricView methods such as
 * setupListeners, showUserData and startBiometricAuth. The flag is cleared on each path this class
 * handles as an end to the check: a successful prompt, onSessionCleared and onSessionRestored.
 * Because the flag is static, it is one value shared by every instance and readable from other
 * classes.
 */
package com.valtevel.woworker.ui.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import biometric.BiometricPresenter;
import biometric.BiometricPresenterImpl;
import biometric.BiometricView;
import app.databinding.ActivityBiometricBinding;
import app.session.ExitReason;
import app.util.AppLogger;
import app.util.LanguageManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class BiometricActivity extends BaseActivity implements BiometricView {
    // True while this screen is waiting for the biometric check
    public static boolean authInProgress = false;
    final String constantText = StringDecoder.decode(-9119979078446363280L);
    private BiometricPresenter presenter;
    BiometricPrompt prompt;
    private ActivityBiometricBinding binding;

    /**
     * The subtitle joins the biometric title resource with two StringDecoder values, the second
     * passed through LanguageManager.translate. BiometricPrompt requires negative button text when
     * device credentials are not allowed, and build() fails without it.
     */
    private BiometricPrompt.PromptInfo buildPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(com.valtevel.woworker.R.string.bottom_menu_biometrico))
                .setSubtitle(getString(com.valtevel.woworker.R.string.bottom_menu_biometrico) + StringDecoder.decode(-9119979155755774608L) + LanguageManager.translate(StringDecoder.decode(-9119979164345709200L)))
                .setDescription(LanguageManager.translate(StringDecoder.decode(-9119979207295382160L)))
                .setNegativeButtonText(LanguageManager.translate(StringDecoder.decode(-9119979297489695376L)))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiometricBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Raised before the presenter starts, so the flag is already true when the presenter's
        // first callbacks reach this screen.
        authInProgress = true;

        presenter = new BiometricPresenterImpl(this);
        presenter.start();
    }

    private void onAuthenticateClicked(View v) {
        startBiometricAuth();
    }

    private void onCancelClicked(View v) {
        presenter.onCancel();
    }

    @Override
    public void onSessionCleared() {
        authInProgress = false;
    }

    /**
     * The response and exit reason are not read here; the flag is cleared before the presenter is
     * told of success.
     */
    @Override
    public void onSessionRestored(ResponseLogin response, ExitReason silentExitError) {
        authInProgress = false;
        presenter.onSuccess();
    }

    @Override
    public void setupListeners() {
        binding.authenticateButton.setOnClickListener(v -> onAuthenticateClicked(v));

        binding.cancelButton.setOnClickListener(v -> onCancelClicked(v));
    }

    @Override
    public void showUserData(String userName, String biometricsTitle) {
        binding.titleText.setText(userName);

        binding.authenticateButton.setTextColor(AppUtils.primaryColor);

        binding.cancelButton.setText(biometricsTitle);

        binding.cancelButton.setTextColor(AppUtils.primaryColor);
    }

    @Override
    public void startBiometricAuth() {
        // A new prompt is built on each call, and its callbacks run on the main executor so they
        // can touch the activity and call finish.
        prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        String pattern = StringDecoder.decode(-9119978709079175824L);
                        // The decoded pattern is filled with the numeric error code and the
                        // system's error text.
                        AppLogger.logDebug(StringDecoder.decode(-9119978833633227408L), String.format(pattern, errorCode, errString));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A rejected attempt is only logged; BiometricPrompt keeps listening, so
                        // the user can try again within the same prompt.
                        AppLogger.logDebug(StringDecoder.decode(-9119978910942638736L), StringDecoder.decode(-9119978988252050064L));
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        authInProgress = false;
                        // The caller receives result code 136 with no data Intent.
                        setResult(136);
                        finish();
                    }
                });

        prompt.authenticate(buildPromptInfo());
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
