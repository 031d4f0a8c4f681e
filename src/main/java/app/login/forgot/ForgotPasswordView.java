/*
 * Declares what a password-recovery screen offers its logic: starting and ending a loading state,
 * messages and service errors, a verification result with an employee code, and the current
 * client.
 */
package app.login.forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ForgotPasswordView {

    void startLoading(String message, boolean bool);

    void finishLoading();

    void showMessage(String message);

    void errorService(HappyException happyException);

    void onVerified(ResponseForgotVerification verification, String employeeCode);

    ResponseClientCode getClient();
}
