package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Form the password presenter reads input from and reports results to.
 */
public interface PasswordFormView extends BaseView
{
    String getCurrentPassword();
    String getNewPassword();
    String getRepeatPassword();

    void initViews();
    void initListeners();
    void showPasswordChanged();
    void errorService(HappyException info);
    void showPasswordLevel(int passwordLevel);
}
