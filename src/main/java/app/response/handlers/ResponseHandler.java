/*
 * One callback per response type: implementations get the host, client code, login response,
 * forced flag, pair and ciphered client id.
 */
package app.response.handlers;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import workstatus.ui.ActivityHost;

import model.StringPair;

public interface ResponseHandler {
    void handle(ActivityHost host, ResponseClientCode clientCode, ResponseLogin response, boolean isForced, StringPair stringPair, String cipheredClientId);
}
