/*
 * Loads the public wall with publicWall, without a session check, and passes the parsed
 * ResponseWall, the caller's Bundle and the raw body string to onWall. The Bundle is captured at
 * call time and returned unchanged. Network failures become ConnectionServiceException, and a
 * HappyException from check or parsing goes to failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PublicWallRequest extends ApiChecker {
	public interface WallCallback extends ApiFailureListener {
		void onWall(ResponseWall responseWall, Bundle bundle, String responseString);
	}

	public static void fetchWall(String json, final Bundle bundle, final WallCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		api.publicWall(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
			@Override
			public void onFailure(Call call, Throwable t) {
				callback.failureCall(new ConnectionServiceException());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					check(response.code());
					ResponseWall responseWall = ResponseParser.parseWall((String) response.body());
					// The body is read twice: once for parsing and once as the raw string for
					// onWall.
					callback.onWall(responseWall, bundle, (String) response.body());
				} catch (HappyException e) {
					callback.failureCall(e);
				}
			}
		});
	}
}
