/*
 * Logs a banner visit with the server through the WallApi and never reports back to a caller.
 * sendBannerVisit checks that the session for the key is ready, enqueues the call asynchronously
 * and returns at once. A rejected status code, a transport failure or a session that is not ready
 * each end only in an AppLogger error entry under the same tag.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.AppLogger;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class BannerVisitRequest extends ApiChecker {

    public static void sendBannerVisit(String key) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.logBannerVisit(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // Only the status code is checked here, and the response body is never
                        // read.
                        checkCode(rawResponse.code());
                    } catch (HappyException e) {
                        AppLogger.logError("LogBannerVisitService", e.getMessage(), e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    AppLogger.logError("LogBannerVisitService", "Connection Service Exception", new ConnectionServiceException());
                }
            });
        } else {
            AppLogger.logError("LogBannerVisitService", "Bad Request Exception", new BadRequestException());
        }
    }
}
