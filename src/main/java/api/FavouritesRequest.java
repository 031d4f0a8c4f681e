package api;

import app.api.FavouriteApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseFavourites;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the user's favourites; exactly one listener method fires per call.
 */
public abstract class FavouritesRequest extends ApiChecker {

    public static void fetch(String request, final LoadListener listener) {
        FavouriteApi api = ApiClient.getRetrofit().create(FavouriteApi.class);

        // A request built without a session is empty: it fails at once and nothing is sent.
        if (ApiClient.isValidRequest(true, request)) {
            api.listFavourites(ApiClient.encode(request)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The status is checked first, so a failing reply is never parsed and
                        // reaches only failureCall.
                        checkStatus(response.code());
                        listener.onLoadSuccess(ResponseParser.parseFavourites((String) response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Any transport failure, whatever its cause, becomes a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported synchronously, before fetch returns.
            listener.failureCall(new BadRequestException());
        }
    }

    public interface LoadListener extends ApiFailureListener {
        void onLoadSuccess(ResponseFavourites response);
    }
}
