/*
 * Extends BaseView with callbacks for a loaded client response, a verification result with its
 * message type and message, and a service error.
 */
package app.login.forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ForgotVerificationView extends BaseView {

    void onClientLoaded(ResponseClientCode client);

    void showVerification(ResponseForgotVerification response, String messageType, String message);

    void errorService(HappyException happyException);

}
