/*
 * Loads the periods visible to a reviewer for a review id and returns them as
 * ResponseReviewerPeriods through ReviewerPeriodsCallback. The id is validated before the
 * asynchronous call is queued. The response status is checked ahead of parsing, and success passes
 * the parsed periods, the untouched extras and the raw JSON body. Every rejected id, transport
 * error and HappyException shown is reported through failureCall.
 */
package app.userperiod;

import android.os.Bundle;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ReviewerPeriodsLoader extends ApiChecker {

    public interface ReviewerPeriodsCallback extends ApiFailureListener {
        void onReviewerPeriodsLoaded(ResponseReviewerPeriods response, Bundle extras, String jsonString);
    }

    public static void fetchReviewerPeriods(String reviewId, final Bundle extras, final ReviewerPeriodsCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // If reviewId fails this check, BadRequestException is delivered synchronously and no
        // request exists to cancel.
        if (ApiClient.isValidRequest(true, reviewId)) {
            Call call = api.getReviewerPeriods(ApiClient.buildParams(reviewId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    // The throwable t is dropped, and the callback sees only
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // Checking status first means a bad status never reaches
                        // parseReviewerPeriods.
                        ReviewerPeriodsLoader.checkStatus(response.code());
                        ResponseReviewerPeriods periods = ResponseParser.parseReviewerPeriods((String) response.body());
                        callback.onReviewerPeriodsLoaded(periods, extras, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
