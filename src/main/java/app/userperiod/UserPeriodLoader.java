/*
 * Loads one user period for a period id and returns it as ResponseUserPeriod through
 * UserPeriodCallback. The id is validated, the call is queued, and the response status is checked
 * before parsing. Success passes the parsed period, the caller's unchanged extras and the raw JSON
 * body. Rejected ids fail synchronously with BadRequestException, and transport errors fail
 * asynchronously with ConnectionServiceException.
 */
package app.userperiod;

import android.os.Bundle;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class UserPeriodLoader extends ApiChecker {

    public interface UserPeriodCallback extends ApiFailureListener {
        void onUserPeriodLoaded(ResponseUserPeriod response, Bundle extras, String jsonString);
    }

    public static void fetchUserPeriod(String periodId, final Bundle extras, final UserPeriodCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // Nothing is sent for an id this check rejects.
        if (ApiClient.isValidRequest(true, periodId)) {
            Call call = api.getUserPeriod(ApiClient.buildParams(periodId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // A HappyException from this check skips parseUserPeriod and the success
                        // callback.
                        UserPeriodLoader.checkStatus(response.code());
                        ResponseUserPeriod period = ResponseParser.parseUserPeriod((String) response.body());
                        callback.onUserPeriodLoaded(period, extras, (String) response.body());
                    } catch (HappyException e) {
                        // Status and parse errors of type HappyException arrive here. Other
                        // exceptions are not caught.
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
