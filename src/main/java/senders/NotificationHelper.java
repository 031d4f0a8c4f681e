package senders;

import app.api.ChatApi;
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
 * Tells the chat service which messages were read (ChatApi.chatRead). The listener may be null:
 * the read marks are then sent without waiting for the answer.
 */
public abstract class NotificationHelper extends ApiChecker {

    /**
     * Every report is guarded, so a null listener means the call is fire-and-forget.
     */
    public static void show(String json, final ApiFailureListener listener) {
        ChatApi api = ApiClient.getInstance().create(ChatApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.chatRead(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // A success needs no callback: only the status is checked and the body is
                    // never read.
                    try {
                        checkStatus(response.code());
                    } catch (HappyException e) {
                        if (listener != null) {
                            listener.failureCall(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (listener != null) {
                        listener.failureCall(new ConnectionServiceException());
                    }
                }
            });
        } else if (listener != null) {
            listener.failureCall(new BadRequestException());
        }
    }
}
