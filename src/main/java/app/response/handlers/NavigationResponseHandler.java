/*
 * Creates an AsyncRequest for the pair's first value with the host's presenter, the login
 * response, the client API and "login", when that value is a URL whose extension the client's
 * domains allow; only the rejected branch hides progress.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import accounts.AsyncRequest;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class NavigationResponseHandler implements ResponseHandler {

    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair aux, String cipheredClientId) {
        if (AppUtils.isUrl(aux.getFirst()) && AppUtils.hasAllowedExtension(aux.getFirst(), clientCode.getDomains()))
            new AsyncRequest(host.getPresenter(), response, clientCode.getClientApi(), "login", aux.getFirst());
        else host.hideProgress();
    }
}
