package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches the list of user tickets.
 *
 * Usage:
 * <pre>
 * {@code
 * UserTicketsFetcher.fetchUserTickets(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class UserTicketsFetcher extends ApiChecker {

    /**
     * Callback interface for user tickets results.
     */
    public interface UserTicketsListener extends ApiFailureListener {
        /**
         * Called when user tickets are successfully loaded.
         *
         * @param response parsed response with list of tickets
         * @param bundle   bundle passed with the request
         * @param raw      raw response body
         */
        void onUserTicketsLoaded(ResponseUserTickets response, Bundle bundle, String raw);
    }

    /**
     * Fetches user tickets.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the callback
     * @param listener callback
     */
    public static void fetchUserTickets(String token, Bundle bundle, final UserTicketsListener listener) {
        // Built before validation, so it is created even for rejected requests.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // Invalid requests fail synchronously with BadRequestException and are never enqueued.
        if (ApiClient.isValidRequest(true, token)) {
            service.userTickets(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors always surface as ConnectionServiceException, without the
                    // original cause.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Throws HappyException on rejected codes, so parsing runs only on
                        // accepted responses.
                        ApiChecker.checkStatus(result.code());
                        ResponseUserTickets response = ResponseParser.parseUserTickets(result.body());
                        // Delivers the parsed list, the Bundle captured at call time and the
                        // unmodified raw body.
                        listener.onUserTicketsLoaded(response, bundle, result.body());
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
