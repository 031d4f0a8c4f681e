/*
 * Fetches a Story through the addItem call and delivers it to onStory. Errors from all three paths
 * (a rejected session, a network failure, and a HappyException from check or parsing) go to
 * onStoryError rather than to the inherited failureCall, so a caller must handle them there.
 */
package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class StoryRequest extends ApiChecker {
	public interface StoryCallback extends ApiFailureListener {
		void onStoryError(HappyException e);

		void onStory(Story story);
	}

	public static void fetchStory(String json, final StoryCallback callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		if (ApiClient.checkSession(true, json)) {
			api.addItem(ApiClient.buildHeaders(json)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					// The Throwable is replaced by a ConnectionServiceException, so its detail is
					// not passed on.
					callback.onStoryError(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						Story story = ResponseParser.parseStory((String) response.body());
						callback.onStory(story);
					} catch (HappyException e) {
						callback.onStoryError(e);
					}
				}
			});
		} else {
			// Runs synchronously, before fetchStory returns.
			callback.onStoryError(new BadRequestException());
		}
	}
}
