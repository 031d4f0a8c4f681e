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
 * Loads a survey (SurveyApi.advancedSurvey). The cached text given with the request comes back
 * with the answer, so the caller can skip an answer that did not change.
 */
public abstract class CachedRequest extends ApiChecker {

    public interface CachedResponseCallback extends ApiFailureListener {
        /**
         * res is the raw answer text; cache is the text given to execute, returned as is.
         */
        void onSurveyResult(ResponseSurvey survey, String res, String cache);
    }

    public static void execute(String json, final String cached, final CachedResponseCallback callback) {
        SurveyApi api = ApiClient.getInstance().create(SurveyApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedSurvey(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Kept as raw text so the caller can compare it with cached; equal text
                        // means the survey did not change.
                        String body = response.body();
                        callback.onSurveyResult(ResponseParser.parseSurvey(body), body, cached);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport error becomes ConnectionServiceException; the Throwable itself
                    // is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called before execute returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
