package forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;

import app.view.BaseView;

/**
 * The forgotten-password screen as its presenter drives it.
 */
public interface ForgotView extends BaseView {

    /**
     * Styles the screen for the client; null leaves the default look.
     */
    void showClientInfo(ResponseClientCode client);

    void showErrorDialog(String title, String message);

    void showProgressMessage(String message);

    /**
     * Moves on to the verification code screen.
     */
    void openVerificationCode();
}
