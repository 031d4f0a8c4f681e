package app.apicaller;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of the stories feed (WallApi.advancedWall) and hands back its stories with the
 * bundle given along, which is not sent, and the raw answer.
 */
public abstract class ApiCaller extends ApiChecker {

    public interface ResponseCallback extends ApiFailureListener {
        /**
         * Raw ArrayList; its elements are whatever parseStoryArray builds.
         */
        void onListLoaded(ArrayList response, Bundle metaData, String json);
    }

    public static void call(String json, final Bundle metaData, final ResponseCallback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedWall(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The body is parsed into stories and also handed back raw, so the caller
                        // can keep it as it came.
                        callback.onListLoaded(ResponseParser.parseStoryArray(response.body()), metaData, response.body());
                    } catch (HappyException e) {
                        // metaData is not passed on failure, so the caller cannot tell from
                        // failureCall which page failed.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported before call returns; no request is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }
}
