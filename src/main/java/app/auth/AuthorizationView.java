/*
 * Screen the sign-in presenter drives: it receives credentials, shows a profile, session or
 * cancel, or ends with a numeric result or error code.
 */
package app.auth;

import model.AuthSession;
import model.ClientConfig;

import app.view.BaseView;

public interface AuthorizationView extends BaseView {

    void returnCredentials(String userQuery, String idToken);

    void showProfile(ClientConfig profile);

    void finishWithResult(int state);

    void finishWithErrorCode(int code);

    void showAuthState(AuthSession state);

    void showCancelled();
}
