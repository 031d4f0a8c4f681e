package app.network;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import logindata.LoginDataHelper;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests of the login and start screens: the client code lookup, the notifications list and a
 * wiki index page, each answered through its own callback.
 */
public abstract class NetworkRequest extends ApiChecker {

    /**
     * Receives the client code lookup with what the caller gave along: the list position, the
     * login data helper, the request text and the save-credentials flag.
     */
    public interface RequestCallback {
        /**
         * requestUrl receives the request text given to send, not an address.
         */
        void onResponse(ResponseClientCode response, int position, LoginDataHelper dataHelper, String requestUrl, boolean saveCredentials);

        /**
         * This is the only failure path of this callback: a refused request, a bad status and a
         * transport error all arrive here.
         */
        void onRequestFailure(HappyException exception);
    }

    /**
     * Receives the notifications list with its raw answer (which the caller keeps to tell a new
     * list from the one it has) and the list type asked for. A refused answer goes to
     * onRequestError, a failed transport to failureCall.
     */
    public interface Callback extends ApiFailureListener {
        void onNetworkResult(ResponseNotifications notifications, String response, int listType);

        void onRequestError(HappyException exception);
    }

    /**
     * Receives a wiki index page with the extras given along and the raw answer.
     */
    public interface ResponseCallback extends ApiFailureListener {
        void onResponse(ResponseIndexWiki response, Bundle requestData, String json);
    }

    /**
     * Looks up a client code (WallApi.clientCode).
     */
    public static void send(final String json, final boolean saveCredentials, final int position, final LoginDataHelper helper, final RequestCallback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // Tested with isValidRequest, the same test as checkSession: only empty text is refused.
        if (ApiClient.isValidRequest(true, json)) {
            api.clientCode(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ResponseClientCode clientCode = ResponseParser.parseClientCode(response.body());
                        // The caller's values go back unchanged, with the request text in the
                        // requestUrl slot.
                        callback.onResponse(clientCode, position, helper, json, saveCredentials);
                    } catch (HappyException e) {
                        callback.onRequestFailure(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors reach onRequestFailure as ConnectionServiceException; the
                    // Throwable is dropped.
                    callback.onRequestFailure(new ConnectionServiceException());
                }
            });
        } else {
            // Called before send returns; nothing is sent.
            callback.onRequestFailure(new BadRequestException());
        }
    }

    /**
     * Loads the notifications of one list type (WallApi.listNotifications).
     */
    public static void execute(String json, final int listType, final Callback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listNotifications(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Read once and used twice: for parsing, and as the raw answer handed
                        // back.
                        String body = response.body();
                        callback.onNetworkResult(ResponseParser.parseNotifications(body), body, listType);
                    } catch (HappyException e) {
                        // Unlike the other requests, a bad status goes to onRequestError, not
                        // failureCall.
                        callback.onRequestError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // A refused request uses failureCall, so callers handle failures in both methods.
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Loads a page of a wiki index (WallApi.wikiIndex).
     */
    public static void send(String json, final Bundle extras, final ResponseCallback callback) {
        // This overload of send is told apart by its three arguments; the five-argument one is the
        // client code lookup.
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.wikiIndex(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        String body = response.body();
                        // extras go back as given, together with the raw text the page was parsed
                        // from.
                        callback.onResponse(ResponseParser.parseIndexWiki(body), extras, body);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport error becomes ConnectionServiceException; the Throwable is
                    // dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported before send returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
