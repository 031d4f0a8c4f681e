package app.tickets.api;

import app.util.ResponseParser;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches ticket detail from the API.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketDetailFetcher.fetchTicketDetail(token, new TicketDetailFetcher.TicketDetailListener() { ... });
 * }
 * </pre>
 */
public abstract class TicketDetailFetcher extends ApiChecker {

    /**
     * Callback interface for ticket detail loading results.
     */
    public interface TicketDetailListener extends ApiFailureListener {
        /**
         * Called when ticket detail is successfully loaded.
         *
         * @param item the ticket item
         * @param tag  the raw response body
         */
        void onTicketDetailLoaded(ResponseTicketItem item, String tag);
    }

    /**
     * Fetches detail for a ticket.
     *
     * @param token    request data
     * @param listener callback for results
     */
    public static void fetchTicketDetail(String token, final TicketDetailListener listener) {
        // Created before validation and unused if the request is rejected.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // A rejected request reports BadRequestException synchronously, before any network call.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketDetail(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // All transport errors collapse to ConnectionServiceException without the
                    // original Throwable.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // A bad status code throws here, skipping both parsing and
                        // onTicketDetailLoaded.
                        ApiChecker.checkStatus(result.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem(result.body());
                        // The raw body is passed as the second argument together with the parsed
                        // item.
                        listener.onTicketDetailLoaded(item, result.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
