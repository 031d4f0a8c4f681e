package app.journey.calendar;

import android.os.Bundle;

import app.api.EmployeeShiftApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.EmployeeDaysParser;

import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the employee's workdays of one month (EmployeeShiftApi.getEmployeeShifts) and hands them
 * back with the caller's extras and the raw answer, which the caller caches.
 */
public abstract class EmployeeDaysRequest extends ApiChecker {

    public interface ResponseCallback extends ApiFailureListener {
        void onSuccess(ResponseEmployeeDays days, Bundle extras, String response);
    }

    /**
     * The extras come back untouched in onSuccess, so the caller can tell which month answered.
     */
    public static void send(String json, final Bundle extras, final ResponseCallback callback) {
        EmployeeShiftApi api = ApiClient.getInstance().create(EmployeeShiftApi.class);
        // A request built without a session is not sent.
        if (ApiClient.isValidRequest(true, json)) {
            api.getEmployeeShifts(ApiClient.encode(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A refused status throws before the body is parsed, and ends in
                        // failureCall.
                        checkStatus(response.code());
                        ResponseEmployeeDays days = EmployeeDaysParser.parseEmployeeDays(response.body());
                        // The same raw body that was parsed is handed on, for the caller's cache.
                        callback.onSuccess(days, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes ConnectionServiceException; the cause is not
                    // passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // The callback is still told when no request was sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
