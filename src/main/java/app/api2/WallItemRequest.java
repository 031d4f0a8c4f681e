/*
 * Fetches a single wall item through the WallApi wallItem endpoint and hands the parsed
 * ResponseWallItem, the caller's extras and the raw JSON to a WallItemCallback. fetchWallItem
 * enqueues the request only when the session for the key is ready, and it returns before any
 * reply. All three failure paths go to onItemError and never to the inherited failureCall: a
 * session that is not ready, a rejected status and a transport error.
 */
package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class WallItemRequest extends ApiChecker {

    public interface WallItemCallback extends ApiFailureListener {
        void onItemLoaded(ResponseWallItem item, Bundle extras, String jsonResponse);
        /**
         * Receives the HappyException from checkCode as it is, or a new ConnectionServiceException
         * or BadRequestException for the other two failure paths.
         */
        void onItemError(HappyException e);
    }

    public static void fetchWallItem(String key, Bundle extras, WallItemCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.wallItem(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        ResponseWallItem item = ResponseParser.parseWallItem((String) rawResponse.body());
                        callback.onItemLoaded(item, extras, (String) rawResponse.body());
                    } catch (HappyException e) {
                        callback.onItemError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.onItemError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onItemError(new BadRequestException());
        }
    }
}
