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
 * Capa NotificationSettingsApi
 */
public abstract class NotificationSettingsApi extends ApiChecker {

    /**
     * Posts through addNotificationRange. NotificationSettingsLoadApi reads the settings; this
     * call writes them and returns the result in the same response type.
     */
    public static void fetchNotificationSettings(String json, final NotificationSettingsCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // Invalid JSON ends in failureCall with a BadRequestException, without a network call.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.addNotificationRange(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        ResponseNotificationSettings responseNotificationSettings = ResponseParser
                                .parseNotificationSettings((String) response.body());

                        // Only the parsed settings are passed on; the raw body is not.
                        callback.onNotificationSettings(responseNotificationSettings);
                    } catch (HappyException bre) {
                        // Server-reported and parse errors use the same failureCall as transport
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

    public interface NotificationSettingsCallback extends ApiFailureListener {

        void onNotificationSettings(ResponseNotificationSettings responseNotificationSettings);

    }

}
