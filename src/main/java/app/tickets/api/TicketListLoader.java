/*
 * Fetches ticket data and decides from the caller's mode and from the response body which of three
 * TicketListCallback methods receives the result. ApiClient.canRequest gates the request on
 * ticketId; a refusal reports BadRequestException synchronously. mode and page are never sent to
 * the server: mode picks the parsing path and page is only echoed back. Status, parse and
 * transport failures all reach failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

public abstract class TicketListLoader extends ApiChecker {

    /**
     * mode and page must be final because the anonymous callback reads them after this method has
     * returned.
     */
    public static void loadTicketList(String ticketId, final int mode, final int page,
                                      final TicketListCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketList(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        checkStatus(apiResponse.code());
                        // mode 1 always takes the text path, whatever the body holds. For any
                        // other mode the body decides: if isAuthTokenResponse accepts it, it is
                        // parsed as a list; otherwise it is parsed as one ticket. For example,
                        // mode 0 with page 2 and an accepted body ends in
                        // onTicketListLoaded(answers, 2).
                        if (mode == 1) {
                            String text = ResponseParser.parseStringValue((String) apiResponse.body());
                            callback.onTicketTextLoaded(text);
                        } else if (ResponseParser.isAuthTokenResponse((String) apiResponse.body())) {
                            ArrayList answers = ResponseParser.parseGenericFieldAnswers((String) apiResponse.body());
                            // page is returned unchanged so the receiver can place the answers.
                            callback.onTicketListLoaded(answers, page);
                        } else {
                            ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.body());
                            callback.onSingleTicketLoaded(item);
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Which success method fires depends partly on the response, so an implementer has to handle
     * all three.
     */
    public interface TicketListCallback extends ApiFailureListener {

        void onTicketTextLoaded(String text);

        void onTicketListLoaded(ArrayList answersArray, int page);

        void onSingleTicketLoaded(ResponseTicketItem item);

    }

}
