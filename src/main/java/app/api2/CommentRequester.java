package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the comments of a wall item (WallApi.listWallItemComments); the caller is told when they
 * are in, so it can redraw them.
 */
public abstract class CommentRequester extends ApiChecker {

    public interface CommentCallback extends ApiFailureListener {
        void onRefreshDone();
    }

    /**
     * The body is parsed only for its status. No comments are passed on, so onRefreshDone only
     * signals that the call went through.
     */
    public static void fetchComments(String json, final CommentCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listWallItemComments(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto(response.body());
                        listener.onRefreshDone();
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so a timeout and a lost connection look the same
                    // to the listener.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before fetchComments returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
