package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Labor calendar service
 */
public interface LaborApi {

  /**
   * Calendar filters go in the body, and the raw response text is returned.
   */
  @POST("/api/labor/get_calendar")
  Call<String> getCalendar(@Body RequestBody requestBody);

}
