package app.api2;

import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa NotificationSettingsLoadApi
 */
public abstract class NotificationSettingsLoadApi extends ApiChecker {

    /**
     * Reads the current settings through notificationSettings. NotificationSettingsApi is the call
     * that writes them.
     */
    public static void loadNotificationSettings(String json, final NotificationSettingsLoadCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // Invalid JSON fails at once with BadRequestException, and no request is made.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.notificationSettings(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        // An error body raises here, so a server error is never parsed as
                        // settings.
                        check(response.code());

                        ResponseNotificationSettings responseNotificationSettings = ResponseParser
                                .parseNotificationSettings((String) response.body());

                        // Only the parsed settings are passed on; the raw body is discarded.
                        callback.onNotificationSettingsLoaded(responseNotificationSettings);
                    } catch (HappyException bre) {
                        // Server-reported and parse errors share failureCall with transport
                        // failures.
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NotificationSettingsLoadCallback extends ApiFailureListener {

        void onNotificationSettingsLoaded(ResponseNotificationSettings responseNotificationSettings);

    }

}
