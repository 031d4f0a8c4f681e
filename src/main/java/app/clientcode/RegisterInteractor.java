package app.clientcode;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Sends the registration request and reports to the attached registration presenter.
 */
public interface RegisterInteractor {
    void requestRegister(ResponseClientCode client, String email);
    /**
     * Results of requestRegister go to the presenter attached here.
     */
    void attachView(RegisterPresenterContract view);
}
