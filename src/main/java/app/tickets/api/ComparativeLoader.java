/*
 * Fetches comparative data for a ticket and parses the response body string into a
 * ResponseComparative. The result goes to ComparativeCallback together with the caller's Bundle
 * and the unparsed body. A check on ticketId gates the request; when it refuses, failureCall gets
 * a BadRequestException synchronously. A HappyException from the status check or the parser, or
 * any transport failure, also ends in failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

public abstract class ComparativeLoader extends ApiChecker {

    public static void loadComparative(String ticketId, final Bundle bundle,
                                       final ComparativeCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getComparative(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // Checking the status before parsing means a rejected response is never
                        // parsed and onComparativeLoaded is not called.
                        checkStatus(apiResponse.code());
                        ResponseComparative comparative = ResponseParser.parseComparative((String) apiResponse.body());
                        // The same body string is used twice: once parsed, and once passed
                        // unchanged as the raw argument.
                        callback.onComparativeLoaded(comparative, bundle, (String) apiResponse.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ComparativeCallback extends ApiFailureListener {

        /**
         * raw is the full response body string the comparative was parsed from.
         */
        void onComparativeLoaded(ResponseComparative comparative, Bundle bundle, String raw);

    }

}
