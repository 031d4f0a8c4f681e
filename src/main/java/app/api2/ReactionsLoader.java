package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the reactions a comment can carry (WallApi.reactionList); the parsed list
 * comes back with the bundle given at the start and the raw text, for the cache. Errors go to
 * onError.
 */
public abstract class ReactionsLoader extends ApiChecker {

    /**
     * Unlike the other callbacks here, this listener is not an ApiFailureListener. Every error
     * arrives through onError.
     */
    public interface ReactionsLoaderListener {
        void onReactionsLoaded(ArrayList result, Bundle extras, String json);

        void onError(HappyException exception);
    }

    public static void loadReactions(String json, final Bundle extras, final ReactionsLoaderListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.reactionList(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused code throws here, before parseReactions runs.
                        checkStatus(response.code());
                        // A single read of the body feeds both the parser and the raw text handed
                        // back.
                        String body = response.body();
                        listener.onReactionsLoaded(ResponseParser.parseReactions(body), extras, body);
                    } catch (HappyException e) {
                        listener.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is replaced by a ConnectionServiceException.
                    listener.onError(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so onError runs before loadReactions returns.
            listener.onError(new BadRequestException());
        }
    }
}
