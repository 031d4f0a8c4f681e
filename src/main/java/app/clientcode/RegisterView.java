package app.clientcode;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Registration screen: takes the identifier, shows the client's branding and opens the
 * verification or user-registration step.
 */
public interface RegisterView extends BaseView {
    /**
     * Opens the verification step without data; showRegisterVerification passes the verification
     * response instead.
     */
    void openVerificationCode();
    void showClientCode(ResponseClientCode response);

    /**
     * Returns the code the user has typed in the form.
     */
    String getCodeText();

    void openIntent(Intent intent);

    void errorService(HappyException ex);

    void showRegisterVerification(ResponseRegisterVerification verification);

    /**
     * The title and message arrive as finished text; showProgressMessage likewise takes text only.
     */
    void showErrorDialog(String title, String message);

    void showProgressMessage(String message);
}
