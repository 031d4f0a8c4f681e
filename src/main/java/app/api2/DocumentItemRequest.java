package app.api2;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one document of a category (DocumentApi.documentItem), for the document detail screen.
 */
public abstract class DocumentItemRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        /** document is null when the answer holds no document. */
        void onDocumentLoaded(Document document);
    }

    /**
     * The request text; empty without a session, so that it is not sent.
     */
    public static String build(String sessionId, String documentId, String categoryId, String versionCode, String locale) {
        // Arguments alternate name and value. A new field needs both, in this order, or every
        // later pair shifts by one.
        return RequestBuilder.request("sessionId", sessionId, "documentId", documentId, "categoryId", categoryId,
                "versionCode", versionCode, "locale", locale);
    }

    /**
     * The json is the text from build. An empty one, built without a session, fails the check
     * below and is reported as a BadRequestException.
     */
    public static void send(String json, final Callback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.documentItem(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        callback.onDocumentLoaded(ResponseParser.parseDocument(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before send returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
