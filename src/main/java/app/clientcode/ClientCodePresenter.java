package app.clientcode;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Receives client-code lookup results and is bound to a verification view.
 */
public interface ClientCodePresenter {
    void onClientCodeResult(ResponseClientCode response, String type);
    void attachView(RegisterPresenterContract view);
}
