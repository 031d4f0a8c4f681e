package app.forms;

import android.os.Bundle;

import app.api.AwardsApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the awards a user can be given (AwardsApi.listAwardsAvailableUser).
 */
public abstract class AvailableAwardsRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        /**
         * The parsed awards, the bundle given at the start and the raw answer.
         */
        void onSuccess(ResponseAwardsAvailable awards, Bundle bundle, String response);
    }

    /**
     * The bundle is passed back untouched, so the caller can tell which request answered.
     */
    public static void send(String json, final Bundle bundle, final Callback callback) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listAwardsAvailableUser(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status check and the parsing both report problems as HappyException.
                        // Then failureCall runs instead of onSuccess.
                        checkStatus(response.code());
                        ResponseAwardsAvailable awards = ResponseParser.parseAwardsAvailable(response.body());
                        // The raw body is handed over along with the parsed awards.
                        callback.onSuccess(awards, bundle, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Here the callback runs before send returns; on the other paths it runs later.
            callback.failureCall(new BadRequestException());
        }
    }
}
