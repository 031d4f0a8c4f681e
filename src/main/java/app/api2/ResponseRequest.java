/*
 * Retrieves wall settings through the WallApi wallSettings endpoint, parses them into a
 * ResponseGroupContentHome and hands that, plus the raw JSON text, to a ResponseCallback. The
 * request is sent asynchronously only if the session for the key is ready. Each failure reaches
 * failureCall: a session that is not ready yields a BadRequestException, a transport failure
 * yields a ConnectionServiceException, and a rejected status yields whatever HappyException
 * checkCode throws.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseGroupContentHome;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ResponseRequest extends ApiChecker {

    public interface ResponseCallback extends ApiFailureListener {
        void onResponseLoaded(ResponseGroupContentHome responseHome, String jsonResponse);
    }

    public static void fetchResponse(String key, ResponseCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.wallSettings(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // This runs only after checkCode passes, so the parser never sees the body
                        // of a rejected response.
                        ResponseGroupContentHome responseHome = ResponseParser.parseGroupContentHome((String) rawResponse.body());
                        callback.onResponseLoaded(responseHome, (String) rawResponse.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A new ConnectionServiceException replaces the Retrofit throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
