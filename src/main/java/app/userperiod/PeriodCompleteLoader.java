/*
 * Fetches a UserPeriodComplete from the getPeriodCompleteAlt endpoint for an evaluation id and
 * reports it through PeriodCompleteAltCallback. Control runs from the id check to an asynchronous
 * call, then to a status check, parsing and the success callback. A HappyException from the status
 * check or the parser is turned into failureCall instead.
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

/**
 * Declared abstract with only static members, so it is used through fetchPeriodCompleteAlt without
 * an instance. Extending ApiChecker supplies the inherited checkStatus.
 */
public abstract class PeriodCompleteLoader extends ApiChecker {

    public interface PeriodCompleteAltCallback extends ApiFailureListener {
        void onPeriodCompleteAltLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchPeriodCompleteAlt(String evalId, final Bundle extras, final PeriodCompleteAltCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, evalId)) {
            Call call = api.getPeriodCompleteAlt(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // Throwing here skips the next two steps, so a bad status never reaches
                        // the parser or onPeriodCompleteAltLoaded.
                        PeriodCompleteLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        // Extras are returned exactly as given, and the raw body accompanies the
                        // parsed object.
                        callback.onPeriodCompleteAltLoaded(userPeriodComplete, extras, (String) response.body());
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
