package app.requests;

import android.os.Bundle;

import app.api.LaborApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a working-hours update (RequestBuilder.buildUpdateRequest) and returns the intervals of the
 * answer with the caller's extras and the raw body (which callers cache and later parse again
 * with ResponseParser.parseIntervals). Failures go to failureCall.
 */
public abstract class BundleRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onRecordsLoaded(ArrayList records, Bundle extras, String data);
    }

    public static void execute(String json, Bundle extras, Callback callback) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isSessionReady(true, json)) {
            api.updateWorkingHours(ApiClient.getSession(json)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        String body = (String) rawResponse.body();
                        callback.onRecordsLoaded(ResponseParser.parseIntervals(body), extras, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
