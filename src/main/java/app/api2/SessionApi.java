package app.api2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.remote.fetch.DetailFetcher;
import app.remote.fetch.NameFetcher;
import app.remote.fetch.PathFetcher;
import app.remote.fetch.StringKeyFetcher;
import app.remote.fetch.TokenFetcher;
import app.remote.fetch.UrlFetcher;
import app.util.AsyncHelper;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.di.ServiceLocator;
import mapper.ConfigMapper;
import app.network.ApiCallback;
import app.network.ApiClient;
import background.BackgroundTask;
import kotlin.coroutines.Continuation;
import strings.StringDecoder;

/**
 * Capa SessionApi
 */
public abstract class SessionApi extends ApiChecker {

    /**
     * Sends the encoded user to the login endpoint. A HappyException from the body check or from
     * parsing goes to onError with the same extra; a transport failure becomes
     * ConnectionServiceException.
     */
    public static void requestLogin(String user, Bundle extra, final LoginCallback callback) {
        WallApi api = ApiClient.getService().create(WallApi.class);
        api.login(ApiClient.encode(user))
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                        try {
                            // Runs first so an error body is never parsed as a login response.
                            check(response.code());

                            ResponseLogin responseLogin = ResponseParser.parseLogin((String) response.body());

                            // Runs before onLogin, so session storage has already started when the
                            // caller is notified. Only the login id push has been started by then;
                            // the rest is queued on a background task.
                            handleLogin(user, responseLogin);

                            // Hands back both the parsed response and the raw body string.
                            callback.onLogin(responseLogin, (String) response.body());
                        } catch (HappyException bre) {
                            callback.onError(bre, extra);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        callback.onError(new ConnectionServiceException(), extra);
                    }
                });
    }

    /**
     * Entry point used after a successful login; it only delegates to startSession.
     */
    static void handleLogin(String user, ResponseLogin responseLogin) {

        startSession(user, responseLogin);
    }

    /**
     * Runs on the BackgroundTask from startSession. Each push starts its own async job, so this
     * method returns before any fetcher finishes, and the order of the calls here does not fix the
     * order of completion.
     */
    private static void applySession(String user, ResponseLogin responseLogin) {
        // The two formatted keys both embed the user; they go to different fetchers, TokenFetcher
        // and UrlFetcher.
        pushKeyValue(AppUtils.fillPlaceholder(StringDecoder.decode(-9120145723177448080L), user));
        pushValue(AppUtils.fillPlaceholder(StringDecoder.decode(-9120145748947251856L), user));
        pushCompany(responseLogin.getCompany());
        pushText(responseLogin.getSessionId());
        pushConfig(responseLogin.getConfig());
    }

    /**
     * The Config is converted with ConfigMapper before it reaches the fetcher. The continuation is
     * passed through untouched.
     */
    private static Object sendConfig(final DetailFetcher fetcher, final Config config, final Continuation continuation) {
        return fetcher.fetch(ConfigMapper.fromConfig(config), continuation);
    }

    /**
     * Only the company id is sent, not the whole Company object.
     */
    private static Object sendCompany(final StringKeyFetcher fetcher, final Company company, final Continuation continuation) {
        return fetcher.fetch(company.getId(), continuation);
    }

    private static Object sendValue(final TokenFetcher fetcher, final String user, final Continuation continuation) {
        return fetcher.fetch(user, continuation);
    }

    /**
     * Sends the id from the login response, not the session id.
     */
    private static Object sendLoginId(final PathFetcher fetcher, final ResponseLogin response, final Continuation continuation) {
        return fetcher.fetch(response.getId(), continuation);
    }

    private static Object sendName(final UrlFetcher fetcher, final String user, final Continuation continuation) {
        return fetcher.fetch(user, continuation);
    }

    private static Object sendText(final NameFetcher fetcher, final String sessionId, final Continuation continuation) {
        return fetcher.fetch(sessionId, continuation);
    }

    private static void pushConfig(final Config config) {
        // The fetcher is resolved on the calling thread; only the fetch itself runs inside
        // AsyncHelper.
        final DetailFetcher fetcher = ServiceLocator.get(DetailFetcher.class);
        AsyncHelper.launch(continuation -> sendConfig(fetcher, config, (Continuation) continuation));
    }

    /**
     * pushLogin is started on the caller's thread before the background task is queued. That means
     * the login id push is always started before the other session pushes.
     */
    private static void startSession(String user, ResponseLogin responseLogin) {
        pushLogin(responseLogin);
        Runnable fun = () -> applySession(user, responseLogin);

        // El resto de los datos de la sesión se guarda en segundo plano
        (new BackgroundTask()).execute(fun);
    }

    /**
     * Dereferences company inside sendCompany, so a login response without a company fails in the
     * async job, not here.
     */
    private static void pushCompany(final Company company) {
        final StringKeyFetcher fetcher = ServiceLocator.get(StringKeyFetcher.class);
        AsyncHelper.launch(continuation -> sendCompany(fetcher, company, (Continuation) continuation));
    }

    private static void pushKeyValue(final String user) {
        final TokenFetcher fetcher = ServiceLocator.get(TokenFetcher.class);
        AsyncHelper.launch(continuation -> sendValue(fetcher, user, (Continuation) continuation));
    }

    private static void pushLogin(final ResponseLogin response) {
        final PathFetcher fetcher = ServiceLocator.get(PathFetcher.class);
        AsyncHelper.launch(continuation -> sendLoginId(fetcher, response, (Continuation) continuation));
    }

    private static void pushValue(final String user) {
        final UrlFetcher fetcher = ServiceLocator.get(UrlFetcher.class);
        AsyncHelper.launch(continuation -> sendName(fetcher, user, (Continuation) continuation));
    }

    private static void pushText(final String sessionId) {
        final NameFetcher fetcher = ServiceLocator.get(NameFetcher.class);
        AsyncHelper.launch(continuation -> sendText(fetcher, sessionId, (Continuation) continuation));
    }

    /**
     * requestLogin for the callers that follow the restored session through a SessionCallback.
     */
    public static void request(String user, Bundle extra, final SessionCallback callback) {
        requestLogin(user, extra, new LoginCallback() {
            @Override
            public void onLogin(ResponseLogin responseLogin, String json) {
                callback.onSessionRestored(responseLogin, json);
            }

            @Override
            public void onError(HappyException bre, Bundle extra) {
                callback.onServiceFailure(bre, extra);
            }

            @Override
            public void failureCall(HappyException exception) {
                callback.failureCall(exception);
            }
        });
    }

    /**
     * LoginCallback under the names of the callers of request: the restored session with its raw
     * JSON, or the failure with the Bundle given to request.
     */
    public interface SessionCallback extends ApiFailureListener {

        void onSessionRestored(ResponseLogin responseLogin, String json);
        void onServiceFailure(HappyException bre, Bundle extra);

    }

    /**
     * Success delivers the parsed response plus the raw JSON. Errors carry the Bundle given to
     * requestLogin.
     */
    public interface LoginCallback extends ApiFailureListener {

        void onLogin(ResponseLogin responseLogin, String json);
        void onError(HappyException bre, Bundle extra);

    }

}
