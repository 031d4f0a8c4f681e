/*
 * Runs the same URL and domain check as the login logout handler. When the check passes, it builds
 * a GoogleSignInPresenter with the client API and the string logout. When it fails, nothing
 * happens.
 */
package app.session2;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.session.LoginPresenter;
import app.signin.GoogleSignInPresenter;
import model.StringPair;

public class SimpleLogoutHandler implements SessionHandler {
    @Override
    public void handle(LoginPresenter presenter, ResponseClientCode settings,
                       ResponseLogin session, StringPair redirect) {

        if (AppUtils.isUrl(redirect.getFirst()) &&
                AppUtils.hasAllowedExtension(redirect.getFirst(), settings.getDomains())) {
            new GoogleSignInPresenter(presenter, settings.getClientApi(), "logout");
        }

    }
}
