/*
 * Declares what the password-change screen gives its presenter: the three entered passwords, field
 * and button setup, progress, success, alert and error display, and the remaining-attempts value.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface PasswordFormView extends BaseView
{
    String getCurrentPassword();
    String getNewPassword();
    String getConfirmPassword();

    void clearFieldErrors();
    void configureButton();
    void showSuccessDialog();
    void errorService(HappyException info);
    void showRemainingAttempts(int passwordLevel);
    void showAlert(String title, String message);
    /**
     * Shows the progress of the request with its message.
     */
    void showProgressMessage(String message);
}
