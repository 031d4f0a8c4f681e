package app.api;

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

/**
 * Deletes a document (DocumentApi.removeDocument); the answer tells the caller to reload its
 * list.
 */
public abstract class DocumentDeleteApi extends ApiChecker {

    /**
     * onDocumentsLoaded carries only the BaseDto of the delete answer; no document list is parsed
     * in this class.
     */
    public interface DeleteCallback extends ApiFailureListener {
        void onDocumentsLoaded(BaseDto dto);
    }

    public static void send(String json, final DeleteCallback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.removeDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A body that parseBaseDto rejects throws HappyException and goes to
                        // failureCall instead of onDocumentsLoaded.
                        callback.onDocumentsLoaded(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped; only a ConnectionServiceException is
                    // reported.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before send returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
