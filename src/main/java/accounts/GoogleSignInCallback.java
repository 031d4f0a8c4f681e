package accounts;

/**
 * Receives the end of an account sign-in started through AsyncRequest: the client id, the access
 * token of the account and its e-mail, or only the end of the wait when no token came.
 */
public interface GoogleSignInCallback {

    void onTokenReceived(String clientId, String accountToken, String email);

    /**
     * Called instead of onTokenReceived when sign-in fails, is cancelled or ends in logout.
     */
    void stopLoading();
}
