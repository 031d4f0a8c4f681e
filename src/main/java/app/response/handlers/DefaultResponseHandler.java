/*
 * Picks the follow-up for a login response by the forced flag: a forced response asks the host for
 * client login with the pair and client id, otherwise the progress indicator is just hidden.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class DefaultResponseHandler implements ResponseHandler {
    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        if (isForced) host.requestClientLogin(stringPair, clientCode.getClientId());
        else host.hideProgress();
    }
}
