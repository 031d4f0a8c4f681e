package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients of the company server and the request bodies sent to it. The
 * server address is the one in the logged-in user's data (getBaseUrl); a client is built again
 * when that address changes. The request classes call this under several names: getInstance,
 * getRetrofit, getService and getClient give the same client; the body builders and the checks
 * below are likewise one method each under the names their callers use.
 */
public final class ApiClient {

    /**
     * Its charset makes encode write the text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Stands in for the base address while the user's data holds none, since Retrofit can't be
     * built without one. It names no server: the reserved name "invalid" never resolves, and
     * build() fails every request resolved against it before it is sent.
     */
    private static final HttpUrl NO_ADDRESS = new HttpUrl.Builder().scheme("http").host("invalid").build();

    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static Retrofit publicRetrofit;
    /**
     * Address each client was built from. TextUtils.equals counts two nulls as equal, so the
     * no-address client lasts until an address appears.
     */
    private static String retrofitBaseUrl;
    private static String publicBaseUrl;

    private ApiClient() {
    }

    /**
     * The server address stored in the logged-in user's data, or null without user data (before
     * the first login; requests to the server then fail, see build).
     */
    public static String getBaseUrl() {
        Context context = AndroidApplication.getAppContext();
        ResponseLogin user = ResponseLogin.getInstance(context);
        // Read again on every getter call, so logging in with another address rebuilds the client
        // on the next request.
        return user != null ? user.getBaseUrl() : null;
    }

    /**
     * Synchronized so the client and its recorded address always change together, even when
     * several threads ask at once.
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = getBaseUrl();
        // Example: the client is built for null before login. Once login stores an address the
        // strings differ, and a client on that address replaces the no-address one.
        if (retrofit == null || !TextUtils.equals(baseUrl, retrofitBaseUrl)) {
            retrofit = build(baseUrl);
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getInstance();
    }

    public static Retrofit getService() {
        return getInstance();
    }

    public static Retrofit getClient() {
        return getInstance();
    }

    /**
     * A second client instance on the same server for calls made outside the session (the
     * maintenance status).
     */
    public static synchronized Retrofit getPublicService() {
        String baseUrl = getBaseUrl();
        if (publicRetrofit == null || !TextUtils.equals(baseUrl, publicBaseUrl)) {
            publicRetrofit = build(baseUrl);
            publicBaseUrl = baseUrl;
        }
        return publicRetrofit;
    }

    /**
     * Only called from the two synchronized getters, so the lazy creation of httpClient below is
     * not raced.
     */
    private static Retrofit build(String baseUrl) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // Retrofit needs the base address to end with a slash; the service paths start with one
        // and so resolve against the host.
        HttpUrl base = null;
        if (!TextUtils.isEmpty(baseUrl)) {
            base = HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        }
        OkHttpClient client = httpClient;
        if (base == null) {
            // No usable address in the user's data (before the first login): the client is still
            // built, and each request meant for the company server fails as a failed connection
            // does (onFailure). Requests that carry an address of their own (DynamicUrlApi) go out.
            base = NO_ADDRESS;
            client = httpClient.newBuilder()
                    .addInterceptor(chain -> {
                        // Compared by host, so only requests resolved against NO_ADDRESS are
                        // stopped.
                        if (NO_ADDRESS.host().equals(chain.request().url().host())) {
                            // This must stay an IOException: OkHttp passes that to the callback's
                            // onFailure, while an unchecked exception escapes that path.
                            throw new IOException("No server address in the user's data");
                        }
                        return chain.proceed(chain.request());
                    })
                    .build();
        }
        // Order matters: Retrofit takes the first factory that accepts a type, and Gson accepts
        // any. Scalars therefore comes first to keep String bodies raw.
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The JSON text of a request as the body of its POST.
     */
    public static RequestBody encode(String json) {
        return RequestBody.create(json, JSON);
    }

    public static RequestBody buildHeaders(String json) {
        return encode(json);
    }

    public static RequestBody buildParams(String json) {
        return encode(json);
    }

    public static RequestBody buildAuth(String json) {
        return encode(json);
    }

    public static RequestBody getSession(String json) {
        return encode(json);
    }

    public static RequestBody createBody(String json) {
        return encode(json);
    }

    public static RequestBody buildEndpoint(String json) {
        return encode(json);
    }

    public static RequestBody authHeader(String json) {
        return encode(json);
    }

    /**
     * The request text as the services that take it as a String send it (the scalars converter
     * turns it into the body).
     */
    public static String getAuthToken(String json) {
        return json;
    }

    /**
     * Whether a request may be sent: when check is set, its text must not be empty (a request
     * built without a session has none). The callers report BadRequestException otherwise.
     */
    public static boolean isValidRequest(boolean check, String json) {
        // Example: (false, null) gives true; (true, null) and (true, "") give false; (true, "{}")
        // gives true.
        return !check || !TextUtils.isEmpty(json);
    }

    public static boolean checkToken(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean checkSession(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean isSessionReady(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean validate(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean isRequestValid(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean canRequest(boolean check, String json) {
        return isValidRequest(check, json);
    }

    public static boolean isSessionValid(boolean check, String json) {
        return isValidRequest(check, json);
    }
}
