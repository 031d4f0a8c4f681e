package app.network;

import android.os.Bundle;

import app.api.ChatApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a chat message to the chat service. The Bundle goes back unchanged with the result so
 * the handler can match it to its message; direct picks the DirectHandler callbacks, otherwise
 * the GroupHandler ones. Only a refused request reaches failureCall.
 */
public abstract class ChatEventHandler extends ApiChecker {

    public interface DirectHandler extends ApiFailureListener {
        void directSuccess(Bundle bundle);

        void directFailure(Bundle bundle);
    }

    public interface GroupHandler extends ApiFailureListener {
        void groupSuccess(Bundle bundle);

        void groupFailure(Bundle bundle);
    }

    /**
     * direct must not be null, since succeed and fail unbox it. listener must be a DirectHandler
     * when direct is true, and a GroupHandler otherwise.
     */
    public static void dispatch(final String url, final Bundle bundle, final Boolean direct,
                                final ApiFailureListener listener) {
        ChatApi chatApi = ApiClient.getInstance().create(ChatApi.class);
        // url holds the request text; only an empty one is refused here.
        if (ApiClient.checkToken(true, url)) {
            chatApi.chat(ApiClient.buildAuth(url)).enqueue(new ApiCallback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The result is not used: parsing only lets an answer the parser rejects
                        // take the failure path.
                        ResponseParser.parseBaseDto(response.body());
                        succeed(direct, bundle, listener);
                    } catch (HappyException e) {
                        fail(direct, bundle, listener);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport error is reported through the Bundle handlers, not failureCall.
                    fail(direct, bundle, listener);
                }
            });
        } else {
            // Called synchronously, before dispatch returns.
            listener.failureCall(new BadRequestException());
        }
    }

    static void succeed(Boolean direct, Bundle bundle, ApiFailureListener listener) {
        if (direct) {
            ((DirectHandler) listener).directSuccess(bundle);
        } else {
            ((GroupHandler) listener).groupSuccess(bundle);
        }
    }

    static void fail(Boolean direct, Bundle bundle, ApiFailureListener listener) {
        if (direct) {
            ((DirectHandler) listener).directFailure(bundle);
        } else {
            ((GroupHandler) listener).groupFailure(bundle);
        }
    }
}
