package com.valtevel.woworker.ui.profile.awards.detail_product;

import app.api.AwardsApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Redeems a catalogue product for coins (AwardsApi.performConversion).
 */
abstract class RedeemRequest extends ApiChecker {

    /**
     * Gets either the parsed response in onSuccess or a HappyException in failureCall.
     */
    interface Listener extends ApiFailureListener {
        void onSuccess(BaseDto dto);
    }

    static void execute(String json, final Listener listener) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // A HappyException from checkStatus or from the parser goes to failureCall, and
            // onSuccess is not called.
            api.performConversion(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        listener.onSuccess(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable itself is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // No request is sent, but the listener still gets one callback, so its caller can end
            // loading.
            listener.failureCall(new BadRequestException());
        }
    }
}
