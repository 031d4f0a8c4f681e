package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the whats-up data and returns it with the extras and the raw body; errors go to
 * onWhatsupError.
 */
public abstract class WhatsupRequest extends ApiChecker {

    public interface WhatsupCallback extends ApiFailureListener {
        void onWhatsupLoaded(ResponseWhatsup whatsup, Bundle extras, String jsonResponse);
        void onWhatsupError(HappyException e);
    }

    public static void fetchWhatsup(String key, Bundle extras, WhatsupCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.whatsUp(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // The code check runs first so parseWhatsup never receives an error body.
                        checkCode(rawResponse.code());
                        ResponseWhatsup whatsup = ResponseParser.parseWhatsup((String) rawResponse.body());
                        callback.onWhatsupLoaded(whatsup, extras, (String) rawResponse.body());
                    } catch (HappyException e) {
                        callback.onWhatsupError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The Throwable is dropped and a connection error is reported instead.
                    callback.onWhatsupError(new ConnectionServiceException());
                }
            });
        } else {
            // No session means no request; the bad request is reported on the calling thread.
            callback.onWhatsupError(new BadRequestException());
        }
    }
}
