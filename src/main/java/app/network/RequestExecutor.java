package app.network;

import app.api.SurveyApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a filled-in survey (SurveyApi.addSurvey); the survey as the server now has it comes
 * back.
 */
public abstract class RequestExecutor extends ApiChecker {

    public interface ResponseCallback extends ApiFailureListener {
        void onSurveyResult(ResponseSurvey survey, String res, String cache);
    }

    /**
     * Same endpoint as SurveyAnswerRequest (SurveyApi.addSurvey), but the answer is read as a
     * whole ResponseSurvey.
     */
    public static void execute(String json, final ResponseCallback callback) {
        SurveyApi api = ApiClient.getInstance().create(SurveyApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addSurvey(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A failing status goes to failureCall and the body is not parsed.
                        checkStatus(response.code());
                        // The body is read once, so the parsed survey and the raw text come from
                        // the same string. The cache argument is always null from here.
                        String body = response.body();
                        callback.onSurveyResult(ResponseParser.parseSurvey(body), body, null);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
