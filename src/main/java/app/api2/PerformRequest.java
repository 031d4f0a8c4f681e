/*
 * Sends an addResponse call and signals completion through onPerformed, without passing any data
 * back. The usual guard applies: ApiClient.checkSession must accept the value, otherwise
 * failureCall gets BadRequestException and nothing is sent. A network failure becomes
 * ConnectionServiceException.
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

public abstract class PerformRequest extends ApiChecker {
	public interface PerformCallback extends ApiFailureListener {
		void onPerformed();
	}

	public static void performAction(String value, final PerformCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, value)) {
			api.addResponse(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// Parsed only to validate the body; the result is not used
						ResponseParser.parseBaseDto((String) response.body());
						// Reached only when both check and the parse finish without throwing; a
						// HappyException from either goes to failureCall instead.
						callback.onPerformed();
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
