/*
 * Sends a logout request through AsyncRequest only when the redirect's first value is a URL whose
 * extension passes the domain check against the settings. Otherwise handle does nothing.
 */
package app.session2;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import accounts.AsyncRequest;
import app.session.LoginPresenter;
import model.StringPair;

public class LoginLogoutHandler implements SessionHandler {

    @Override
    public void handle(LoginPresenter presenter, ResponseClientCode settings, ResponseLogin session, StringPair redirect) {
        if (AppUtils.isUrl(redirect.getFirst()) && AppUtils.hasAllowedExtension(
                redirect.getFirst(), settings.getDomains())) {
            // The new request object is not stored anywhere.
            new AsyncRequest(presenter, session, settings.getClientApi(), "logout");
        }
    }
}
