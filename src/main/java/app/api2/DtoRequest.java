/*
 * Performs an addMood call and delivers its body, parsed as a BaseDto, to onDto. Like the other
 * requests here, it guards with ApiClient.checkSession, maps a transport failure to
 * ConnectionServiceException and forwards any HappyException caught while checking the status or
 * parsing.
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

public abstract class DtoRequest extends ApiChecker {
	public interface DtoCallback extends ApiFailureListener {
		void onDto(BaseDto dto);
	}

	public static void fetchDto(String value, final DtoCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, value)) {
			// enqueue returns at once; onFailure or onResponse runs later, when the call
			// completes.
			api.addMood(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						// A status rejected by check skips parsing entirely.
						check(response.code());
						BaseDto dto = ResponseParser.parseBaseDto((String) response.body());
						callback.onDto(dto);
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
