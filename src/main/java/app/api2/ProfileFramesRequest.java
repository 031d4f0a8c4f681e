/*
 * Requests profile frames through profileFrames and hands the parsed list to onList. The list is a
 * raw ArrayList, so callers see no element type and must cast the items themselves. Session,
 * network and HappyException failures take the same routes as in the other requests here, and each
 * ends in failureCall.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public abstract class ProfileFramesRequest extends ApiChecker {
	public interface ListCallback extends ApiFailureListener {
		void onList(ArrayList list);
	}

	public static void fetchList(String json, final ListCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		// When checkSession rejects json, failureCall gets BadRequestException synchronously and
		// no frames are requested.
		if (ApiClient.checkSession(true, json)) {
			api.profileFrames(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						ArrayList frames = ResponseParser.parseProfileFrames((String) response.body());
						callback.onList(frames);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}
}
