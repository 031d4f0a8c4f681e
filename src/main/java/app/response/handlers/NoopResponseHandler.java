/*
 * Ignores every argument except the host and only hides its progress indicator, for responses that
 * need no further step.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class NoopResponseHandler implements ResponseHandler {
    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        host.hideProgress();
    }
}
