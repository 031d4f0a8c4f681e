/*
 * Downloads a resource addressed directly by key through the WallApi fetchResource endpoint and
 * passes the parsed text to a StringCallback along with the caller's extras. fetchString makes no
 * session check: the key itself goes to the endpoint, and the call is always enqueued.
 */
package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class StringRequest extends ApiChecker {

    public interface StringCallback extends ApiFailureListener {
        void onStringLoaded(String response, Bundle extras);
        /**
         * This carries only the extras and no exception, so callers cannot tell a rejected status
         * apart from a transport failure.
         */
        void onStringFailure(Bundle extras);
    }

    public static void fetchString(String key, Bundle extras, StringCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);

        api.fetchResource(key).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call call, Response rawResponse) {
                try {
                    checkCode(rawResponse.code());
                    String response = ResponseParser.parseRawString((String) rawResponse.body());
                    callback.onStringLoaded(response, extras);
                } catch (HappyException e) {
                    callback.onStringFailure(extras);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onStringFailure(extras);
            }
        });
    }
}
