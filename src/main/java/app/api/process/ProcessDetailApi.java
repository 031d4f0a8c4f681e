package app.api.process;

import android.os.Bundle;

import app.api.ProcessApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the detail of a process (ProcessApi.processDetail). The extras and the raw answer come
 * back with it, so the caller can compare the answer with its cached copy.
 */
public abstract class ProcessDetailApi extends ApiChecker {

    /**
     * response is the raw body, the same text that was parsed into receiveItem. bundle is the
     * object that was passed to fetch.
     */
    public interface DetailCallback extends ApiFailureListener {
        void onResult(ResponseDetailProcess receiveItem, Bundle bundle, String response);
    }

    public static void fetch(String json, final Bundle bundle, final DetailCallback callback) {
        ProcessApi api = ApiClient.getInstance().create(ProcessApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.processDetail(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The body is read once and used for both the parse and the raw copy, so
                        // the two always match.
                        String body = response.body();
                        callback.onResult(ResponseParser.parseDetailProcess(body), bundle, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before fetch returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
