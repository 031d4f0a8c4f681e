package app.clientcode;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract RegisterPresenterImpl fulfils for RegisterActivity and RegisterInteractorImpl: the
 * registration, loading, errors and the verification result.
 */
public interface RegisterPresenterContract {
    void startLoading(String message, boolean isFirstPosition);

    void finishLoading();

    /**
     * Takes only the email; requestRegister on the interactor also needs a ResponseClientCode,
     * like the one getClient returns.
     */
    void register(String email);

    void errorService(HappyException ex);

    void showVerification(int type, ResponseRegisterVerification verification);

    /**
     * Returns the client code response that this view currently holds.
     */
    ResponseClientCode getClient();
}
