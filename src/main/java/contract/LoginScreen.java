package contract;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.login.LoginAction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import model.AuthSession;
import app.view.BaseView;

/**
 * The login screen as its presenter drives it: the client-code step, the credentials step, the
 * dialogs of the flow and the way out to the main screen.
 */
public interface LoginScreen extends BaseView {

    /**
     * Shows the progress state with the given message.
     */
    void showLoading(String message);

    void setToolbarTitle(String title);

    void errorService(HappyException exception);

    /**
     * Styles the screen for the client; step is the presenter's request code (100 for a code the
     * user typed, 101 for the automatic one).
     */
    void applyClientCode(ResponseClientCode clientCode, int step);

    void showLoginForm();

    /**
     * Shows the credentials step; a non-null action replaces the password field by its button.
     */
    void showLoginWithClientCode(ResponseClientCode clientCode, LoginAction nextStep);

    void showVerificationDialog(String title);

    void showMessageDialog(String title, String message);

    /**
     * Leaves the login flow for the main screen; menuType and isNewDevice are passed on as the
     * presenter gives them.
     */
    void navigateToMainScreen(int menuType, boolean isNewDevice);

    /**
     * Hands the sign-in to an OpenID flow with the session state the presenter built.
     */
    void openOpenIdLogin(AuthSession authState);

    void finishWithSuccess();

    void bindInputWatchers();

    void onDataRefreshed();
}
