/*
 * Installs a new sign-in presenter on the host, built from the host's data provider, the client
 * API and "login", only when the pair's first value is a URL whose extension the client's domains
 * allow; any other value just hides progress.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.signin.GoogleSignInPresenter;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class LoginResponseHandler implements ResponseHandler {
    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        if (AppUtils.isUrl(stringPair.getFirst()) && AppUtils.hasAllowedExtension(stringPair.getFirst(), clientCode.getDomains()))
            host.setSignInPresenter(new GoogleSignInPresenter(host.getDataProvider(), clientCode.getClientApi(), "login"));
        else host.hideProgress();
    }
}
