/*
 * Loads personal groups with a listGroups call and delivers the parsed ResponsePersonalGroups to
 * onPersonalGroups. The showError flag silences asynchronous failures: when it is false, a network
 * error or a HappyException from check or parsing produces no callback at all. A failed session
 * check is still reported with BadRequestException, whatever showError is.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PersonalGroupsRequest extends ApiChecker {
	public interface PersonalGroupsCallback extends ApiFailureListener {
		void onPersonalGroups(ResponsePersonalGroups personalGroups);
	}

	/**
	 * showError is final because the anonymous callback reads it after this method has returned.
	 */
	public static void fetchPersonalGroups(String value, final boolean showError, final PersonalGroupsCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, value)) {
			api.listGroups(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					if (showError) {
						callback.failureCall(new ConnectionServiceException());
					}
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						ResponsePersonalGroups responseGroups = ResponseParser.parsePersonalGroup((String) response.body());
						// Success is reported whatever the value of showError.
						callback.onPersonalGroups(responseGroups);
					} catch (HappyException e) {
						if (showError) {
							callback.failureCall(e);
						}
					}
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}
}
