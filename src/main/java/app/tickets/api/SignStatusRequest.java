package app.tickets.api;

import app.api.DigitalSignApi;
import app.util.ResponseParser;


import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for the state of the user's digital signature (DigitalSignApi.checkSignStatus).
 */
public abstract class SignStatusRequest extends ApiChecker {

    /**
     * Reports through the callback exactly once: onSignStatusLoaded on success, failureCall
     * otherwise.
     */
    public static void execute(String request, final SignStatusCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        // An invalid request is answered with BadRequestException without any call being made.
        if (ApiClient.isValidRequest(true, request)) {
            service.checkSignStatus(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is not passed on; all transport failures look alike to the caller.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // A rejected status or a parser failure throws HappyException, so
                        // onSignStatusLoaded only ever sees a parsed response.
                        ApiChecker.checkStatus(result.code());
                        ResponseCheckSignStatus response = ResponseParser.parseCheckSignStatus(result.body());
                        callback.onSignStatusLoaded(response);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface SignStatusCallback extends ApiFailureListener {

        void onSignStatusLoaded(ResponseCheckSignStatus response);
    }
}
