/*
 * Sends an addLegalText call and turns its body into a BaseDto for onBaseDto. The string argument
 * goes both to ApiClient.checkSession and to buildHeaders; if the check fails, no call is made and
 * failureCall gets BadRequestException. Network failures become ConnectionServiceException, and a
 * HappyException from the status check or from parsing is passed on unchanged.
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

public abstract class BaseDtoRequest extends ApiChecker {
	public interface BaseDtoCallback extends ApiFailureListener {
		void onBaseDto(BaseDto baseDto);
	}

	public static void fetchBaseDto(String json, final BaseDtoCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		// Checked synchronously, so the BadRequestException callback runs on the caller's stack
		// before this method returns.
		if (ApiClient.checkSession(true, json)) {
			api.addLegalText(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						BaseDto baseDto = ResponseParser.parseBaseDto((String) response.body());
						callback.onBaseDto(baseDto);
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
