package contract;

import com.valtevel.woworker.dto.response.ResponseClientCode;

/**
 * Sends the user registration; results go to the presenter given to setPresenter.
 */
public interface RegisterUserRemoteContract {

    void setPresenter(RegisterUserPresenterContract presenter);

    /**
     * Results only reach a presenter already given to setPresenter, so call that first.
     */
    void registerUser(ResponseClientCode client, String verificationCode, String name, String lastname, String password);
}
