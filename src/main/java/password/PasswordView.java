package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks from the password model plus form actions.
 */
public interface PasswordView
{
    void errorService(HappyException info);
    void finishLoading();
    void showLoading(String message);
    void onPasswordChanged();
    void submit();
    void init();
}
