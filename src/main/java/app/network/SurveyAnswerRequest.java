package app.network;

import app.api.SurveyApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the answer to one survey question (SurveyApi.addSurvey); the server's reply comes back
 * as a ResponseSendSurvey.
 */
public abstract class SurveyAnswerRequest extends ApiChecker {

    public interface SendCallback extends ApiFailureListener {
        void onSendSuccess(ResponseSendSurvey response);
    }

    /**
     * Posts to the same addSurvey endpoint as RequestExecutor, but reads the answer as a
     * ResponseSendSurvey.
     */
    public static void send(String json, final SendCallback callback) {
        SurveyApi api = ApiClient.getInstance().create(SurveyApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addSurvey(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A failing status goes to failureCall before the body is read.
                        checkStatus(response.code());
                        // parseBaseDtoAs is given the target class and a fresh ResponseSendSurvey
                        // to fill; its result is cast back to that class.
                        callback.onSendSuccess((ResponseSendSurvey) ResponseParser.parseBaseDtoAs(ResponseSendSurvey.class, new ResponseSendSurvey(), response.body()));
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
            // Refused before sending; the callback hears BadRequestException on the calling
            // thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
