/*
 * Groups the change-password steps: submitting a new password with its confirmation, toggling a
 * loading state with an optional message, and reporting a service error or success.
 */
package app.signature.mvp;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract ChangePasswordPresenterImpl fulfils for ChangePasswordActivity and
 * ChangePasswordRequester.
 */
public interface ChangePasswordPresenterContract {

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean show);

    void changePassword(String newPass, String confirmation);

    void onPasswordChanged();
}
