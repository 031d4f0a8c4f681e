package com.valtevel.woworker.ui.login.create_account.verification;

import app.api.DigitalSignApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks who verifies the user's digital signature (DigitalSignApi.verifiedInfoUser).
 */
public abstract class VerifierApi extends ApiChecker {
    /**
     * Exactly one of onVerifierInfo or failureCall is called per call. An invalid request fails
     * with BadRequestException before this returns, and nothing is sent.
     */
    public static void fetchVerifierInfo(String request, final VerifierCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        if (ApiClient.isValidRequest(true, request)) {
            service.verifiedInfoUser(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures all become a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // A rejected status throws here, so parseVerifierInfoUser only sees bodies
                        // of accepted responses.
                        ApiChecker.checkStatus(result.code());
                        callback.onVerifierInfo(ResponseParser.parseVerifierInfoUser(result.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface VerifierCallback extends ApiFailureListener {

        void onVerifierInfo(ResponseVerifierInfoUser verifierInfo);
    }
}
