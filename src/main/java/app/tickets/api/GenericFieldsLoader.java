/*
 * Requests a ticket's generic fields and delivers the parsed ResponseGenericFields to a
 * GenericFieldsCallback. ticketId is both the argument checked by ApiClient.canRequest and the
 * source of the auth token. If that check fails, BadRequestException is reported right away with
 * no network call. After an asynchronous response, the status is checked and then the body string
 * is parsed. Any HappyException raised there, or a transport failure, goes to failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

public abstract class GenericFieldsLoader extends ApiChecker {

    public static void loadGenericFields(String ticketId, final GenericFieldsCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            // Only onResponse and onFailure are overridden on the project's ApiCallback.
            service.getGenericFields(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // If the status check throws, the parse and onGenericFieldsLoaded are
                        // skipped and the exception goes to failureCall.
                        checkStatus(apiResponse.code());
                        ResponseGenericFields fields = ResponseParser.parseGenericFields((String) apiResponse.body());
                        callback.onGenericFieldsLoaded(fields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // The Throwable is discarded, so callers cannot tell one kind of transport
                    // failure from another.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface GenericFieldsCallback extends ApiFailureListener {

        void onGenericFieldsLoaded(ResponseGenericFields fields);

    }

}
