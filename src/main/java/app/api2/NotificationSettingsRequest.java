/*
 * Fetches notification settings through the addNotificationSettings call and passes the parsed
 * ResponseNotificationSettings to the given listener. The json string must first pass
 * ApiClient.checkSession; if it fails, failureCall receives BadRequestException right away and no
 * request is sent.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class NotificationSettingsRequest extends ApiChecker {
	public interface NotificationSettingsCallback extends ApiFailureListener {
		void onNotificationSettingsUpdated(ResponseNotificationSettings notificationSettings);
	}

	/**
	 * Exactly one callback follows: onNotificationSettingsUpdated on success, otherwise failureCall.
	 */
	public static void fetchNotificationSettings(String json, final NotificationSettingsCallback settingsCallback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, json)) {
			api.addNotificationSettings(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					// Any transport failure, whatever the Throwable, is reported as a
					// ConnectionServiceException; the original t is dropped.
					settingsCallback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// Parsing happens only after check accepts the status code, and a
						// HappyException from either step lands in failureCall.
						ResponseNotificationSettings responseSettings = ResponseParser.parseNotificationSettings((String) response.body());
						settingsCallback.onNotificationSettingsUpdated(responseSettings);
					} catch (HappyException e) {
						settingsCallback.failureCall(e);
					}
				}
			});
		} else {
			// Called synchronously, before this method returns.
			settingsCallback.failureCall(new BadRequestException());
		}
	}
}
