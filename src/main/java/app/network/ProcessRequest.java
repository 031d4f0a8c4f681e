package app.network;

import android.os.Bundle;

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
 * Starts a process for the user (ProcessApi.setProcessUser); the params come back with the
 * answer.
 */
public abstract class ProcessRequest extends ApiChecker {

    public interface Listener extends ApiFailureListener {
        void onProcessSent(BaseDto response, Bundle params);
    }

    /**
     * params are not sent; they are handed back as given with the answer so the caller can tell
     * which request it was.
     */
    public static void send(String json, final Bundle params, final Listener callback) {
        ProcessApi api = ApiClient.getInstance().create(ProcessApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.setProcessUser(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A failing status goes to failureCall and the body is never parsed.
                        checkStatus(response.code());
                        callback.onProcessSent(ResponseParser.parseBaseDto(response.body()), params);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException, without the
                    // cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // No call is made; the failure is reported at once on the calling thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
