package app.api2;

import android.os.Bundle;

import app.api.ChatApi;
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
 * Sends a request whose answer is a plain status to ChatApi.resetComments, a
 * request of that shape that nothing else calls (WallPresenterImpl.loadStoryComments sends a
 * story's comments request here). The bundle given at the start comes back with the parsed
 * answer, so the caller knows which item or page it was for.
 */
public abstract class ResetCommentsRequest extends ApiChecker {

    public interface CommentResultListener extends ApiFailureListener {
        void onCommentResult(BaseDto dto, Bundle extras);
    }

    /**
     * extras is never sent to the server; it is handed back untouched, and only on success.
     */
    public static void send(String json, final Bundle extras, final CommentResultListener listener) {
        ChatApi api = ApiClient.getInstance().create(ChatApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.resetComments(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Runs before parsing; if it throws, the body is never read.
                        checkStatus(response.code());
                        BaseDto dto = ResponseParser.parseBaseDto(response.body());
                        listener.onCommentResult(dto, extras);
                    } catch (HappyException e) {
                        // A refused answer and a transport failure both end in failureCall without
                        // extras, so the caller tells them apart only by exception type.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
