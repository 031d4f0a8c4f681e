package md;

import android.os.Bundle;

import app.api.AwardsApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the conversion catalog (AwardsApi.getConversions). The answer comes back with the options given at the start and a hash of its raw
 * text, so the caller can tell whether it changed since the last time.
 */
public abstract class RequestFetch extends ApiChecker {

    public interface Listener extends ApiFailureListener {
        void onFetchResponse(ResponseCatalog response, Bundle options, String hash);
    }

    /**
     * Exactly one callback fires. Without a session, failureCall runs synchronously inside execute
     * and nothing is sent.
     */
    public static void execute(String json, final Bundle options, final Listener listener) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.getConversions(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first, so a rejected answer goes to failureCall
                        // and is never parsed.
                        checkStatus(response.code());
                        String body = response.body();
                        ResponseCatalog catalog = ResponseParser.parseCatalog(body);
                        // The hash is String.hashCode of the raw text, and a null body gives "0".
                        // Equal texts always hash alike, but different texts can collide, so a
                        // match is not proof the catalog is unchanged.
                        listener.onFetchResponse(catalog, options, String.valueOf(body == null ? 0 : body.hashCode()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is dropped; every network failure becomes
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
