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

    /**
     * Shows the progress of the request with its message.
     */
    void showProgressMessage(String message);

    void showErrorDialog(String title, String message);
}
