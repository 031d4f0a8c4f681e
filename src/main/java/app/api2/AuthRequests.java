package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.callbacks.ErrorCallback;
import app.links.LinkOpener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseFunc;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the value of a link function (WallApi.funcValue). The portal, the link being
 * resolved and its error callback come back with the answer, so the caller can go on resolving
 * that link.
 */
public abstract class AuthRequests extends ApiChecker {

    /**
     * portal, link and errorCallback are passed through untouched. errorCallback is never called
     * here; every failure goes to failureCall.
     */
    public interface Listener extends ApiFailureListener {
        void onFuncLoaded(ResponseFunc response, String portal, LinkOpener.Link link, ErrorCallback errorCallback);
    }

    public static void fetchFunc(String json, final String portal, final LinkOpener.Link link, final ErrorCallback errorCallback, final Listener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.funcValue(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A rejected status throws before parseFunc, so onFuncLoaded never sees
                        // that answer.
                        listener.onFuncLoaded(ResponseParser.parseFunc(response.body()), portal, link, errorCallback);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before fetchFunc returns, on the caller's thread.
            listener.failureCall(new BadRequestException());
        }
    }
}
