package app.api2;

import android.os.Bundle;

import app.api.DocumentApi;
import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the requests of a popup option or of a document being saved. Each kind of caller has its
 * own callback, and the bundle given at the start comes back with the answer.
 */
public abstract class RequestSender extends ApiChecker {

    /**
     * Told when a document has been saved into the user's documents.
     */
    public interface Callback extends ApiFailureListener {
        /**
         * The extras are the bundle given to send, returned unchanged with the parsed status.
         */
        void onResponse(BaseDto dto, Bundle extras);
    }

    /**
     * Told the outcome of a block action: the users blocked now, parsed and as raw text for the
     * cache.
     */
    public interface RequestCallback extends ApiFailureListener {
        /**
         * The json is the same body that was parsed, and the extras are the bundle given to send.
         */
        void onBlockedUserResponse(ResponseBlockedUser response, Bundle extras, String json);
    }

    /**
     * Saves a document into a folder of the user's documents (DocumentApi.addDocument).
     */
    public static void send(String json, final Bundle extras, final Callback listener) {
        // The two send overloads differ only in the listener type. Which one runs is decided by
        // the listener's declared type at compile time.
        DocumentApi api = ApiClient.getInstance().create(DocumentApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A refused code throws here, so parseBaseDto only sees accepted
                        // responses.
                        checkStatus(response.code());
                        listener.onResponse(ResponseParser.parseBaseDto(response.body()), extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before send returns.
            listener.failureCall(new BadRequestException());
        }
    }

    /**
     * Blocks or unblocks a coworker from a popup option (WallApi.blockCoworker).
     */
    public static void send(String json, final Bundle extras, final RequestCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.blockCoworker(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first, so parseBlockedUser never sees a refused
                        // response.
                        checkStatus(response.code());
                        // A single read of the body feeds both the parser and the raw text handed
                        // back.
                        String body = response.body();
                        listener.onBlockedUserResponse(ResponseParser.parseBlockedUser(body), extras, body);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is replaced by a ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
