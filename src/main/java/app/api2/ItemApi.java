package app.api2;

import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.FavouriteApi;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa ItemApi
 */
public abstract class ItemApi extends ApiChecker {

    /**
     * Uses FavouriteApi rather than WallApi and posts through addFavourite.
     */
    public static void fetchItem(String json, final Bundle extra, final ItemCallback callback) {
        FavouriteApi webService = ApiClient.getService().create(FavouriteApi.class);

        // When validation fails, failureCall gets a BadRequestException and no request is sent.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.addFavourite(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        BaseDto baseDto = ResponseParser.parseBaseDto((String) response.body());

                        // The extra Bundle is returned unchanged so the caller can tell which item
                        // the reply belongs to.
                        callback.onItem(baseDto, extra);
                    } catch (HappyException bre) {
                        // All error kinds end in failureCall, each told apart only by its
                        // exception type.
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ItemCallback extends ApiFailureListener {

        void onItem(BaseDto baseDto, Bundle extra);

    }

}
