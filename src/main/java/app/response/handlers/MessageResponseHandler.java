/*
 * Always forwards the pair and the client id to the host's client login sender, whatever the
 * forced flag or the response; nothing here hides progress.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import workstatus.ui.ActivityHost;

import model.StringPair;

public class MessageResponseHandler implements ResponseHandler{
    @Override
    public void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId) {
        host.sendClientLogin(stringPair, clientCode.getClientId());
    }
}
