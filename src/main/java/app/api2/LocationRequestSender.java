package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for the availability of users (WallApi.userAvailability); the parsed answer comes back with
 * its raw text.
 */
public abstract class LocationRequestSender extends ApiChecker {

    /**
     * Runs only after checkStatus accepts the code. The json is the text that produced the parsed
     * availability.
     */
    public interface Callback extends ApiFailureListener {
        void onUserAvailability(ResponseUserAvailability availability, String json);
    }

    public static void send(String json, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.userAvailability(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The body is read once, so the parsed object and the raw text always come
                        // from the same response.
                        String body = response.body();
                        listener.onUserAvailability(ResponseParser.parseUserAvailability(body), body);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
