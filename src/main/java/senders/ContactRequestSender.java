package senders;

import app.api.ChatApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the information of a chat (ChatApi.chatInfo): its videocall status and the like.
 */
public abstract class ContactRequestSender extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void showChatInfo(ResponseChatInfo chatInfo);
    }

    /**
     * Without a session nothing is enqueued, and BadRequestException is reported before send
     * returns.
     */
    public static void send(String json, final Callback callback) {
        ChatApi api = ApiClient.getInstance().create(ChatApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.chatInfo(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus refuses the code, the parse is skipped, so showChatInfo
                        // only sees accepted answers.
                        checkStatus(response.code());
                        callback.showChatInfo(ResponseParser.parseChatInfo(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the cause is
                    // dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
