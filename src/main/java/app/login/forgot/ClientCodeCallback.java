/*
 * Callbacks for a client code being verified or sent, with channel and message.
 */
package app.login.forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface ClientCodeCallback {

    void onClientCodeVerified(ForgotPasswordView view);

    void onClientCodeSent(ResponseClientCode client, String channel, String message);

}
