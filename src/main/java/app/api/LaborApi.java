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

  /**
   * Working-hours status of the session (RequestBuilder.buildWorkingHoursStatusRequest); the raw
   * response text is returned. No other code names the path.
   */
  @POST("/api/labor/working_hours_status")
  Call<String> getWorkingHoursStatus(@Body RequestBody requestBody);

  /**
   * Clocks in or out (RequestBuilder.buildClockRequest); the answer is the new working-hours
   * status. No other code names the path.
   */
  @POST("/api/labor/working_hours_clock")
  Call<String> clock(@Body RequestBody requestBody);

  /**
   * Working-hours records of a date (RequestBuilder.buildRecordsRequest). No other code names the
   * path.
   */
  @POST("/api/labor/working_hours_records")
  Call<String> getWorkingHoursRecords(@Body RequestBody requestBody);

  /**
   * Updates the working-hours intervals of a type (RequestBuilder.buildUpdateRequest); the answer
   * lists the intervals. No other code names the path.
   */
  @POST("/api/labor/working_hours_update")
  Call<String> updateWorkingHours(@Body RequestBody requestBody);

  /**
   * Introduction cards of working hours (RequestBuilder.introduction); the raw response text is
   * returned. No other code names the path.
   */
  @POST("/api/labor/working_hours_introduction")
  Call<String> getIntroduction(@Body RequestBody requestBody);

}
