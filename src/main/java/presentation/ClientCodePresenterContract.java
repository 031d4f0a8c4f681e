/*
 * Callbacks for the client-code screen's presenter: the received code, progress text, service
 * errors, loading start and finish, and a code validation entry point.
 */
package presentation;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract ClientCodePresenter fulfils for ClientCodeActivity and ClientCodeInteractor.
 */
public interface ClientCodePresenterContract {
    void onClientCode(ResponseClientCode clientCode);

    void showProgressMessage(String strResponse);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean cancelable);

    void validateCode(String code);
}
