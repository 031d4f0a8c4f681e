package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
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
 * Fetches the generic fields definition for a ticket.
 */
public abstract class GenericFieldsLoader extends ApiChecker {

    public static void loadGenericFields(String ticketId, final GenericFieldsCallback callback) {
        TicketService service = ApiClient.getClient().b(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getGenericFields(authToken).C(new ApiCallback() {
                @Override
                public void onResponse(d_2 call, E_2 apiResponse) {
                    try {
                        // A bad status throws before parsing.
                        checkStatus(apiResponse.b());
                        ResponseGenericFields fields = ResponseParser.parseGenericFields((String) apiResponse.a());
                        callback.onGenericFieldsLoaded(fields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(d_2 call, Throwable error) {
                    // Every transport error becomes a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Refusal is reported synchronously.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface GenericFieldsCallback extends ApiFailureListener {

        void onGenericFieldsLoaded(ResponseGenericFields fields);

    }

}
