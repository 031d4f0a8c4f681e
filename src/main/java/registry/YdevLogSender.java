package registry;

import android.content.Context;

import java.net.HttpURLConnection;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ErrorType;
import app.network.RecordsSendCallback;
import app.util.AppUtils;
import app.util.RequestBuilder;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import threading.MainThreadRunner;

/**
 * Sends the ydev mode records to the company server when a screen asks for it (ServiceModule
 * .registerListener from BaseFragment's loading dialog, AccountSettingsModel), in the fields of
 * YdevLogRequest: the session, the app version and the records as the log text. The
 * RecordsSendCallback hears, on the main thread, onSuccess for a 2xx answer and otherwise onError with
 * the kind of failure, as ApiChecker tells them apart. The path is named here: no first-commit
 * code names it.
 */
public final class YdevLogSender {

    interface YdevLogApi {
        /**
         * Retrofit resolves a path that starts with a slash from the host, so any path in the base
         * URL is dropped.
         */
        @POST("/api/ydev_log")
        Call<String> send(@Body RequestBody requestBody);
    }

    private YdevLogSender() {
    }

    /**
     * callback hears exactly once per call, always through the main-thread runner.
     */
    public static void send(String log, RecordsSendCallback callback) {
        Context context = AndroidApplication.getAppContext();
        ResponseLogin user = ResponseLogin.getInstance(context);
        // With no logged-in user, the session id in the request is null.
        String json = RequestBuilder.request("session_id", user != null ? user.getSessionId() : null,
                "version", AppUtils.getVersionCode(context), "log", log);
        MainThreadRunner runner = new MainThreadRunner();
        // A request built without a session is not sent.
        if (!ApiClient.checkSession(true, json)) {
            // Reported on the main thread like every other outcome, although nothing was sent.
            runner.execute(() -> callback.onError(ErrorType.BAD_RESPONSE));
            return;
        }
        ApiClient.getInstance().create(YdevLogApi.class).send(ApiClient.encode(json)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                int code = response.code();
                runner.execute(() -> {
                    if (code >= 200 && code < 300) {
                        callback.onSuccess();
                    } else {
                        // 401 is an authorization error and 500 and above a server error. Any
                        // other code outside 2xx, such as 404 or 302, is a bad response.
                        callback.onError(code == HttpURLConnection.HTTP_UNAUTHORIZED ? ErrorType.AUTHORIZATION : code >= 500 ? ErrorType.SERVER : ErrorType.BAD_RESPONSE);
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is dropped, so any transport failure counts as a connection error.
                runner.execute(() -> callback.onError(ErrorType.CONNECTION));
            }
        });
    }
}
