package app.api2;

import android.os.Bundle;

import app.api.AwardsApi;
import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the award types of a user with their awards (AwardsApi.getAwardTypes); the parsed answer
 * comes back with the bundle given at the start and the raw text, for the cache. Under the same
 * name, send sets the new password of a forgotten one (WallApi.changePassword).
 */
public abstract class HttpClient extends ApiChecker {

    /**
     * Implemented by callers of request. The Bundle is the one given to request, and the String is
     * the same body that was parsed.
     */
    public interface HttpCallback extends ApiFailureListener {
        void onCategoriesLoaded(ResponseAwardsCategories details, Bundle params, String response);
    }

    /**
     * Implemented by callers of send. onSuccess runs only after checkStatus has accepted the
     * response code.
     */
    public interface ResponseCallback extends ApiFailureListener {
        void onSuccess(BaseDto dto);
    }

    /**
     * The parsed status goes to the callback whatever its value, so the caller decides what a
     * refused change shows.
     */
    public static void send(String json, final ResponseCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // An empty request is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.changePassword(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so a refused code goes to
                        // failureCall and never reaches parseBaseDto.
                        checkStatus(response.code());
                        listener.onSuccess(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped. Every transport failure reaches the listener as a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued here, so the listener hears this before send returns.
            listener.failureCall(new BadRequestException());
        }
    }

    /**
     * The params bundle is not sent. It only comes back, unchanged, in onCategoriesLoaded.
     */
    public static void request(String json, final Bundle params, final HttpCallback listener) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.getAwardTypes(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The body is read twice: once for the parser and once handed over as the
                        // raw text for the cache.
                        listener.onCategoriesLoaded(ResponseParser.parseAwardsCategories(response.body()), params, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
