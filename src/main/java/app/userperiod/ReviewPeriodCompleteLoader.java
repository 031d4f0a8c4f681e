/*
 * Fetches a period-complete record for review use, keyed by period id, and delivers it through
 * ReviewPeriodCompleteCallback. After ApiClient accepts the id, the call is queued. Its response
 * is status-checked and parsed into UserPeriodComplete, then returned with the caller's untouched
 * extras and the raw body string. Connection failures become ConnectionServiceException, and
 * status or parse failures arrive as HappyException through failureCall.
 */
package app.userperiod;

import android.os.Bundle;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ReviewPeriodCompleteLoader extends ApiChecker {

    public interface ReviewPeriodCompleteCallback extends ApiFailureListener {
        void onReviewPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchPeriodCompleteForReview(String periodId, final Bundle extras, final ReviewPeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // The check must pass before anything is sent. Otherwise the callback gets
        // BadRequestException straight away, on the calling thread.
        if (ApiClient.isValidRequest(true, periodId)) {
            Call call = api.getReviewPeriodComplete(ApiClient.buildParams(periodId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // A HappyException thrown here bypasses parsing and the success callback
                        // and is forwarded by the catch below.
                        ReviewPeriodCompleteLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onReviewPeriodCompleteLoaded(userPeriodComplete, extras, (String) response.body());
                    } catch (HappyException e) {
                        // Only HappyException is routed here, and other runtime exceptions are not
                        // caught.
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
