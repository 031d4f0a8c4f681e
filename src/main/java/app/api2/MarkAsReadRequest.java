package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Marks notifications as read (WallApi.readNotifications). The answer is the updated list, handed
 * over with its raw text and the list type asked for.
 */
public abstract class MarkAsReadRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onMarkReadResult(ResponseNotifications notifications, String json, int listType);
    }

    /**
     * listType is not part of the request. It is only carried through to onMarkReadResult.
     */
    public static void execute(String json, final int listType, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.readNotifications(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused code throws here, before parseNotifications runs.
                        checkStatus(response.code());
                        // A single read of the body feeds both the parser and the raw text passed
                        // on.
                        String body = response.body();
                        listener.onMarkReadResult(ResponseParser.parseNotifications(body), body, listType);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is replaced by a ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
