package app.signature.mvp;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Receives a client code response together with its type and locale.
 */
public interface ClientCodeCallback {

    void handleClientCode(ResponseClientCode clientCode, String type, String lang, String country);

    void attachView(LoadingView view);

}
