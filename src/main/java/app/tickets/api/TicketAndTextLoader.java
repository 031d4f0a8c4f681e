package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import network.ApiClient;
import network.ApiCallback;
import apibase.ApiChecker;
import apibase.ApiFailureListener;
import qh.E_2;
import qh.d_2;

/**
 * Like TicketLoader, but the raw body is passed on as text next to the parsed item.
 */
public abstract class TicketAndTextLoader extends ApiChecker {

    public static void loadTicketAndText(String ticketId, final TicketAndTextCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketAndText(authToken).C(new ApiCallback() {
                @Override
                public void onResponse(d_2 call, E_2 apiResponse) {
                    try {
                        // A status failure goes to failureCall before any parsing happens.
                        checkStatus(apiResponse.b());
                        ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.a());
                        // The text argument is the unparsed response body.
                        callback.onTicketAndTextLoaded(item, (String) apiResponse.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(d_2 call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Refused requests are reported synchronously, before any network call.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TicketAndTextCallback extends ApiFailureListener {

        void onTicketAndTextLoaded(ResponseTicketItem ticket, String text);

    }

}
