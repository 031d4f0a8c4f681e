package app.signature.mvp;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen contract for setting a new password: logo, password rules, progress and result.
 */
public interface ChangePasswordView extends BaseView {

    void errorService(HappyException exception);

    void showPasswordRules(int passwordLevel);

    void showLogo(String logoPath);

    void onPasswordChanged();

    void showMessage(String message);

    void showErrorDialog(String title, String message);
}
