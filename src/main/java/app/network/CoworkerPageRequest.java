package app.network;

import java.util.ArrayList;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of coworkers (WallApi.advancedCoworkers).
 */
public abstract class CoworkerPageRequest extends ApiChecker {

    public interface CoworkerPageCallback extends ApiFailureListener {
        /**
         * Raw ArrayList: its element type is whatever parseCoworkerList returns, unchecked here.
         */
        void onListLoaded(ArrayList list);
    }

    public static void fetchPage(String json, final CoworkerPageCallback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedCoworkers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Checked before parsing, since ApiCallback delivers error statuses here
                        // too.
                        checkStatus(response.code());
                        callback.onListLoaded(ResponseParser.parseCoworkerList(response.body()));
                    } catch (HappyException e) {
                        // A HappyException from the status check or the parser ends the request
                        // here, and onListLoaded is then not called.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; any transport error reads as a connection failure.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
