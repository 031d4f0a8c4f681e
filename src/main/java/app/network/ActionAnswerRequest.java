package app.network;

import app.api.ProcessApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answers the question of a process action (ProcessApi.finishAction): the action, the option
 * title and the chosen answers go out.
 */
public abstract class ActionAnswerRequest extends ApiChecker {

    public interface AnswerCallback extends ApiFailureListener {
        void successCall(BaseDto response);
    }

    public static void call(String json, final AnswerCallback callback) {
        ProcessApi api = ApiClient.getInstance().create(ProcessApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.finishAction(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before the body is parsed, because every HTTP
                        // answer arrives here whatever its code (see ApiCallback).
                        checkStatus(response.code());
                        callback.successCall(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport error reads as a connection
                    // failure. That includes the missing-address error from ApiClient.build.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the calling thread, before call returns; no request is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }
}
