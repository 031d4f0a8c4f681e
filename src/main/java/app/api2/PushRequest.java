package app.api2;

import android.os.Bundle;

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

/**
 * Registers the device's push token (and the push settings that go with it) on the server. The
 * extras given to send come back unchanged in successCall, so the caller can store exactly the
 * tokens it sent once the server has accepted them.
 */
public abstract class PushRequest extends ApiChecker {

    public interface PushCallback extends ApiFailureListener {
        void successCall(Bundle extras);
    }

    /**
     * Only the session for key is sent. The extras are never sent and only come back on success.
     */
    public static void send(String key, Bundle extras, PushCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        // If the session is not ready, the callback gets a BadRequestException before send
        // returns.
        if (ApiClient.isSessionReady(true, key)) {
            api.pushSettings(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // The body is never parsed. An accepted status code alone counts as
                        // success.
                        checkCode(rawResponse.code());
                        callback.successCall(extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The transport Throwable is replaced by a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
