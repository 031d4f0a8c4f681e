package app.network;

import android.os.Bundle;

import app.api.ProcessApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseValvoVel;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the processes shown on the wall (ProcessApi.listProcesses). The params and the raw
 * answer come back with them, so the caller can compare the answer with its cached copy.
 */
public abstract class WallProcessesRequest extends ApiChecker {

    public interface Listener extends ApiFailureListener {
        void onWallProcessesLoaded(ResponseValvoVel response, Bundle params, String rawResponse);
    }

    /**
     * params are not sent; they come back unchanged with the answer.
     */
    public static void send(String json, final Bundle params, final Listener callback) {
        ProcessApi api = ApiClient.getInstance().create(ProcessApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listProcesses(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A failing status goes to failureCall and nothing is parsed.
                        checkStatus(response.code());
                        // The same body string is parsed and also handed back raw, so the caller's
                        // cached copy can be compared with exactly what was parsed.
                        String body = response.body();
                        callback.onWallProcessesLoaded(ResponseParser.parseValvoVel(body), params, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Refused before sending; the callback hears BadRequestException on the calling
            // thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
