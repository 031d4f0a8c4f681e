package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one page of notifications (WallApi.listNotifications). The page number is not part of the
 * request text: it comes back with the parsed page and its raw text.
 */
public abstract class FetchPageRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onPageResult(ResponseNotifications notifications, String json, int page);
    }

    /**
     * page is not checked against json. If they disagree, the listener gets one page labelled as
     * another.
     */
    public static void execute(String json, final int page, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listNotifications(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        // Read once into a local, so the parsed page and the raw text come from
                        // the same string.
                        String body = response.body();
                        listener.onPageResult(ResponseParser.parseNotifications(body), body, page);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
