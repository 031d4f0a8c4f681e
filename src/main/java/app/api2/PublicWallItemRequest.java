/*
 * Fetches one public wall item with publicDetailWall, extracts a string from the body with
 * ResponseParser.parseNestedString, and returns it together with the Activity the caller supplied.
 * The activity is captured by the anonymous callback and handed back unchanged.
 */
package app.api2;

import android.app.Activity;
import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PublicWallItemRequest extends ApiChecker {
	public interface PublicWallItemCallback extends ApiFailureListener {
		void publicWallItemSuccess(String response, Activity activity);
	}

	/**
	 * Network errors, rejected statuses and parse errors go to failureCall. A failed session
	 * check leaves the callback uncalled.
	 */
	public static void fetchPublicWallItem(String json, final Activity activity,
	                                       final PublicWallItemCallback callback) {
		// The Activity stays referenced by the enqueued callback until the response or failure
		// arrives.
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, json)) {
			api.publicDetailWall(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						String responseString = ResponseParser.parseNestedString((String) response.body());
						// Only the extracted string is passed on, not the raw body.
						callback.publicWallItemSuccess(responseString, activity);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}
			});
		}
	}
}
