package app.login;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;

/**
 * Base of the registration flow's navigators: builds, for the screen it was made for, the intents
 * of the next registration steps.
 */
public class BasePresenter {

    /**
     * The intents of the next steps are built against this activity.
     */
    protected final Activity activity;

    public BasePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The user-registration form for a custom registration, with the verification answer and the
     * identifier the user typed, under the extras RegisterUserPresenter reads. The password level
     * travels in the verification answer, whose password policy the form checks.
     */
    public Intent createVerificationIntent(String code, int passwordLevel, ResponseRegisterVerification verification) {
        // passwordLevel is not put in the intent; the form reads the level from the verification
        // answer.
        Intent intent = new Intent(activity, RegisterUserActivity.class);
        // These extra names must match the ones RegisterUserPresenter reads, or the form gets
        // neither value.
        intent.putExtra(strings.StringDecoder.decode(-9119956791861064336L), verification);
        intent.putExtra(strings.StringDecoder.decode(-9119956882055377552L), code);
        return intent;
    }
}
