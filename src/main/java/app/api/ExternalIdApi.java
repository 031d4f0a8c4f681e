package app.api;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Marks a document as read on the server (DocumentApi.documentRead) and hands back the
 * document as the server now has it.
 */
public abstract class ExternalIdApi extends ApiChecker {

    /**
     * The document comes from the answer body. The caller's own document object is not touched
     * here, so it has to take its state from this one.
     */
    public interface ExternalIdCallback extends ApiFailureListener {
        void onDocumentUpdated(Document document);
    }

    public static void send(String json, final ExternalIdCallback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.documentRead(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // If the status check fails, parseDocument is never reached.
                        callback.onDocumentUpdated(ResponseParser.parseDocument(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before send returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
