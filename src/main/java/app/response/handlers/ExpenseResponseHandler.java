/*
 * Decides whether a client code response may open an OpenID login. It is allowed when the pair's
 * first value is a URL whose extension the client's domains allow, or else when the client is
 * unregistered or logs in externally. When allowed, an AuthSession is built from the client code
 * fields and the ciphered id; otherwise progress is hidden.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import model.AuthSession;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class ExpenseResponseHandler implements ResponseHandler {

    private boolean isRetryable(ResponseClientCode clientCode) {
        return !clientCode.isRegistered() || clientCode.isLoginExternal();
    }

    /**
     * Example: a URL with a disallowed extension, for a registered client without external login,
     * gives false.
     */
    private boolean isAllowed(ResponseClientCode clientCode, StringPair stringPair) {
        boolean rtn = true;
        if (AppUtils.isUrl(stringPair.getFirst())) {
            if (!AppUtils.hasAllowedExtension(stringPair.getFirst(), clientCode.getDomains()))
                rtn = isRetryable(clientCode);
        } else {
            rtn = isRetryable(clientCode);
        }
        return rtn;
    }

    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        if (isAllowed(clientCode, stringPair))
            host.openOpenIdLogin(new AuthSession(clientCode.getClientApi(), clientCode.getClientId(), clientCode.getLoginHost(), clientCode.getLoginRedirect(), clientCode.getLoginUserInfo(), cipheredClientId));
        else host.hideProgress();
    }
}
