package com.valtevel.woworker.ui.settings.security.change_pin;

import app.base.BaseActivity;

import app.databinding.ActivityChangePinBinding;

import pin.ChangePinPresenter;
import pin.ChangePinPresenterImpl;
import pin.ChangePinView;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * Handles changing the user's pin.
 */
public class ChangePinActivity extends BaseActivity implements ChangePinView {
    /**
     * The presenter that holds the screen's logic.
     */
    private ChangePinPresenter presenter;
    /**
     * The view binding for the activity.
     */
    private ActivityChangePinBinding binding;

    /**
     * Creates the activity.
     *
     * @param savedInstanceState the saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is built before readArguments so the extras, including the flag set by
        // restartActivity(), reach it before start().
        presenter = new ChangePinPresenterImpl(this);

        // Extras may be null; the presenter receives them as returned.
        if (getIntent() != null) {
            presenter.readArguments(getIntent().getExtras());
        }

        setupToolbar();
        presenter.start();
    }

    /**
     * Sets up the toolbar.
     */
    public void setupToolbar() {
        setToolbar(binding.toolbar);
        setActionBarTitleColored(LanguageManager.translate(StringDecoder.decode(-9119970462741967504L)),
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
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog whose button closes the screen.
     */
    @Override
    public void showSuccessDialog() {
        // Finishing on OK ends the flow after a successful change.
        DialogUtils.showOneButtonDialog(this, StringDecoder.decode(-9119970157799289488L),
                LanguageManager.translate(StringDecoder.decode(-9119970162094256784L)),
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
     * Displays the confirmation dialog.
     */
    @Override
    public void showConfirmDialog() {
        // Only the confirm button's listener is given, so confirmChange() runs solely on
        // confirmation.
        DialogUtils.showTwoButtonsDialog(this, StringDecoder.decode(-9119970252288570000L),
                LanguageManager.translate(StringDecoder.decode(-9119970256583537296L)),
                LanguageManager.translate(StringDecoder.decode(-9119970346777850512L)),
                LanguageManager.translate(StringDecoder.decode(-9119970385432556176L)),
                this::onDialogConfirmed);
    }

    /**
     * Handles when the user confirms the dialog.
     *
     * @param dialog the dialog
     * @param which  which button was clicked
     */
    private void onDialogConfirmed(DialogInterface dialog, int which) {
        // The actual change is sent only after the user confirms in the dialog.
        presenter.confirmChange();
    }

    /**
     * Tints the input fields.
     */
    @Override
    public void clearFieldErrors() {
        // Resets any error tint on the three PIN fields before a new check.
        AppUtils.tintEditText(binding.currentPinInput);
        AppUtils.tintEditText(binding.newPinInput);
        AppUtils.tintEditText(binding.confirmPinInput);
    }

    /**
     * Retrieves the current PIN from the Field.
     *
     * @return the current pin.
     */
    @Override
    public String getCurrentPin() {
        // Falls back to a decoded string when the field has no text object, so callers never
        // receive null.
        return binding.currentPinInput.getText() != null ? binding.currentPinInput.getText().toString()
                : StringDecoder.decode(-9119970144914387600L);
    }

    /**
     * Retrieves the confirmation of the PIN from the field.
     *
     * @return the confirmation of the new pin.
     */
    @Override
    public String getConfirmPin() {
        return binding.confirmPinInput.getText() != null ? binding.confirmPinInput.getText().toString()
                : StringDecoder.decode(-9119970153504322192L);
    }

    /**
     * Retrieves the new PIN from the field.
     *
     * @return the new pin.
     */
    @Override
    public String getNewPin() {
        return binding.newPinInput.getText() != null ? binding.newPinInput.getText().toString()
                : StringDecoder.decode(-9119970149209354896L);
    }

    /**
     * Sets the hint of the current pin field and the hints text.
     */
    @Override
    public void setPinHints() {
        // Hints come from translated keys, so they follow the current language.
        binding.currentPinInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119969981705630352L)));
        binding.hintsText.setText(LanguageManager.translate(StringDecoder.decode(-9119970063310008976L)));
    }

    /**
     * Sets the progress message, then shows the progress dialog.
     *
     * @param message the message to display.
     */
    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    /**
     * Configures the button for pin change submission.
     */
    @Override
    public void configureButton() {
        // Text is set before the colour and listener; the button is usable once this returns.
        binding.changeButton.setText(LanguageManager.translate(StringDecoder.decode(-9119969878626415248L)));
        binding.changeButton.setColorButton(AppUtils.primaryColor);
        binding.changeButton.setThrottledClickListener(this::onSubmitClicked);
    }

    /**
     * Handles when the user taps the button to submit the pin change.
     *
     * @param view the view of the button.
     */
    private void onSubmitClicked(View view) {
        presenter.onSubmit();
    }

    /**
     * Restarts this screen with a flag in its extras.
     */
    @Override
    public void restartActivity() {
        // A fresh instance is started with the boolean flag in its extras, then this one finishes,
        // so only the new screen stays on the stack.
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(-9119970415497327248L), true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the forgot pin button and shows or hides it.
     */
    @Override
    public void setForgotPinVisibility(boolean shouldShowForgotPin) {
        // Text, colour and listener are set every call, so the link is ready whenever it later
        // becomes visible.
        binding.forgotPinText.setText(LanguageManager.translate(StringDecoder.decode(-9119969908691186320L)));
        binding.forgotPinText.setTextColor(AppUtils.primaryColor);
        binding.forgotPinText.setOnClickListener(this::onForgotPinClicked);

        if (shouldShowForgotPin) {
            binding.forgotPinText.setVisibility(View.VISIBLE);
        } else {
            binding.forgotPinText.setVisibility(View.GONE);
        }
    }

    /**
     * Handles when the user taps the forgot pin button.
     *
     * @param view the button.
     */
    private void onForgotPinClicked(View view) {
        presenter.onForgotPin();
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
     * Get the reference of the activity.
     *
     * @return the activity.
     */
    @Override
    public Activity getActivity() {
        // Returns this activity so the presenter can start intents and dialogs from it.
        return this;
    }

    /**
     * Gets the context of the activity.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
