/*
 * Loads a ticket and passes the parsed ResponseTicketItem to a TicketAndIdCallback. Alongside it
 * goes the unparsed response body. A request is only sent when ApiClient.canRequest accepts
 * ticketId; otherwise failureCall gets a BadRequestException immediately. On an asynchronous
 * response, the status check runs before parsing. A HappyException from either step, or any
 * network failure, is routed to failureCall.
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

public abstract class TicketAndIdLoader extends ApiChecker {

    public static void loadTicketAndId(String ticketId, final TicketAndIdCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);
            service.getTicketAndId(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // A rejected status stops here, so parseTicketItem never sees the body of
                        // an error response.
                        checkStatus(apiResponse.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.body());
                        // The second argument, declared as id in the callback, is the whole
                        // unparsed body string, not a value extracted from it.
                        callback.onTicketAndIdLoaded(item, (String) apiResponse.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // Every transport error becomes a new ConnectionServiceException, and the
                    // original Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TicketAndIdCallback extends ApiFailureListener {

        void onTicketAndIdLoaded(ResponseTicketItem ticket, String id);

    }

}
