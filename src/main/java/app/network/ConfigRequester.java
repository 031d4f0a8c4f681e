package app.network;

import app.api.ChatApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the chat configuration (ChatApi.chatConfig).
 */
public abstract class ConfigRequester extends ApiChecker {

    public interface ConfigCallback extends ApiFailureListener {
        void onConfigLoaded(ResponseConfigChat config);
    }

    public static void request(String json, final ConfigCallback callback) {
        ChatApi api = ApiClient.getInstance().create(ChatApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // Uses the client for the address in the current user's data.
            api.chatConfig(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Status first: every HTTP answer reaches onSuccess whatever its code.
                        checkStatus(response.code());
                        callback.onConfigLoaded(ResponseParser.parseConfigChat(response.body()));
                    } catch (HappyException e) {
                        // Whatever checkStatus or parsing throws as a HappyException ends here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors become ConnectionServiceException; the Throwable is
                    // dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported before request returns; nothing is sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
