package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches coworkers (WallApi.advancedCoworkers). The answer comes back parsed, as raw text and with
 * the query given at the start.
 */
public abstract class CoworkerSearchRequest extends ApiChecker {

    public interface SearchListListener {
        void onSearchResult(ArrayList coworkers, String response, String query);
        void onFetchError(HappyException exception);
    }

    /**
     * query is not sent. It comes back in onSearchResult so the caller can tell which text an
     * answer belongs to, since enqueued calls may finish out of order.
     */
    public static void execute(String json, final String query, final SearchListListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // This is the same endpoint as CoworkerListRequest, but the answer is parsed as a
            // plain list, not ResponseCoworkers.
            api.advancedCoworkers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        listener.onSearchResult(ResponseParser.parseCoworkerList(response.body()), response.body(), query);
                    } catch (HappyException e) {
                        listener.onFetchError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.onFetchError(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before execute returns.
            listener.onFetchError(new BadRequestException());
        }
    }
}
