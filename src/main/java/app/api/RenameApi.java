package app.api;

import android.os.Bundle;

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
 * Renames a document (DocumentApi.renameDocument). The extras given with the request come back
 * with a refused answer, so the caller can name the document in its error.
 */
public abstract class RenameApi extends ApiChecker {

    /**
     * A rejected status or body goes to onRequestError, not to failureCall. failureCall is used
     * only for a missing session or a transport failure.
     */
    public interface RenameCallback extends ApiFailureListener {
        void onDocumentsLoaded(BaseDto dto);

        void onRequestError(BaseDto dto, Bundle extras);
    }

    public static void send(String json, final Bundle extras, final RenameCallback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.renameDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        callback.onDocumentsLoaded(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        // The HappyException becomes a BaseDto with status 0 and the exception's
                        // message, so the caller can treat it like a refused answer.
                        BaseDto refused = new BaseDto();
                        refused.setStatus(0);
                        refused.setMsg(e.getMessage());
                        // extras come back only on this path; success gets the DTO alone.
                        callback.onRequestError(refused, extras);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before send returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
