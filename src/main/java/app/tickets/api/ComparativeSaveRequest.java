package app.tickets.api;

import app.api.TicketService;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.network.ApiCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Fetches the vacations comparison of a period (the request built by RequestBuilder.buildVacationsUrl).
 * The caller's Bundle comes back unchanged with the result, together with the raw body for the
 * cache; errors come through onError.
 */
public abstract class ComparativeSaveRequest extends ApiChecker {

    /**
     * Sends the request only when ApiClient.canRequest accepts it. Every outcome reaches the
     * callback exactly once: onComparativeSaved, or onError with a rejected request, a connection
     * failure or a status or parse error.
     */
    public static void save(String request, final Bundle bundle, final ComparativeSaveCallback callback) {
        TicketService service = ApiClient.getClient().create(TicketService.class);
        // A rejected request never reaches the network. The caller gets a BadRequestException at
        // once, on the calling thread.
        if (ApiClient.canRequest(true, request)) {
            service.getComparativeVacations(ApiClient.getAuthToken(request)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response apiResponse) {
                    try {
                        // The status is checked before the body is touched, so a rejected code
                        // skips parsing and onComparativeSaved entirely.
                        checkStatus(apiResponse.code());
                        ResponseComparative comparative = ResponseParser.parseComparative((String) apiResponse.body());
                        // The unparsed body goes along with the parsed result so the caller can
                        // cache the text as received.
                        callback.onComparativeSaved(comparative, bundle, (String) apiResponse.body());
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable error) {
                    // The Throwable is dropped; every transport failure reaches the caller as the
                    // same ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onError(new BadRequestException());
        }
    }

    public interface ComparativeSaveCallback extends ApiFailureListener {

        void onComparativeSaved(ResponseComparative comparative, Bundle bundle, String raw);

        void onError(HappyException exception);
    }
}
