package expenses.requests;

import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Removes the attachment of an incidence.
 */
public abstract class DeleteRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onSuccess();

        /**
         * The server refused the request or its answer could not be read.
         */
        void onError(HappyException exception);
    }

    /**
     * Exactly one callback fires: success, refused (onError), connection failure or a request
     * built without a session (failureCall).
     */
    public static void execute(final String json, final Callback callback) {
        // The API client is created anew on every call.
        IncidenceAttachmentApi client = ApiClient.getRetrofit().create(IncidenceAttachmentApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.removeAttachment(ApiClient.buildParams(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // itself is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The HTTP status is checked before the body is parsed, so an error status
                        // reaches onError without the body being read.
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto((String) response.body());
                        callback.onSuccess();
                    } catch (HappyException e) {
                        // Status and parse failures go to onError, while connection and session
                        // problems go to failureCall.
                        callback.onError(e);
                    }
                }
            });
        } else {
            // Without a valid session no network call is made.
            callback.failureCall(new BadRequestException());
        }
    }
}
