package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Updates a group's profile (WallApi.updateGroup); the updated group comes back.
 */
public abstract class ProfileRequests extends ApiChecker {

    /**
     * Runs only after checkStatus accepts the code. It receives the group as parsed from the
     * answer.
     */
    public interface RequestCallback extends ApiFailureListener {
        void onGroupUpdated(CompanyArea area);
    }

    public static void send(String json, final RequestCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.updateGroup(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused code throws here, so parseCompanyArea only sees accepted
                        // responses.
                        checkStatus(response.code());
                        listener.onGroupUpdated(ResponseParser.parseCompanyArea(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
