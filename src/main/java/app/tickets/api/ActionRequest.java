package app.tickets.api;

import app.api.DigitalSignApi;
import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Starts the digital signing of a document (DigitalSignApi.digitalSignInitialization). The caller's Bundle (document, password) comes back unchanged on success.
 */
public abstract class ActionRequest extends ApiChecker {

    /**
     * One of onSignatureSuccessLoaded or failureCall runs for each call that reaches the server.
     */
    public static void execute(String request, final Bundle bundle, final ActionCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        // An invalid request never reaches the server; the caller gets a BadRequestException
        // instead.
        if (ApiClient.isValidRequest(true, request)) {
            service.digitalSignInitialization(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure, a cancel included, becomes a
                    // ConnectionServiceException, and the cause is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // A status that checkStatus rejects throws, and ends up in failureCall.
                        ApiChecker.checkStatus(result.code());
                        ResponseInitDigitalSign response = ResponseParser.parseInitDigitalSign(result.body());
                        // Success hands back only the caller's bundle, unchanged.
                        callback.onSignatureSuccessLoaded(bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ActionCallback extends ApiFailureListener {

        void onSignatureSuccessLoaded(Bundle bundle);
    }
}
