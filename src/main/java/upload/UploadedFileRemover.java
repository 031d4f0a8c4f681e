package upload;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Removes uploaded files from the server (DocumentApi.removeFileUpload) with a request built by
 * RequestBuilder.buildRemoveFilesRequest. The callback may be null when the answer does not
 * matter.
 */
public abstract class UploadedFileRemover extends ApiChecker {

    /**
     * With a null callback the removal is still sent, but its success or failure is never
     * reported.
     */
    public static void remove(String request, final FileUploader.Callback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        if (ApiClient.checkSession(true, request)) {
            // The answer reuses FileUploader.Callback, so callers of both classes handle results
            // the same way.
            api.removeFileUpload(ApiClient.buildParams(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked even without a callback. A refusal then simply
                        // ends here.
                        checkStatus(response.code());
                        if (callback != null) {
                            callback.onSuccess(ResponseParser.parseBaseDto(response.body()));
                        }
                    } catch (HappyException e) {
                        if (callback != null) {
                            callback.failureCall(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (callback != null) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            });
        } else if (callback != null) {
            // With a null callback, a request without a session is dropped without any call.
            callback.failureCall(new BadRequestException());
        }
    }
}
