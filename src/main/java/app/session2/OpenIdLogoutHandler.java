/*
 * Decides whether to open the OpenID login screen in logout mode, and opens it with the session's
 * user id when it should. handle asks shouldRedirect. A URL redirect that passes the domain check
 * is accepted. Any other redirect falls back to shouldLogout on the client settings.
 */
package app.session2;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.session.LoginPresenter;
import model.StringPair;

public class OpenIdLogoutHandler implements SessionHandler {

    /**
     * Returns true when the client is unregistered, or when it is registered with external login.
     * Only a registered client without external login gives false.
     */
    private boolean shouldLogout(ResponseClientCode settings) {
        boolean shouldLogout = (settings.isRegistered() && settings.isLoginExternal());
        return shouldLogout || !settings.isRegistered();
    }

    private boolean shouldRedirect(ResponseClientCode settings, StringPair redirect) {
        boolean shouldRedirect = false;
        if (AppUtils.isUrl(redirect.getFirst())) {
            shouldRedirect = AppUtils.hasAllowedExtension(redirect.getFirst(), settings.getDomains());
            if (!shouldRedirect) {
                shouldRedirect = shouldLogout(settings);
            }
        } else {
            shouldRedirect = shouldLogout(settings);
        }
        return shouldRedirect;
    }

    @Override
    public void handle(LoginPresenter presenter, ResponseClientCode settings, ResponseLogin session, StringPair redirect) {

        if (shouldRedirect(settings, redirect)) {
            Intent intent = new Intent(presenter.getContext(), OpenIDLoginActivity.class);
            // Type 2 and the user id travel as extras to OpenIDLoginActivity, which is started
            // from the presenter's context.
            intent.putExtra("type", 2);
            intent.putExtra("user_id", session.getId());
            presenter.getContext().startActivity(intent);
        }
    }
}
