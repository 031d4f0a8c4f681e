/*
 * Fetches a ticket's items and parses the body into an untyped ArrayList for a
 * TicketItemsCallback. The request runs only when ApiClient.canRequest accepts ticketId; otherwise
 * failureCall receives a BadRequestException at once. The response status is checked before
 * parsing. A HappyException from either step, or a network failure, is reported through
 * failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

public abstract class TicketItemsLoader extends ApiChecker {

    public static void loadTicketItems(String ticketId, final TicketItemsCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketItems(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        checkStatus(apiResponse.code());
                        // The list comes from parseCompanyAreas and is a raw ArrayList. Receivers
                        // must know the element type that parser produces and cast accordingly.
                        ArrayList array = ResponseParser.parseCompanyAreas((String) apiResponse.body());
                        callback.onItemsLoaded(array);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // The cause is dropped and replaced by a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TicketItemsCallback extends ApiFailureListener {

        /**
         * The list is passed exactly as the parser returned it.
         */
        void onItemsLoaded(ArrayList array);

    }

}
