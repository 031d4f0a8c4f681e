/*
 * The contract for one session action: it receives the presenter, the client settings, the login
 * session and the redirect pair.
 */
package app.session2;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.session.LoginPresenter;
import model.StringPair;

public interface SessionHandler {
    public void handle(LoginPresenter presenter, ResponseClientCode settings, ResponseLogin session, StringPair redirect);
}
