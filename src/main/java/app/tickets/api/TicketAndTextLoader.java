/*
 * Loads a ticket, parses it into a ResponseTicketItem and hands it to a TicketAndTextCallback
 * along with the raw body string. ApiClient.canRequest decides from ticketId whether the call
 * happens; a refusal gives an immediate BadRequestException. The asynchronous handler checks the
 * status, then parses. Any HappyException, or a transport failure mapped to
 * ConnectionServiceException, ends in failureCall.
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

public abstract class TicketAndTextLoader extends ApiChecker {

    public static void loadTicketAndText(String ticketId, final TicketAndTextCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketAndText(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // Ordering matters: the status check must run first so that an error body
                        // is not handed to the parser.
                        checkStatus(apiResponse.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.body());
                        // text is the complete unparsed response body, the same string just parsed
                        // into item.
                        callback.onTicketAndTextLoaded(item, (String) apiResponse.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // Transport failures are reported without their cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TicketAndTextCallback extends ApiFailureListener {

        void onTicketAndTextLoaded(ResponseTicketItem ticket, String text);

    }

}
