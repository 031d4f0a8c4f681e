/*
 * Loads the comments of a wall item through the WallApi listWallItemComments endpoint and passes
 * the parsed ResponseWallItemComments to a WallCommentsCallback. Once the request is sent, a
 * rejected status code and a transport failure both become onCommentsEmpty, which carries no
 * exception. Only a session that is not ready for the key is reported through failureCall, with a
 * BadRequestException.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class WallCommentsRequest extends ApiChecker {

    public interface WallCommentsCallback extends ApiFailureListener {
        void onCommentsLoaded(ResponseWallItemComments response);
        /**
         * This takes no argument, so callers get the same signal for a server rejection as for a
         * network failure.
         */
        void onCommentsEmpty();
    }

    public static void fetchWallComments(String key, WallCommentsCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.listWallItemComments(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        ResponseWallItemComments response = ResponseParser.parseWallItemComments((String) rawResponse.body());
                        callback.onCommentsLoaded(response);
                    } catch (HappyException e) {
                        // The caught exception is dropped here, and the caller is told only that
                        // no comments are available.
                        callback.onCommentsEmpty();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.onCommentsEmpty();
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
