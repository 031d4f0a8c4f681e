/*
 * Declares one POST to /api/external-content/log_visit and returns its reply text as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * External content service
 */
public interface ExternalContentApi {

  @POST("/api/external-content/log_visit")
  Call<String> logVisit(@Body RequestBody requestBody);

}
