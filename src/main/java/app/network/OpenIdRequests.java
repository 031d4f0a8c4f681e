package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.api.DynamicUrlApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads the user's information from an OpenID provider: a GET of the given address with the
 * given Authorization header (DynamicUrlApi.fetchUrl), its JSON answer read into the class asked
 * for.
 */
public abstract class OpenIdRequests extends ApiChecker {

    public interface Listener extends ApiFailureListener {
        void onOpenIdLoaded(Object response);
    }

    public static void fetch(String url, String authorization, final Class responseClass, final Listener listener) {
        DynamicUrlApi api = ApiClient.getInstance().create(DynamicUrlApi.class);
        // When ApiClient.isValidRequest turns the address down, nothing is sent and the listener
        // hears BadRequestException at once, on the calling thread.
        if (ApiClient.isValidRequest(true, url)) {
            api.fetchUrl(url, authorization).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before the body is read, so a failing status
                        // reaches the listener as its own HappyException.
                        checkStatus(response.code());
                        Object result = new Gson().fromJson(response.body(), responseClass);
                        // Gson gives null for a null or empty body; that is reported as
                        // UnknownException, so onOpenIdLoaded never receives null.
                        if (result == null) {
                            throw new UnknownException();
                        }
                        listener.onOpenIdLoaded(result);
                    } catch (JsonParseException e) {
                        listener.failureCall(new UnknownException());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure, whatever t is, is reported as
                    // ConnectionServiceException; t itself is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
