package com.valtevel.woworker.ui.settings.security.change_password;

import app.base.BaseActivity;

import app.databinding.ActivityChangePasswordBinding;

import password.PasswordPresenter;
import password.PasswordFormView;
import password.PasswordPresenterContract;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * Handles changing the user's password.
 */
public class ChangePasswordActivity extends BaseActivity implements PasswordFormView {
    /**
     * The presenter that holds the screen's logic.
     */
    private PasswordPresenterContract presenter;
    /**
     * The view binding for the activity.
     */
    private ActivityChangePasswordBinding binding;

    /**
     * Creates the activity.
     *
     * @param savedInstanceState the saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenter creation must follow setContentView, since presenter.start() calls back into
        // view methods that read the binding.
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter takes this activity as its view, so its callbacks can reach the binding
        // fields set above.
        presenter = new PasswordPresenter(this);

        setupToolbar();
        // start() runs after the toolbar is set, so any view callbacks it triggers find the action
        // bar in place.
        presenter.init();
    }

    /**
     * Sets up the toolbar.
     */
    public void setupToolbar() {
        setToolbar(binding.toolbar);
        setActionBarTitleColored(LanguageManager.translate(StringDecoder.decode(-9119971446289478288L)),
                AppUtils.primaryColor);
    }

    /**
     * Closes the screen when a toolbar item is selected.
     *
     * @param item the selected item
     * @return the result of the default handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item, including the home arrow, closes the screen before the default
        // handling runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog whose button closes the screen.
     */
    @Override
    public void showSuccessDialog() {
        // The OK button's listener finishes the activity, so dismissing via OK also leaves the
        // screen.
        DialogUtils.showOneButtonDialog(this,
                StringDecoder.decode(-9119971368980066960L),
                LanguageManager.translate(StringDecoder.decode(-9119971373275034256L)),
                getString(android.R.string.ok),
                this::finishAfterDialog);
    }

    /**
     * Handles when the user hits the button of the dialog.
     *
     * @param dialog the dialog
     * @param which  which button was pressed
     */
    private void finishAfterDialog(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Tints the input fields.
     */
    @Override
    public void clearFieldErrors() {
        // Tinting all three fields resets any error look left from a previous submit.
        AppUtils.tintEditText(binding.newPasswordInput);
        AppUtils.tintEditText(binding.currentPasswordInput);
        AppUtils.tintEditText(binding.confirmPasswordInput);
    }

    /**
     * Gets the current password text.
     */
    @Override
    public String getCurrentPassword() {
        // getText() can return null, so a decoded fallback string is returned instead of calling
        // toString() on null.
        return binding.currentPasswordInput.getText() != null ? binding.currentPasswordInput.getText().toString()
                : StringDecoder.decode(-9119971360390132368L);
    }

    /**
     * Gets the new password.
     */
    @Override
    public String getNewPassword() {
        return binding.newPasswordInput.getText() != null ? binding.newPasswordInput.getText().toString()
                : StringDecoder.decode(-9119971356095165072L);
    }

    /**
     * Gets the confirmation of the new password.
     */
    @Override
    public String getConfirmPassword() {
        return binding.confirmPasswordInput.getText() != null ? binding.confirmPasswordInput.getText().toString()
                : StringDecoder.decode(-9119971364685099664L);
    }

    /**
     * Gets the reference of activity.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows the given count in the interface when it is positive.
     *
     * @param attempts the count to show.
     */
    @Override
    public void showRemainingAttempts(int attempts) {
        // A zero or negative count leaves the text view unchanged, including any earlier value or
        // visibility.
        if (attempts > 0) {
            // The count is appended before translation, so the translated key includes the number.
            binding.attemptsText.setText(LanguageManager.translate(StringDecoder.decode(-9119971287375688336L) + attempts));
            binding.attemptsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows an alert dialog with the title and message.
     *
     * @param title   the title of the dialog.
     * @param message the message of the dialog.
     */
    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    /**
     * Configures the button for password change submission.
     */
    @Override
    public void configureButton() {
        binding.changeButton.setColorButton(AppUtils.primaryColor);
        // Taps go straight to the presenter; validation and the request happen there.
        binding.changeButton.setThrottledClickListener(this::onSubmitClicked);
        binding.changeButton.setText(LanguageManager.translate(StringDecoder.decode(-9119971257310917264L)));
    }

    /**
     * Handles when the user taps the button to submit the password change.
     *
     * @param view the view of the button.
     */
    private void onSubmitClicked(View view) {
        presenter.submit();
    }

    /**
     * Sets the progress message, then shows the progress dialog.
     *
     * @param message the message to display.
     */
    @Override
    public void showProgressMessage(String message) {
        // The message is shown through the progress dialog, so finishLoading() is what
        // dismisses it.
        setProgressMessage(message);
        showProgress();
    }

    /**
     * Handles errors from server requests.
     *
     * @param exception the HappyException that wraps the error data.
     */
    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /**
     * Dismisses the progress dialog.
     */
    @Override
    public void finishLoading() {
        dismissProgress();
    }
}
