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
import http.ApiCall;
import http.ApiResponse;

/**
 * Fetches comments for a wall item; any failure after sending is reported as empty rather than as
 * an error.
 */
public abstract class WallCommentsRequest extends ApiChecker {

    public interface WallCommentsCallback extends ApiFailureListener {
        void onCommentsLoaded(ResponseWallItemComments response);
        void onCommentsEmpty();
    }

    public static void fetchWallComments(String key, WallCommentsCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.listWallItemComments(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall call, ApiResponse rawResponse) {
                    try {
                        checkCode(rawResponse.getCode());
                        ResponseWallItemComments response = ResponseParser.parseWallItemComments((String) rawResponse.getBody());
                        callback.onCommentsLoaded(response);
                    } catch (HappyException e) {
                        // Bad codes and parse errors both end in onCommentsEmpty, so the caller
                        // cannot tell them apart.
                        callback.onCommentsEmpty();
                    }
                }

                @Override
                public void onFailure(ApiCall call, Throwable t) {
                    // Transport failure is also shown as no comments.
                    callback.onCommentsEmpty();
                }
            });
        } else {
            // Only the missing-session case reaches failureCall.
            callback.failureCall(new BadRequestException());
        }
    }
}
