package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches the list of managed tickets.
 * Also forwards the original request Bundle to the listener.
 *
 * Usage:
 * <pre>
 * {@code
 * ManagedTicketsFetcher.fetchManagedTickets(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class ManagedTicketsFetcher extends ApiChecker {

    /**
     * Callback interface: delivers the managed tickets response, the original bundle, and the raw response.
     */
    public interface ManagedTicketsListener extends ApiFailureListener {
        /**
         * Called when managed tickets are successfully loaded.
         *
         * @param response the parsed response
         * @param bundle   bundle passed with the request
         * @param raw      raw response body
         */
        void onManagedTicketsLoaded(ResponseManagedTickets response, Bundle bundle, String raw);
    }

    /**
     * Fetches managed tickets and forwards the Bundle.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the callback
     * @param listener callback
     */
    public static void fetchManagedTickets(String token, Bundle bundle,
                                           final ManagedTicketsListener listener) {
        // Built before the request check and unused when validation fails.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // Rejected requests call failureCall synchronously on the caller's thread, never through
        // the async callback.
        if (ApiClient.isValidRequest(true, token)) {
            service.managedTickets(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors always become ConnectionServiceException, losing the
                    // underlying Throwable.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Checked first so parsing and the success callback run only for accepted
                        // status codes.
                        ApiChecker.checkStatus(result.code());
                        ResponseManagedTickets response = ResponseParser.parseManagedTickets(result.body());
                        // Delivers the parsed response, the caller's Bundle reference and the
                        // unmodified raw body together.
                        listener.onManagedTicketsLoaded(response, bundle, result.body());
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
