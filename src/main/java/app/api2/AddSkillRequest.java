/*
 * Enqueues an addSkill call for a value accepted by ApiClient.checkSession and hands the parsed
 * profile to addSkillSuccess. Failures arrive through failureCall: BadRequestException when the
 * session check rejects the value before any call, ConnectionServiceException for a network
 * failure, and otherwise the HappyException thrown by check or the parser.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class AddSkillRequest extends ApiChecker {
	public interface AddSkillCallback extends ApiFailureListener {
		void addSkillSuccess(ResponseProfile responseProfile);
	}

	public static void addSkill(String value, final AddSkillCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, value)) {
			api.addSkill(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// Runs only after check passes, so a rejected status never reaches the
						// parser or addSkillSuccess.
						ResponseProfile responseProfile = ResponseParser.parseProfile((String) response.body());
						callback.addSkillSuccess(responseProfile);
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
