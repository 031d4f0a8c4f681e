package chatapi;

import android.os.Bundle;

import app.api.ChatApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of a chat's history (ChatApi.advancedChatHistory). The extras go back unchanged
 * with the parsed page and the raw answer, so the caller can tell which request it belongs to and
 * cache the text as it came.
 */
public abstract class ChatRequestSender extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onChatResponse(ResponseChat responseChat, Bundle extras, String json);
    }

    /**
     * Exactly one of two paths runs. A refused session reports at once, before send returns.
     * Otherwise the result arrives later through enqueue.
     */
    public static void send(String json, final Bundle extras, final Callback callback) {
        ChatApi api = ApiClient.getInstance().create(ChatApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedChatHistory(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus throws a HappyException, the body is neither parsed nor
                        // delivered, and that exception goes to failureCall.
                        checkStatus(response.code());
                        String body = response.body();
                        // Parsing runs before the callback, so a HappyException from parseChat
                        // also ends in failureCall rather than onChatResponse.
                        callback.onChatResponse(ResponseParser.parseChat(body), extras, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes the same ConnectionServiceException, and the
                    // original Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Here failureCall runs on the calling thread, not in a network callback.
            callback.failureCall(new BadRequestException());
        }
    }
}
