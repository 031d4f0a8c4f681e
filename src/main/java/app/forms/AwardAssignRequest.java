package app.forms;

import app.api.AwardsApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Assigns an award to a user (AwardsApi.assignAward). The answer carries no data: success is
 * reported through onAwardAssigned.
 */
public abstract class AwardAssignRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onAwardAssigned();
    }

    public static void post(String json, final Callback callback) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.assignAward(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Parsed only to check the answer; the result is discarded. A
                        // HappyException from it counts as a failure.
                        ResponseParser.parseBaseDto(response.body());
                        // Runs only when the status and the body both passed their checks.
                        callback.onAwardAssigned();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause of the transport failure is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once, before post returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
