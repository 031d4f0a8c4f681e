package app.api2;

import app.api.WallApi;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.callbacks.ErrorCallback;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.links.LinkOpener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a profile (WallApi.getProfile). The result goes to whichever of two callback kinds the
 * caller passed.
 */
public abstract class ProfileInfoRequest extends ApiChecker {
	/**
	 * These static fields are shared by every caller. Each request copies them when it is
	 * enqueued, so a response keeps its own caller's source and listener.
	 */
	private static LinkOpener.Link sourceRef;
	private static ErrorCallback listenerRef;

	public interface ProfileCallback extends ApiFailureListener {
		void onProfileWithUser(ResponseProfile responseProfile, String originalResponseBody);
	}

	public interface ProfileSourceCallback extends ApiFailureListener {
		void onProfileWithSources(ResponseProfile responseProfile, LinkOpener.Link sourceRef, ErrorCallback listenerRef);
	}

	/**
	 * Package-private. fetchProfile reads the shared field through this accessor.
	 */
	static LinkOpener.Link getSourceRef() {
		return ProfileInfoRequest.sourceRef;
	}

	static ErrorCallback getListenerRef() {
		return ProfileInfoRequest.listenerRef;
	}

	/**
	 * The references must be stored before fetchProfile enqueues, because fetchProfile
	 * copies them for the response handler.
	 */
	public static void startProfile(String value, LinkOpener.Link source, ErrorCallback listener, ProfileSourceCallback callback) {
		// This overwrites the values of any earlier caller. Requests already enqueued keep their
		// own copies.
		ProfileInfoRequest.sourceRef = source;
		ProfileInfoRequest.listenerRef = listener;
		ProfileInfoRequest.fetchProfile(value, callback);
	}

	/**
	 * The callback must be a ProfileSourceCallback or a ProfileCallback. Any other
	 * ApiFailureListener fails the cast on success with a ClassCastException, which the
	 * HappyException catch does not handle.
	 */
	public static void fetchProfile(String value, final ApiFailureListener callback) {
		WallApi api = ApiClient.getInstance().create(WallApi.class);
		// When fetchProfile is called directly rather than through startProfile, these copies hold
		// whatever the last startProfile stored, or null if it never ran.
		final LinkOpener.Link requestSource = getSourceRef();
		final ErrorCallback requestListener = getListenerRef();
		if (ApiClient.checkSession(true, value)) {
			api.getProfile(ApiClient.buildHeaders(value)).enqueue(new ApiCallback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					// The transport Throwable is replaced by a ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						check(response.code());
						// The body is parsed once. A ProfileCallback also gets the raw body, while
						// a ProfileSourceCallback gets the copied references instead.
						ResponseProfile profile = ResponseParser.parseProfileInfo((String) response.body());
						// The source and listener are the ones copied when the request started, not
						// when the response arrives.
						if (callback instanceof ProfileSourceCallback) {
							((ProfileSourceCallback) callback).onProfileWithSources(profile, requestSource, requestListener);
						} else {
							((ProfileCallback) callback).onProfileWithUser(profile, (String) response.body());
						}
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}
			});
		} else {
			// Nothing is enqueued, so the copied references go unused and the callback hears this
			// before fetchProfile returns.
			callback.failureCall(new BadRequestException());
		}
	}
}
