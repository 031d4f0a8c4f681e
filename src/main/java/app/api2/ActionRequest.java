/*
 * Sends a profileSettings call on WallApi and reports only success or failure, with no parsed
 * body. The session check runs first, and a rejected value fails at once with BadRequestException.
 * A network failure becomes ConnectionServiceException, and a HappyException from check goes to
 * failureCall.
 */
package app.api2;

import app.api.WallApi;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ActionRequest extends ApiChecker {
	public interface ActionCallback extends ApiFailureListener {
		void onActionDone();
	}

	public static void sendAction(String value, final ActionCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, value)) {
			api.profileSettings(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// No body is read; a status that check accepts is enough to count as done.
						callback.onActionDone();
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
