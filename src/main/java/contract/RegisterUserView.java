package contract;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.view.BaseView;

/**
 * The user registration form as its presenter drives it.
 */
public interface RegisterUserView extends BaseView {

    /**
     * Styles the form for the client: logo, primary colour, header texts and background image, as
     * the presenter passes them.
     */
    void showBranding(String logoUrl, String primaryColor, String headerTitle, String headerSubtitle, String imageBackUrl);

    void showVerification(ResponseRegisterVerification verification);

    /**
     * The form's fields by their keys.
     */
    HashMap getFormValues();

    void showLoading(String message);

    void showMessage(String title, String message);

    void onUserRegistered();

    void errorService(HappyException e);
}
