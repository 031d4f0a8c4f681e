package app.signature.mvp;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Sends the password change for a client, forgot-password token and e-mail.
 */
public interface ChangePasswordModel {

    void requestPasswordChange(ResponseClientCode clientCode, String forgotToken, String newPass, String email);

    void attachView(ChangePasswordPresenterContract view);

}
