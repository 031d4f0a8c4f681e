package com.valtevel.woworker.ui.login.create_account.verification;

import app.api.DigitalSignApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Starts the digital signing of a ticket item (DigitalSignApi.digitalSignInitialization); the
 * answer carries the signing link.
 */
public abstract class InitDigitalSignApi extends ApiChecker {
    /**
     * Exactly one of showDigitalSign or failureCall is called per call. An invalid request gets
     * BadRequestException before this returns, and no network call is made.
     */
    public static void initDigitalSign(String request, final InitDigitalSignCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        if (ApiClient.isValidRequest(true, request)) {
            service.digitalSignInitialization(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // checkStatus throws a HappyException for a rejected status, so the body
                        // is parsed only after the status passes.
                        ApiChecker.checkStatus(result.code());
                        callback.showDigitalSign(ResponseParser.parseInitDigitalSign(result.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface InitDigitalSignCallback extends ApiFailureListener {

        void showDigitalSign(ResponseInitDigitalSign response);
    }
}
