package app.api2;

import android.os.Bundle;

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
 * Fetches the user's notifications (the alerts list). The parsed list comes back with the raw
 * body, which callers store to tell a changed list from the one they already have, and with the
 * extras given to execute.
 */
public abstract class ListNotificationsRequest extends ApiChecker {

    /**
     * This class reports every error through onRequestError. It never calls the failureCall
     * inherited from ApiFailureListener.
     */
    public interface NotificationsCallback extends ApiFailureListener {
        void onNotificationsLoaded(ResponseNotifications notifications, String jsonResponse, Bundle extras);
        void onRequestError(HappyException e);
    }

    /**
     * The extras are not sent. They come back unchanged in onNotificationsLoaded.
     */
    public static void execute(String key, Bundle extras, NotificationsCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        // If the session is not ready, the callback gets a BadRequestException before execute
        // returns.
        if (ApiClient.isSessionReady(true, key)) {
            api.listNotifications(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // ApiCallback is used raw here, so the body is cast to String. The same
                        // body is parsed and then passed as the raw text.
                        ResponseNotifications notifications = ResponseParser.parseNotifications((String) rawResponse.body());
                        callback.onNotificationsLoaded(notifications, (String) rawResponse.body(), extras);
                    } catch (HappyException e) {
                        callback.onRequestError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The transport Throwable is replaced by a ConnectionServiceException.
                    callback.onRequestError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onRequestError(new BadRequestException());
        }
    }
}
