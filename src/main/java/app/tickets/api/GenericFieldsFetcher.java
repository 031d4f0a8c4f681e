package app.tickets.api;

import app.util.ResponseParser;

import app.base.ApiChecker;
import app.base.ApiFailureListener;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

/**
 * Fetches generic fields for ticket screens from the API.
 *
 * Usage:
 * <pre>
 * {@code
 * GenericFieldsFetcher.fetchGenericFields(token, new GenericFieldsFetcher.GenericFieldsListener() { ... });
 * }
 * </pre>
 */
public abstract class GenericFieldsFetcher extends ApiChecker {

    /**
     * Callback interface for generic fields loading results.
     */
    public interface GenericFieldsListener extends ApiFailureListener {
        /**
         * Called when fields are successfully loaded.
         *
         * @param response parsed generic fields
         */
        void onGenericFieldsLoaded(ResponseGenericFields response);
    }

    /**
     * Fetches generic fields using the provided request data.
     *
     * @param token    request data
     * @param listener callback for results
     */
    public static void fetchGenericFields(String token, final GenericFieldsListener listener) {
        // Built before validation, so it exists even when no request is sent.
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // Invalid requests fail synchronously with BadRequestException on the calling thread.
        if (ApiClient.isValidRequest(true, token)) {
            service.genericFields(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is discarded; callers only see ConnectionServiceException for
                    // transport failures.
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // Runs first so only accepted status codes are parsed and delivered.
                        ApiChecker.checkStatus(result.code());
                        ResponseGenericFields response = ResponseParser.parseGenericFields(result.body());
                        // Only the parsed fields are delivered; unlike the other fetchers, the raw
                        // body is not passed on.
                        listener.onGenericFieldsLoaded(response);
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
