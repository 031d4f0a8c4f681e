package callback;

import errors.ParamError;
import model.ParamResponse;

/**
 * Told the outcome of a parameterized request (ParamService.sendRequest): the options it returned,
 * or why it failed.
 */
public interface ParamCallback {

    void onSuccess(ParamResponse response);

    /**
     * Carries the reason for the failure in a ParamError, in place of a response.
     */
    void onFailure(ParamError error);
}
