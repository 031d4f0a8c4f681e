/*
 * Declares process calls with relative paths that have no leading slash. Retrofit therefore
 * resolves them against the full base URL, including its path, unlike the slash-rooted paths that
 * replace it.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ProcessManager service
 */
public interface ProcessApi {

  @POST("api/process/finish_action")
  Call<String> finishAction(@Body RequestBody requestBody);

  @POST("api/process/set_process_user")
  Call<String> setProcessUser(@Body RequestBody requestBody);

  @POST("api/process/processes")
  Call<String> listProcesses(@Body RequestBody requestBody);

  @POST("api/process/process_detail")
  Call<String> processDetail(@Body RequestBody requestBody);

}
