package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the users the current user has blocked (WallApi.listBlockedCoworkers); the parsed list
 * comes back with the bundle given at the start and the raw text, for the cache.
 */
public abstract class BlockedUsersService extends ApiChecker {

    /**
     * This onSuccess belongs to the listener and is distinct from ApiCallback.onSuccess. Its json
     * argument is the raw answer body, not the request json.
     */
    public interface Callback extends ApiFailureListener {
        void onSuccess(ResponseBlockedUser response, Bundle extras, String json);
    }

    public static void request(String json, final Bundle extras, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listBlockedCoworkers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The body is read once, so the parsed list and the raw text always match.
                        String body = response.body();
                        listener.onSuccess(ResponseParser.parseBlockedUser(body), extras, body);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before request returns, on the caller's thread.
            listener.failureCall(new BadRequestException());
        }
    }
}
