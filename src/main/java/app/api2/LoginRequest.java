/*
 * Sends a publicLogin call without any session check and reports the outcome through
 * onSessionRestored or onLoginError. On success the callback gets both the parsed ResponseLogin
 * and the raw body string. Unlike most requests here, errors go to onLoginError rather than to the
 * inherited failureCall.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class LoginRequest extends ApiChecker {
	public interface LoginCallback extends ApiFailureListener {
		void onSessionRestored(ResponseLogin session, String responseLogin);
		void onLoginError(HappyException e);
	}

	public static void login(String json, final LoginCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		// There is no checkSession guard, so the call is enqueued for any json.
		api.publicLogin(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
			@Override
			public void onFailure(Call call, Throwable t) {
				callback.onLoginError(new ConnectionServiceException());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					check(response.code());
					ResponseLogin responseLogin = ResponseParser.parseLogin((String) response.body());
					callback.onSessionRestored(responseLogin, (String) response.body());
				} catch (HappyException e) {
					callback.onLoginError(e);
				}
			}
		});
	}
}
