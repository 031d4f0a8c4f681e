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
        WallApi webService = ApiClient.getService().b(WallApi.class);

        // If the JSON is invalid, onError2 gets a BadRequestException and nothing is sent.
        if (ApiClient.validate(true, json)) {

            qh.d_2 call = webService.addComment(ApiClient.encode(json));
            call.C(new ApiCallback() {

                @Override
                public void onSuccess(qh.d_2 call, qh.E_2 response) {
                    try {
                        check(response.b());

                        Comment comment = ResponseParser.parseComment((String) response.a());

                        callback.onComment(comment, extra, (String) response.a());
                    } catch (HappyException bre) {
                        // Every failure, whether validation, server, parsing or transport, goes to
                        // onError2 instead of failureCall.
                        callback.onError2(bre);
                    }
                }

                @Override
                public void onFailure(qh.d_2 call, Throwable t) {
                    callback.onError2(new ConnectionServiceException());
                }

            });
        } else {
            callback.onError2(new BadRequestException());
        }
    }

    /**
     * Errors come through onError2, not failureCall.
     */
    public interface CommentCallback extends ApiFailureListener {

        void onComment(Comment comment, Bundle extra, String json);
        void onError2(HappyException bre);

    }

}
