/*
 * Fetches ticket summaries and parses them into an untyped ArrayList for a TicketSummaryCallback.
 * Unlike the other loaders, every error here goes to onLoadError and never to failureCall. That
 * covers the refused request check, HappyExceptions from the status check or parser, and transport
 * failures.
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

public abstract class TicketSummaryLoader extends ApiChecker {

    public static void loadTicketSummaries(String ticketId, final TicketSummaryCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketSummaries(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        checkStatus(apiResponse.code());
                        // parseActionTickets returns a raw ArrayList, so the receiver must cast
                        // the elements.
                        ArrayList array = ResponseParser.parseActionTickets((String) apiResponse.body());
                        callback.onSummariesLoaded(array);
                    } catch (HappyException e) {
                        // Errors are routed to onLoadError, not the inherited failureCall, so an
                        // implementation that only handles failureCall sees no errors from this
                        // loader.
                        callback.onLoadError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    callback.onLoadError(new ConnectionServiceException());
                }
            });

        } else {
            // The refusal is reported synchronously, before this method returns.
            callback.onLoadError(new BadRequestException());
        }
    }

    public interface TicketSummaryCallback extends ApiFailureListener {

        void onSummariesLoaded(ArrayList tickets);

        void onLoadError(HappyException exception);

    }

}
