package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches a ticket summary from the API.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketSummaryFetcher.fetchTicketSummary(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class TicketSummaryFetcher extends ApiChecker {

    /**
     * Callback interface for ticket summary loading results.
     */
    public interface TicketSummaryListener extends ApiFailureListener {
        /**
         * Called when the summary is successfully loaded.
         *
         * @param response the parsed response
         * @param bundle   bundle passed with the request
         * @param raw      raw response body
         */
        void onTicketSummaryLoaded(ProfileResponse response, Bundle bundle, String raw);
    }

    /**
     * Fetches the ticket summary.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the callback
     * @param listener callback
     */
    public static void fetchTicketSummary(String token, Bundle bundle,
                                          final TicketSummaryListener listener) {
        // The service is created even when the request check below fails.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // Validation failure is reported synchronously with BadRequestException.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketSummary(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The underlying Throwable is dropped and replaced with
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Checked before parsing so a rejected status code never reaches the
                        // listener's success path.
                        ApiChecker.checkStatus(result.code());
                        // The summary is parsed into ProfileResponse, the same type the listener
                        // declares.
                        ProfileResponse response = ResponseParser.parseTypeProfileTickets(result.body());
                        // Forwards the parsed summary, the caller's Bundle reference and the raw
                        // body.
                        listener.onTicketSummaryLoaded(response, bundle, result.body());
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
