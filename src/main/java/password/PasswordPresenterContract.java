package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract PasswordPresenter fulfils for ChangePasswordActivity (form actions) and PasswordModelImpl
 * (callbacks).
 */
public interface PasswordPresenterContract
{
    /**
     * errorService and onPasswordChanged are the two ways a submitted change ends.
     */
    void errorService(HappyException info);
    void finishLoading();
    void showLoading(String message);
    void onPasswordChanged();
    void submit();
    void init();
}
