/*
 * Loads a ticket and returns the parsed ResponseTicketItem, the caller's Bundle and the raw body
 * string to a TicketWithBundleCallback. ApiClient.canRequest gates the request on ticketId; a
 * refusal immediately sends a BadRequestException to failureCall. The asynchronous handler checks
 * the status before parsing. A HappyException from either step, or any transport failure, goes to
 * failureCall.
 */
package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import android.os.Bundle;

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

public abstract class TicketWithBundleLoader extends ApiChecker {

    /**
     * The bundle is not read or changed here; it is only handed back on success.
     */
    public static void loadTicketWithBundle(String ticketId, final Bundle bundle,
                                            final TicketWithBundleCallback callback) {

        TicketService service = ApiClient.getClient().create(TicketService.class);
        if (ApiClient.canRequest(true, ticketId)) {
            String authToken = ApiClient.getAuthToken(ticketId);

            service.getTicketWithBundle(authToken).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // A rejected status skips the parse, so the bundle is not returned on
                        // failure.
                        checkStatus(apiResponse.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem((String) apiResponse.body());
                        callback.onTicketWithBundleLoaded(item, bundle, (String) apiResponse.body());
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

    public interface TicketWithBundleCallback extends ApiFailureListener {

        /**
         * raw is the unparsed body that ticket was built from, and bundle is the one given to
         * loadTicketWithBundle.
         */
        void onTicketWithBundleLoaded(ResponseTicketItem ticket, Bundle bundle, String raw);

    }


}
