package app.tickets.api;

import app.api.DigitalSignApi;
import app.util.ResponseParser;


import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the code that confirms the user's signature (DigitalSignApi.verifiedInfoUser); the answer is the verified user info.
 */
public abstract class VerificationApi extends ApiChecker {

    /**
     * Reports through the callback exactly once: onVerified on success, failureCall otherwise.
     */
    public static void execute(String request, final VerificationCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        // An invalid request fails immediately with BadRequestException.
        if (ApiClient.isValidRequest(true, request)) {
            service.verifiedInfoUser(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // The status is checked before parsing, so onVerified never receives a
                        // response for a rejected code.
                        ApiChecker.checkStatus(result.code());
                        ResponseVerifierInfoUser response = ResponseParser.parseVerifierInfoUser(result.body());
                        // onVerified is typed as BaseDto, so a receiver must cast back to
                        // ResponseVerifierInfoUser to reach the verified fields.
                        callback.onVerified(response);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface VerificationCallback extends ApiFailureListener {

        void onVerified(BaseDto baseDto);
    }
}
