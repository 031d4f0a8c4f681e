package app.network;

import app.api.ExternalContentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Logs a visit to an external content page (ExternalContentApi.logVisit). Nothing comes back;
 * only a failure is reported.
 */
public abstract class VisitLogRequest extends ApiChecker {

    /**
     * The screen that logs the visit: hears a failure, and offers onRetry to load its page again.
     * The request itself only reports failures and never calls onRetry.
     */
    public interface Callback extends ApiFailureListener {
        void onRetry();
    }

    /**
     * Takes a plain ApiFailureListener, so a Callback can be passed as well. Only failureCall is
     * ever used.
     */
    public static void execute(String json, final ApiFailureListener listener) {
        ExternalContentApi api = ApiClient.getInstance().create(ExternalContentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.logVisit(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A good status ends here silently; success is never reported.
                        checkStatus(response.code());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is sent; the failure is reported at once on the calling thread.
            listener.failureCall(new BadRequestException());
        }
    }
}
