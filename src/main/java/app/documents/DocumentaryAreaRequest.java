package app.documents;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

import app.api.DocumentApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the documents of a documentary area, or of one of its folders when an external id is
 * given (DocumentApi.advancedDocuments). The raw answer comes back too, for the cache that the
 * gallery reads the area's files from.
 */
public abstract class DocumentaryAreaRequest extends ApiChecker {

    public interface AreaCallback extends ApiFailureListener {
        void onAreaLoaded(ResponseDocumentaryArea area, String body);
    }

    /**
     * The request text; empty without a session, so that it is not sent.
     */
    public static String build(String sessionId, String categoryId, String externalId, String versionCode, String locale) {
        // The empty text is the "do not send" result; a missing session and a JSON failure give
        // the same.
        if (TextUtils.isEmpty(sessionId)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("sessionId", sessionId);
            json.put("categoryId", categoryId);
            // Without an external id the area itself is loaded rather than one of its folders.
            if (externalId != null) {
                json.put("externalId", externalId);
            }
            json.put("versionCode", versionCode);
            json.put("locale", locale);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    public static void send(String json, final AreaCallback callback) {
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedDocuments(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A status that checkStatus rejects skips the parsing and goes to
                        // failureCall instead.
                        checkStatus(response.code());
                        String body = response.body();
                        // The raw body goes along with the parsed area so that it can be cached as
                        // received.
                        callback.onAreaLoaded(ResponseParser.parseDocumentaryArea(body), body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // itself is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This failure arrives before send returns, unlike the others, which come from the
            // enqueued call.
            callback.failureCall(new BadRequestException());
        }
    }
}
