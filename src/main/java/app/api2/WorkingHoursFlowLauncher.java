package app.api2;

import android.content.Context;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Refreshes, at start, the working-hours settings of a user whose company uses working hours. The
 * working-hours status comes with the what's-up answer (WallApi.whatsUp); its settings are stored
 * under the key the working-hours screen reads them from. Nothing is asked without a logged-in
 * user, or when working hours are off for the company.
 */
public abstract class WorkingHoursFlowLauncher extends ApiChecker {

    public interface WorkingHoursCallback extends ApiFailureListener {
        Context getContext();
    }

    public static void launch(final WorkingHoursCallback callback) {
        final Context context = callback.getContext();
        final ResponseLogin user = ResponseLogin.getInstance(context);
        // Returns without calling the callback at all, so a caller gets no sign that nothing was
        // asked. getConfig() must not be null for a logged-in user.
        if (user == null || !user.getConfig().isWorkingHoursEnabled()) {
            return;
        }
        final CacheDatabase cache = CacheDatabase.getInstance(context);
        // The request is built from the stored user and the value cached under the user's id, so
        // only a saved login can trigger it.
        String json = RequestBuilder.whatsupRequest(user.getSessionId(), cache.getValueByKey(user.getId()),
                AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // A successful answer is never reported: the callback only hears of failures.
            api.whatsUp(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ResponseWhatsup whatsup = ResponseParser.parseWhatsup(response.body());
                        // parseWhatsup may give null; that and a missing status both fall through
                        // to the check below.
                        ResponseWorkingHoursStatus status = whatsup != null ? whatsup.getWorkingHoursStatus() : null;
                        // An answer without working-hours settings leaves the stored ones as they are.
                        if (status != null && status.getWorkingHoursConfig() != null) {
                            // The key carries the user's id, so each user's settings are kept
                            // apart; the config is stored as Gson JSON, which the reader must
                            // parse the same way.
                            cache.storeValue(DiagnosticMessages.prefixVAlt(user.getId()),
                                    new Gson().toJson(status.getWorkingHoursConfig()));
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
