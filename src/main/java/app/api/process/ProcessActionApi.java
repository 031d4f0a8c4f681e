package app.api.process;

import app.api.ProcessApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs an action of a process (ProcessApi.finishAction).
 */
public abstract class ProcessActionApi extends ApiChecker {

    /**
     * result is the BaseDto of the action's answer.
     */
    public interface ActionCallback extends ApiFailureListener {
        void onDtoReceived(BaseDto result);
    }

    public static void send(String json, final ActionCallback callback) {
        ProcessApi api = ApiClient.getInstance().create(ProcessApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.finishAction(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A rejected status or body throws before onDtoReceived, so onDtoReceived
                        // only sees answers that passed both checks.
                        callback.onDtoReceived(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before send returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
