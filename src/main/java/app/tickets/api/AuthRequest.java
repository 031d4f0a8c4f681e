package app.tickets.api;

import app.api.DigitalSignApi;
import app.util.ResponseParser;


import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the user's documents to sign (DigitalSignApi.getSigns) and hands back the parsed list.
 */
public abstract class AuthRequest extends ApiChecker {

    /**
     * request is the request text, already built; it is checked before any call is made.
     */
    public static void execute(String request, final AuthCallback callback) {
        DigitalSignApi service = ApiClient.getInstance().create(DigitalSignApi.class);
        // A request that fails the check is never sent and is reported as a BadRequestException.
        if (ApiClient.isValidRequest(true, request)) {
            service.getSigns(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so callers cannot tell a timeout from a cancel.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    // Only HappyException is caught. Any other exception from parsing or from the
                    // callback escapes onResponse.
                    try {
                        ApiChecker.checkStatus(result.code());
                        ResponseListSigns response = ResponseParser.parseListSigns(result.body());
                        callback.onSignaturesLoaded(response);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AuthCallback extends ApiFailureListener {

        void onSignaturesLoaded(ResponseListSigns signatures);
    }
}
