package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Likes or unlikes a comment (WallApi.likePost); the parsed status goes to the callback.
 */
public abstract class LikeRequester extends ApiChecker {

    /**
     * Runs only after checkStatus accepts the code. It receives the parsed status, whatever its
     * value.
     */
    public interface LikeCallback extends ApiFailureListener {
        void onSaveSuccess(BaseDto dto);
    }

    public static void sendLike(String json, final LikeCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.likePost(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused code throws before the body is parsed, so onSaveSuccess is
                        // skipped.
                        checkStatus(response.code());
                        listener.onSaveSuccess(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure is reported as a ConnectionServiceException; the
                    // Throwable is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before sendLike returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
