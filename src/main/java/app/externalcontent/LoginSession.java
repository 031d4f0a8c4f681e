/*
 * Adds nothing to BaseRequest: the context, the two name strings and the login response go
 * straight to the parent constructor.
 */
package app.externalcontent;

import android.content.Context;

import app.login2.BaseRequest;

import com.valtevel.woworker.dto.response.ResponseLogin;

public class LoginSession extends BaseRequest {
    public LoginSession(Context context, String firstName, String lastName, ResponseLogin responseLogin) {
        super(context, firstName, lastName, responseLogin);
    }
}
