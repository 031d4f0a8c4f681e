package api3;

import android.os.Bundle;

import app.api.PersonalApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a personal document (PersonalApi.sendDocument). The answer names the action to show for
 * the document (0 share, 1 edit, 2 delete); the bundle given at the start comes back with it.
 */
public abstract class SendRequest extends ApiChecker {

    /**
     * onActionResult gets the action parsed from the answer body, together with the same Bundle
     * object that was passed to send.
     */
    public interface SendCallback extends ApiFailureListener {
        void onActionResult(int actionType, Bundle bundle);
    }

    public static void send(String json, final Bundle bundle, final SendCallback listener) {
        PersonalApi api = ApiClient.getInstance().create(PersonalApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.sendDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The bundle is handed back as given, so the caller can tell which of its
                        // requests this answer belongs to.
                        listener.onActionResult(ResponseParser.parseIntValue(response.body()), bundle);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped; only a ConnectionServiceException reaches
                    // the listener.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before send returns, on the caller's thread, not from the network
            // callback.
            listener.failureCall(new BadRequestException());
        }
    }
}
