package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the request classes. Every HTTP answer, whatever its status, arrives at
 * onResponse; the request classes check the status themselves (ApiChecker). Some of them override
 * onSuccess instead, which onResponse hands the answer to. Transport errors go to onFailure.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Forwards every answer regardless of status, so subclasses overriding onSuccess must
        // check the code themselves, as the request classes do with checkStatus.
        onSuccess(call, response);
    }

    /**
     * Receives the answer when onResponse is not overridden.
     */
    public void onSuccess(Call<T> call, Response<T> response) {
    }
}
