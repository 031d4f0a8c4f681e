package app.tickets.api;

import android.os.Bundle;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a ticket document back after it was signed (DocumentApi.addDocument). The caller's Bundle
 * (the document) comes back with the answer, so the screen can show or flag that document.
 */
public abstract class SignedDocumentLoader extends ApiChecker {
    /**
     * The bundle is never read here; it is handed back on success and on authorization failure.
     */
    public static void loadSignedDocument(String request, final Bundle bundle, final SignedDocumentCallback callback) {
        DocumentApi service = ApiClient.getInstance().create(DocumentApi.class);
        // An invalid request fails with BadRequestException and the bundle is not returned.
        if (ApiClient.isValidRequest(true, request)) {
            service.addDocument(ApiClient.createBody(request)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        ApiChecker.checkStatus(result.code());
                        // The parsed result is discarded. The call only lets the parser reject the
                        // body, which then lands in the catch below.
                        ResponseParser.parseBaseDto(result.body());
                        callback.onDocumentDetails(bundle);
                    } catch (HappyException e) {
                        // Only an authorization failure carries the bundle back, so the caller
                        // knows which document it concerned. Other errors go to failureCall
                        // without it.
                        if (e instanceof AuthorizationException) {
                            callback.onAuthorizationFailed(bundle, e);
                        } else {
                            callback.failureCall(e);
                        }
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface SignedDocumentCallback extends ApiFailureListener {

        void onDocumentDetails(Bundle bundle);

        void onAuthorizationFailed(Bundle bundle, HappyException exception);
    }
}
