/*
 * Validates the change-password form and passes a valid submission to the model, then relays the
 * model's progress, success and error callbacks to the form. The constructor creates the model,
 * registers itself with it and reads the cached login data once. Both init and validation read the
 * password level from that data, so the login must be non-null.
 */
package password;

import strings.StringDecoder;

import app.util.LanguageManager;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class PasswordPresenter implements PasswordPresenterContract
{
    private final PasswordFormView      form;
    private final PasswordModel         model;
    /**
     * Read once at construction, so later changes to the cached login are not seen.
     */
    private final ResponseLogin         userData;

    public PasswordPresenter(PasswordFormView form) {

        this.form     = form;
        this.model    = new PasswordModelImpl(form.getContext());

        model.setPresenter(this);

        this.userData = this.model.getUserData();
    }

    /**
     * Returns an empty string when input is acceptable, otherwise the joined messages. Each empty
     * field adds its own message. The match check runs only when all three fields are filled, so
     * an empty confirm field does not also report a mismatch. For example, current "a", new "b1"
     * and confirm "b2" give the mismatch message.
     */
    private String validatePasswords(String currentPassword, String newPassword, String repeatNewPassword) {

        StringBuilder error = new StringBuilder();

        if (currentPassword.length() == 0) {
            error
                .append(LanguageManager.translate(StringDecoder.decode(-9119972021815095952L)))
                .append(StringDecoder.decode(-9119972120599343760L));
        }

        if (newPassword.length() == 0) {
            error
                .append(LanguageManager.translate(StringDecoder.decode(-9119972129189278352L)))
                .append(StringDecoder.decode(-9119972210793656976L));
        }

        if (repeatNewPassword.length() == 0) {
            error
                .append(LanguageManager.translate(StringDecoder.decode(-9119972219383591568L)))
                .append(StringDecoder.decode(-9119972335347708560L));
        }

        if (error.length() == 0) {
            if (!newPassword.equals(repeatNewPassword)) {
                error
                    .append(LanguageManager.translate(StringDecoder.decode(-9119972343937643152L)))
                    .append(StringDecoder.decode(-9119972472786662032L));
            }
        }

        // The strength check reads the new password from the form and runs even after other
        // messages were added, so its message can stack with theirs.
        if (!AppUtils.matchesPatternForType(userData.getConfig().getPasswordLevel(),form.getNewPassword())) {
            error.append(StringDecoder.decode(-9119972481376596624L) + LanguageManager.translate(StringDecoder.decode(-9119972494261498512L)));
        }

        return error.toString();
    }

    @Override
    public void showLoading(String message) {
        form.showProgressMessage(message);
    }

    @Override
    public void onPasswordChanged() {
        form.showSuccessDialog();
    }

    @Override
    public void errorService(HappyException info) {
        form.errorService(info);
    }

    @Override
    public void finishLoading() {
        form.finishLoading();
    }

    /**
     * An empty validation result is the only path to the model. Otherwise the form shows an alert
     * whose title joins two translated pieces.
     */
    @Override public void submit() {

        String errorMessage = validatePasswords(form.getCurrentPassword(), form.getNewPassword(), form.getConfirmPassword());

        if (errorMessage.length() == 0) {
            model.changePassword(form.getCurrentPassword(), form.getNewPassword());
            return;
        }

        form.showAlert(
         LanguageManager.translate(StringDecoder.decode(-9119971918735880848L))
        +StringDecoder.decode(-9119971983160390288L)
        +LanguageManager.translate(StringDecoder.decode(-9119971996045292176L)),
        errorMessage
        );
    }

    @Override public void init() {

        form.clearFieldErrors();
        form.configureButton();
        // The form receives the password level from the login config as its attempts value.
        form.showRemainingAttempts(userData.getConfig().getPasswordLevel());
    }

}
