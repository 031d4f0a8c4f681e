package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import network.ApiClient;
import network.ApiCallback;
import apibase.ApiChecker;
import apibase.ApiFailureListener;
import qh.E_2;
import qh.d_2;

/**
 * The caller's Bundle is passed back unchanged with the result so it can restore its context.
 */
public abstract class ComparativeLoader extends ApiChecker {

    public static void loadComparative(String ticketId, final Bundle bundle,
                                       final ComparativeCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getComparative(authToken).C(new ApiCallback() {
                @Override
                public void onResponse(d_2 call, E_2 apiResponse) {
                    try {
                        checkStatus(apiResponse.b());
                        ResponseComparative comparative = ResponseParser.parseComparative((String) apiResponse.a());
                        // Also hands back the raw response body as the third argument.
                        callback.onComparativeLoaded(comparative, bundle, (String) apiResponse.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(d_2 call, Throwable error) {
                    // Every transport error becomes a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Refusal is reported synchronously.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ComparativeCallback extends ApiFailureListener {

        void onComparativeLoaded(ResponseComparative comparative, Bundle bundle, String string);

    }

}
