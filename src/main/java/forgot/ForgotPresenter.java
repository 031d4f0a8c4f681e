package forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the forgotten-password request, called by its screen and called back by its model.
 */
public interface ForgotPresenter {

    void sendForgot(String email);

    ResponseClientCode getClient();

    /**
     * onSuccess and errorService are the model's two ways of ending one request.
     */
    void onSuccess();

    void errorService(HappyException exception);

    void startLoading(String message, boolean homeBack);

    void finishLoading();
}
