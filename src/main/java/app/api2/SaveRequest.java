package app.api2;

import android.os.Bundle;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves a personal document into a folder (DocumentApi.addDocument); the bundle given at the start
 * comes back on success.
 */
public abstract class SaveRequest extends ApiChecker {

    public interface SaveCallback extends ApiFailureListener {
        void onSaveResult(Bundle bundle);
    }

    public static void save(String json, final Bundle bundle, final SaveCallback listener) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Parsed only for the exceptions it may raise; the value is dropped, and
                        // onSaveResult runs only if this returns.
                        ResponseParser.parseBaseDto(response.body());
                        listener.onSaveResult(bundle);
                    } catch (HappyException e) {
                        // The bundle is not returned on failure, so a caller with several saves
                        // pending cannot tell from failureCall which one failed.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; the listener sees a new
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
