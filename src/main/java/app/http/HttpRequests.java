package app.http;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the company wiki (the list of wiki categories, ResponseWiki) and hands it back with the
 * extras given along and the raw answer, which the caller keeps as its cache.
 */
public abstract class HttpRequests extends ApiChecker {

    /**
     * The wiki service, answered with the same JSON envelope as the other services.
     */
    interface WikiService {
        @POST("/api/wiki")
        Call<String> wiki(@Body RequestBody requestBody);
    }

    /**
     * Receives the wiki with the extras given along and the raw answer. A refused answer or a
     * failed transport goes to failureCall.
     */
    public interface HttpCallback extends ApiFailureListener {
        void onWikiResult(ResponseWiki response, Bundle params, String rawCacheData);
    }

    /**
     * The params come back untouched in onWikiResult, so the caller can tell which request
     * answered.
     */
    public static void execute(String json, final Bundle params, final HttpCallback callback) {
        WikiService api = ApiClient.getInstance().create(WikiService.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.wiki(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus throws a HappyException for a refused status, so the body is
                        // parsed only after the status passes.
                        checkStatus(response.code());
                        // The raw body is handed on as well, so the caller can cache it exactly as
                        // received.
                        String body = response.body();
                        callback.onWikiResult(ResponseParser.parseWiki(body), params, body);
                    } catch (HappyException e) {
                        // A HappyException thrown by parsing lands here too and reaches the caller
                        // as a failure.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure is reported as ConnectionServiceException; the
                    // Throwable itself is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Without a session nothing is sent, but the callback still hears back, with
            // BadRequestException.
            callback.failureCall(new BadRequestException());
        }
    }
}
