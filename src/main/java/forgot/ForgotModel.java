package forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Sends the forgotten-password request; results go to the presenter given to attachPresenter.
 */
public interface ForgotModel {

    void attachPresenter(ForgotPresenter presenter);

    /**
     * Results go through the attached presenter, so attachPresenter must be called first.
     */
    void requestForgotPassword(ResponseClientCode clientCode, String email);
}
