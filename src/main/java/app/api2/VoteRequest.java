/*
 * Sends an addVote call and parses the body into a BaseDto for onWallItem. Errors from all three
 * paths go to onWallItemError rather than to failureCall: a session value rejected by
 * ApiClient.checkSession, a transport failure, or a HappyException from check or parsing.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class VoteRequest extends ApiChecker {
	public interface WallItemCallback extends ApiFailureListener {
		void onWallItem(BaseDto baseDto);
		void onWallItemError(HappyException e);
	}

	public static void fetchWallItem(String json, final WallItemCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, json)) {
			api.addVote(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.onWallItemError(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// Parsing runs only after check accepts the status, so onWallItem never
						// sees a rejected response.
						BaseDto baseDto = ResponseParser.parseBaseDto((String) response.body());
						callback.onWallItem(baseDto);
					} catch (HappyException e) {
						callback.onWallItemError(e);
					}
				}
			});
		} else {
			// No request is made in this case.
			callback.onWallItemError(new BadRequestException());
		}
	}
}
