package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches a ticket item, forwarding the provided Bundle through the callback.
 *
 * Usage:
 * <pre>
 * {@code
 * TicketItemWithBundleFetcher.fetchTicketItemWithBundle(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class TicketItemWithBundleFetcher extends ApiChecker {

    /**
     * Callback interface: delivers the ticket item along with the original Bundle.
     */
    public interface TicketItemWithBundleListener extends ApiFailureListener {
        /**
         * Receives the parsed item plus the exact Bundle handed to the fetch call, with no raw
         * body.
         */
        void onTicketItemWithBundleLoaded(ResponseTicketItem ticketItem, Bundle bundle);
    }

    /**
     * Fetches a ticket item and forwards the given Bundle to the listener.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the listener
     * @param listener callback
     */
    public static void fetchTicketItemWithBundle(String token, Bundle bundle,
                                                  final TicketItemWithBundleListener listener) {
        // Created before validation, so it exists even when the request is rejected locally.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // An invalid request fails immediately and synchronously with BadRequestException, before
        // anything is enqueued.
        if (ApiClient.isValidRequest(true, token)) {
            service.ticketItemWithBundle(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause Throwable is discarded; callers only ever see
                    // ConnectionServiceException for transport errors.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // A bad status code throws here, so the Bundle is forwarded only for
                        // responses that pass this check.
                        ApiChecker.checkStatus(result.code());
                        ResponseTicketItem item = ResponseParser.parseTicketItem(result.body());
                        // The Bundle is the same reference captured at call time; changes made
                        // after the call are visible here.
                        listener.onTicketItemWithBundleLoaded(item, bundle);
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
