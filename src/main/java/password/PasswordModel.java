/*
 * Defines the password model: presenter registration, the change request and the cached login
 * data.
 */
package password;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface PasswordModel
{
    void setPresenter(PasswordPresenterContract presenter);
    void changePassword(String currentPassword, String newPassword);
    ResponseLogin getUserData();
}
