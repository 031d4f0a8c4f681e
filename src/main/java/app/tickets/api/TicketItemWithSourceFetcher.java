package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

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
 * Fetches ticket item data, forwarding the provided Bundle to callers.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketItemWithSourceFetcher.fetchTicketItemWithSource(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class TicketItemWithSourceFetcher extends ApiChecker {

    /**
     * Callback interface for ticket item with source results.
     */
    public interface TicketItemWithSourceListener extends ApiFailureListener {
        /**
         * Called when the ticket item is successfully loaded.
         *
         * @param response the parsed response
         * @param bundle   bundle passed with the request
         * @param raw      raw response body
         */
        void onTicketItemWithSourceLoaded(ResponseTicketItem response, Bundle bundle, String raw);
    }

    /**
     * Fetches a ticket item and forwards the given bundle.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the callback
     * @param listener callback
     */
    public static void fetchTicketItemWithSource(String token, Bundle bundle,
                                                 final TicketItemWithSourceListener listener) {
        // Created even when validation below rejects the request.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // Validation failure is reported synchronously with BadRequestException and nothing is
        // enqueued.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketItemWithSource(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The original Throwable is not forwarded; every transport failure maps to the
                    // same exception type.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Throws HappyException for rejected codes, which skips parsing and the
                        // success callback.
                        ApiChecker.checkStatus(result.code());
                        // Parsed with the same parser as plain ticket item fetches, so the
                        // response shape matches ResponseTicketItem.
                        ResponseTicketItem response = ResponseParser.parseTicketItem(result.body());
                        // The raw body is forwarded alongside the parsed item and the caller's
                        // Bundle.
                        listener.onTicketItemWithSourceLoaded(response, bundle, result.body());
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
