/*
 * Fetches user information through the WallApi verifyItemUserInfo endpoint and delivers it to a
 * ProfileCallback as a BaseDto, together with the caller's extras. fetchProfile enqueues the call
 * only when the session for the key is ready, and it returns before the response arrives. Errors
 * from the session check, the status code and the transport all reach the callback through
 * failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ProfileRequest extends ApiChecker {

    public interface ProfileCallback extends ApiFailureListener {
        /**
         * extras is the same bundle given to fetchProfile, returned untouched, and no raw JSON is
         * supplied with it.
         */
        void onProfileLoaded(BaseDto baseDto, Bundle extras);
    }

    public static void fetchProfile(String key, Bundle extras, ProfileCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.verifyItemUserInfo(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // Parsing only starts after checkCode has accepted the status code.
                        BaseDto baseDto = ResponseParser.parseBaseDto((String) rawResponse.body());
                        callback.onProfileLoaded(baseDto, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
