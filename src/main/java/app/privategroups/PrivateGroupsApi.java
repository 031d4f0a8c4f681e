package app.privategroups;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the user's private groups (WallApi.listGroups). The extras and the raw answer come back
 * with the parsed groups, so the caller can compare the answer with its cached copy.
 */
public abstract class PrivateGroupsApi extends ApiChecker {

    public interface PrivateGroupsCallback extends ApiFailureListener {
        void onPrivateGroupsReceived(ResponsePersonalGroups groups, Bundle extras, String json);
    }

    public static void fetchPrivateGroups(String json, final Bundle extras, final PrivateGroupsCallback callback) {
        // Built before the session check, even when the request is then not sent.
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listGroups(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // When checkStatus throws, parsing is skipped and the caller hears
                        // failureCall instead.
                        checkStatus(response.code());
                        // Parsed like the cached copy the caller reads back.
                        ResponsePersonalGroups groups = ResponseParser.parsePersonalGroups(response.body());
                        // The raw body goes along with the parsed groups so the caller can cache
                        // or compare it.
                        callback.onPrivateGroupsReceived(groups, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport error becomes a ConnectionServiceException; the Throwable
                    // itself is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once, before this method returns, unlike the other outcomes, which come
            // through the enqueued call.
            callback.failureCall(new BadRequestException());
        }
    }
}
