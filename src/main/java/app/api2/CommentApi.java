package app.api2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa CommentApi
 */
public abstract class CommentApi extends ApiChecker {

    /**
     * Posts the comment through addComment and returns the stored Comment parsed from the reply.
     */
    public static void fetchComment(String json, final Bundle extra, final CommentCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // If the JSON is invalid, onCommentError gets a BadRequestException and nothing is sent.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.addComment(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        Comment comment = ResponseParser.parseComment((String) response.body());

                        callback.onComment(comment, extra, (String) response.body());
                    } catch (HappyException bre) {
                        // Every failure, whether validation, server, parsing or transport, goes to
                        // onCommentError instead of failureCall.
                        callback.onCommentError(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.onCommentError(new ConnectionServiceException());
                }

            });
        } else {
            callback.onCommentError(new BadRequestException());
        }
    }

    /**
     * Errors come through onCommentError, not failureCall.
     */
    public interface CommentCallback extends ApiFailureListener {

        void onComment(Comment comment, Bundle extra, String json);
        void onCommentError(HappyException bre);

    }

}
