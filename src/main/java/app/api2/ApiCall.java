package app.api2;

import android.os.Bundle;

import app.api.WallApi;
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
 * Joins the user to a group or area (WallApi.joinMemberGroup). Only the outcome matters to the
 * callers: the bundle given at the start comes back on success, so the caller knows which area
 * and options the answer belongs to.
 */
public abstract class ApiCall extends ApiChecker {

    /**
     * extras is the bundle that was passed to execute, handed back as is; no data from the answer
     * reaches the listener.
     */
    public interface ApiCallListener extends ApiFailureListener {
        void successCall(Bundle extras);
    }

    public static void execute(String json, final Bundle extras, final ApiCallListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.joinMemberGroup(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A refused answer (status other than 1) throws here and goes to failureCall.
                        ResponseParser.parseBaseDto(response.body());
                        // This is reached only after both the status check and the body check have
                        // passed.
                        listener.successCall(extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before execute returns, on the caller's thread.
            listener.failureCall(new BadRequestException());
        }
    }
}
