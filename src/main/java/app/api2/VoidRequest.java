/*
 * Calls the WallApi likePost endpoint for a session key and reports to a VoidCallback only whether
 * it succeeded, ignoring the response body. All errors, including a session that is not ready, go
 * to onError rather than to the inherited failureCall.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class VoidRequest extends ApiChecker {

    public interface VoidCallback extends ApiFailureListener {
        /**
         * Called only when checkCode has accepted the status code.
         */
        void onSuccess();
        void onError(HappyException e);
    }

    public static void fetchVoid(String key, VoidCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        // With no ready session the request is never sent, and onError receives a
        // BadRequestException synchronously.
        if (ApiClient.isSessionReady(true, key)) {
            api.likePost(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        callback.onSuccess();
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The Retrofit throwable is replaced by a new ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onError(new BadRequestException());
        }
    }
}
