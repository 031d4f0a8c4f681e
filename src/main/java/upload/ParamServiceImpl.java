package upload;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import java.util.ArrayList;
import java.util.Map;

import app.api.DynamicUrlApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.RequestBuilder;
import callback.ParamCallback;
import errors.ParamError;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.ParamResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the options of a dynamic form field (DynamicFieldHolder.loadOptions): posts the user's
 * session, the field's required fields and its data to the path of its dynamic_params
 * (DynamicUrlApi.postUrl; a relative path resolves against the user's server) and reads the answer
 * into a ParamResponse. A failed request, a refused or unreadable answer, or a request without a
 * session is reported as a ParamError with the message of the matching HappyException. Returns
 * once the request is enqueued; the callback is told later.
 */
public final class ParamServiceImpl extends ApiChecker implements ParamService {

    @Override
    public Object sendRequest(String path, Map params, ArrayList rows, final ParamCallback callback, Continuation continuation) {
        Context context = AndroidApplication.getAppContext();
        // The arguments alternate key, value. The session id is read on every call, so a newer
        // login is picked up.
        String json = RequestBuilder.request("sessionId", ResponseLogin.getInstance(context).getSessionId(),
                "requiredFields", params, "data", rows,
                "versionCode", AppUtils.getVersionCode(context), "locale", AppUtils.getSavedLocale(context));
        DynamicUrlApi api = ApiClient.getInstance().create(DynamicUrlApi.class);
        // When this fails, callback.onFailure runs before sendRequest returns.
        if (ApiClient.checkSession(true, json)) {
            api.postUrl(path, ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Gson returns null for a null or empty body, and the check below turns
                        // that into an UnknownException.
                        ParamResponse result = new Gson().fromJson(response.body(), ParamResponse.class);
                        if (result == null) {
                            throw new UnknownException();
                        }
                        callback.onSuccess(result);
                    } catch (JsonParseException e) {
                        callback.onFailure(new ParamError(new UnknownException().getMessage()));
                    } catch (HappyException e) {
                        callback.onFailure(new ParamError(e.getMessage()));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure loses its Throwable; only the ConnectionServiceException
                    // message is passed on.
                    callback.onFailure(new ParamError(new ConnectionServiceException().getMessage()));
                }
            });
        } else {
            callback.onFailure(new ParamError(new BadRequestException().getMessage()));
        }
        return Unit.INSTANCE;
    }
}
