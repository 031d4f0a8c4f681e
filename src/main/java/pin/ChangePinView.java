package pin;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * The change-PIN screen as its presenter drives it.
 */
public interface ChangePinView extends BaseView {

    void setPinHints();

    void configureButton();

    /**
     * False in reset mode.
     */
    void setForgotPinVisibility(boolean shouldShowForgotPin);

    void clearFieldErrors();

    /**
     * In reset mode this holds the code sent to the user, not the current PIN.
     */
    String getCurrentPin();

    String getNewPin();

    String getConfirmPin();

    void showAlert(String title, String message);

    void showConfirmDialog();

    /**
     * Shows the progress of a request with its message.
     */
    void showProgressMessage(String message);

    void showSuccessDialog();

    /**
     * Opens the screen again in the mode of a PIN reset, where the code sent to the user takes the
     * place of the current PIN.
     */
    void restartActivity();

    void errorService(HappyException exception);
}
