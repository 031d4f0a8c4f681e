package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class RefreshResponseHandler implements ResponseHandler {

    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        // Every argument is ignored; the host just shows the logout dialog.
        host.showLogoutDialog();
    }
}
