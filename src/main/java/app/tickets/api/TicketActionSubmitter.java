package app.tickets.api;

import app.util.ResponseParser;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Sends a ticket action request and returns the generic fields response.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketActionSubmitter.submitTicketAction(token, action, emailAlert, listener);
 * }
 * </pre>
 */
public abstract class TicketActionSubmitter extends ApiChecker {

    /**
     * Callback interface delivering the generic fields, the ticket action
     * and the flag passed with the request.
     */
    public interface TicketActionListener extends ApiFailureListener {
        /**
         * Called after the request succeeds.
         *
         * @param response   generic fields
         * @param action     the ticket action passed with the request
         * @param emailAlert the flag passed with the request
         */
        void onTicketActionSubmitted(ResponseGenericFields response, ActionTicket action, boolean emailAlert);
    }

    /**
     * Sends a ticket action request.
     *
     * @param token      request data
     * @param action     ticket action forwarded to the listener
     * @param emailAlert flag forwarded to the listener
     * @param listener   callback
     */
    public static void submitTicketAction(String token, final ActionTicket action, final boolean emailAlert,
                                          final TicketActionListener listener) {
        // The service is created before checking the request, even if it is then rejected.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // An invalid request fails synchronously; action and emailAlert are never forwarded in
        // that case.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketAction(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors become ConnectionServiceException; action and emailAlert
                    // are not passed back on failure.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Must precede parsing so a rejected status code never reaches the success
                        // callback.
                        ApiChecker.checkStatus(result.code());
                        ResponseGenericFields response = ResponseParser.parseGenericFields(result.body());
                        // action and emailAlert are not read here; they are echoed back exactly as
                        // passed to submitTicketAction.
                        listener.onTicketActionSubmitted(response, action, emailAlert);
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
