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
 * Unlike the other loaders, errors go to onLoadError rather than failureCall.
 */
public abstract class TicketSummaryLoader extends ApiChecker {

    public static void loadTicketSummaries(String ticketId, final TicketSummaryCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketSummaries(authToken).C(new ApiCallback() {
                @Override
                public void onResponse(d_2 call, E_2 apiResponse) {
                    try {
                        checkStatus(apiResponse.b());
                        // Parsed as action tickets and delivered as a raw ArrayList.
                        ArrayList array = ResponseParser.parseActionTickets((String) apiResponse.a());
                        callback.onSummariesLoaded(array);
                    } catch (HappyException e) {
                        // Status and parse errors both go to onLoadError.
                        callback.onLoadError(e);
                    }
                }

                @Override
                public void onFailure(d_2 call, Throwable error) {
                    callback.onLoadError(new ConnectionServiceException());
                }
            });

        } else {
            // A refused request is also reported through onLoadError, before any network call.
            callback.onLoadError(new BadRequestException());
        }
    }

    public interface TicketSummaryCallback extends ApiFailureListener {

        void onSummariesLoaded(ArrayList tickets);

        void onLoadError(HappyException exception);

    }

}
