/*
 * Loads a single ticket and delivers the parsed ResponseTicketItem to a TicketCallback.
 * ApiClient.canRequest must accept ticketId before anything is sent; otherwise failureCall gets a
 * BadRequestException directly. On an asynchronous response the status is checked, then the body
 * string is parsed. A HappyException from either step, or a network failure, is passed to
 * failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

public abstract class TicketLoader extends ApiChecker {

    public static void loadTicket(String ticketId, final TicketCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicket(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // If the status is rejected, the thrown HappyException skips parsing and
                        // onTicketLoaded.
                        checkStatus(apiResponse.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.body());
                        callback.onTicketLoaded(item);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // The Throwable is not forwarded; all network failures look alike to the
                    // callback.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TicketCallback extends ApiFailureListener {

        /**
         * Called only after both the status check and the parse succeeded.
         */
        void onTicketLoaded(ResponseTicketItem ticket);

    }

}
