package authflow;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

/**
 * What the OpenID sign-in page (AuthFlowBuilder) tells the screen that shows it: while a page
 * loads, the provider's answer once it redirects back (with the service that exchanges the code
 * for tokens), a failure, and the end of the page.
 */
public interface AuthStatusView {

    /**
     * Called at every page start, so it may come many times in one sign-in. hideProgress follows
     * at every page finish.
     */
    void showProgress();

    void hideProgress();

    /**
     * The provider's answer (an authorization code) and the service that exchanges it; the
     * exception is null here, as an error goes to onAuthFailed.
     */
    void handleAuthorization(AuthorizationResponse response, AuthorizationException ex, AuthorizationService service);

    void onAuthFailed(AuthorizationException ex);

    void showMessage(String message);

    /**
     * Closes the sign-in screen; displayProfile calls only this.
     */
    void dismiss();
}
