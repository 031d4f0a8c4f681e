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
 * Fetches a ticket item from the API.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketItemFetcher.fetchTicketItem(token, new TicketItemFetcher.TicketItemListener() { ... });
 * }
 * </pre>
 */
public abstract class TicketItemFetcher extends ApiChecker {

    /**
     * Callback interface for ticket item loading results.
     */
    public interface TicketItemListener extends ApiFailureListener {
        /**
         * Called when the ticket item is successfully loaded.
         *
         * @param item the ticket item
         * @param tag  the raw response body
         */
        void onTicketItemLoaded(ResponseTicketItem item, String tag);
    }

    /**
     * Fetches a ticket item using the provided request data.
     *
     * @param token    request data
     * @param listener callback for results
     */
    public static void fetchTicketItem(String token, final TicketItemListener listener) {
        // The service proxy is built before the request check, so it is created even when the
        // request is rejected and nothing is sent.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // A failed check reports BadRequestException synchronously on the calling thread; no
        // network call is made in that case.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketItem(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException; the
                    // original Throwable is dropped and never reaches the listener.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Must run before parsing: a rejected status code throws HappyException
                        // and skips both parsing and the success callback.
                        ApiChecker.checkStatus(result.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem(result.body());
                        // The body is passed unchanged as the second argument, so the listener
                        // gets both the parsed item and the raw text.
                        listener.onTicketItemLoaded(item, result.body());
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
