package upload;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Creates the document record of an uploaded file (DocumentApi.addDocument) from a request built
 * by RequestBuilder.buildSendRequest.
 */
public abstract class FileUploader extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onSuccess(BaseDto dto);
    }

    /**
     * The callback must not be null: every path calls it exactly once. A request that fails
     * checkSession is reported before this method returns; any other outcome is reported later,
     * from the enqueued call.
     */
    public static void upload(String request, final Callback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, request)) {
            api.addDocument(ApiClient.buildParams(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused status throws before the body is parsed, so a refusal reaches
                        // failureCall and never onSuccess.
                        checkStatus(response.code());
                        callback.onSuccess(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable's cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
