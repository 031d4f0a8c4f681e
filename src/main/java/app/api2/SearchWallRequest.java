package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches the wall (WallApi.searchWall) and hands the parsed results to the callback.
 */
public abstract class SearchWallRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onSearchLoaded(ResponseSearch response);
    }

    /**
     * Each call ends in onSearchLoaded or failureCall; when the request is not sent, failureCall
     * runs before post returns.
     */
    public static void post(String json, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.searchWall(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A HappyException from parseSearch also goes to failureCall;
                        // onSearchLoaded gets whatever parseSearch returns, with nothing checked
                        // here.
                        listener.onSearchLoaded(ResponseParser.parseSearch(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
