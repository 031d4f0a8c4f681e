/*
 * Ties the registration screen to BasePresenter, passing the activity up and adding nothing of its
 * own.
 */
package app.login;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

public class RegisterPresenter extends BasePresenter {

    public RegisterPresenter(RegisterActivity activity) {
        super(activity);
    }
}
