package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import network.ApiClient;
import network.ApiCallback;
import apibase.ApiChecker;
import apibase.ApiFailureListener;
import qh.E_2;
import qh.d_2;

/**
 * Loads a ticket's items, parsed as company areas, into an ArrayList.
 */
public abstract class TicketItemsLoader extends ApiChecker {

    public static void loadTicketItems(String ticketId, final TicketItemsCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketItems(authToken).C(new ApiCallback() {
                @Override
                public void onResponse(d_2 call, E_2 apiResponse) {
                    try {
                        // A bad status throws before parsing, so onItemsLoaded is not called.
                        checkStatus(apiResponse.b());
                        ArrayList array = ResponseParser.parseCompanyAreas((String) apiResponse.a());
                        callback.onItemsLoaded(array);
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

    public interface TicketItemsCallback extends ApiFailureListener {

        void onItemsLoaded(ArrayList array);

    }

}
