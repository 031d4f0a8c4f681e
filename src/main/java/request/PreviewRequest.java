package request;

import android.os.Bundle;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Fetches the preview (title, description, image) of a link shared in a post or a message.
 */
public abstract class PreviewRequest extends ApiChecker {

    /**
     * The app names no path for this call.
     */
    interface PreviewApi {
        /**
         * The leading slash makes the path absolute, so it replaces any path in the client's base
         * URL.
         */
        @POST("/api/link_preview")
        Call<String> preview(@Body RequestBody body);
    }

    public interface Callback extends ApiFailureListener {
        /**
         * preview is null when the answer carries none; json is the raw answer, which callers keep
         * in their cache. The bundle is the one given to load.
         */
        void onPreviewLoaded(ResponsePreview preview, Bundle callBundle, String json);
    }

    /**
     * When the request is sent, results reach the callback later. An invalid json reports
     * BadRequestException before load returns.
     */
    public static void load(String json, final Bundle callBundle, final Callback callback) {
        PreviewApi api = ApiClient.getInstance().create(PreviewApi.class);
        // An empty request is not sent.
        if (ApiClient.isValidRequest(true, json)) {
            api.preview(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus refuses the code, the parse is skipped and the answer
                        // goes to failureCall.
                        checkStatus(response.code());
                        String body = response.body();
                        // The body is read once and passed both parsed and raw, so the cached json
                        // always matches the preview.
                        callback.onPreviewLoaded(ResponseParser.parsePreview(body), callBundle, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure is reported alike; the Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
