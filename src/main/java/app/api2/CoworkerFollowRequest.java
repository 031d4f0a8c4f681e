package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Follows or stops following a coworker (WallApi.follow). No data comes back: the bundle given at
 * the start is handed back on success.
 */
public abstract class CoworkerFollowRequest extends ApiChecker {

    public interface FollowListener extends ApiFailureListener {
        void onFollowChanged(Bundle extras);
    }

    /**
     * The extras are not sent. They only come back in onFollowChanged, so the caller can tell
     * which request succeeded.
     */
    public static void execute(String json, final Bundle extras, final FollowListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.follow(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Parsed only for its status, and the result is dropped. A refused status
                        // ends in failureCall, so onFollowChanged means the change was taken.
                        ResponseParser.parseBaseDto(response.body());
                        listener.onFollowChanged(extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; every transport failure looks the same.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
