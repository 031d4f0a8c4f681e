package login;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen side of login, reached through the controller.
 */
public interface LoginScreen extends BaseView {
    void showInvalidUrl();

    void onSuccess();

    void errorService(HappyException error);
}
