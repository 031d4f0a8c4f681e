/*
 * Lists, adds, starts and fetches surveys through four POST calls under /api/survey, each
 * returning the server's reply text as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Survey service
 */
public interface SurveyApi {

  @POST("/api/survey/advanced_survey")
  Call<String> advancedSurvey(@Body RequestBody body);

  @POST("/api/survey/add_survey")
  Call<String> addSurvey(@Body RequestBody body);

  @POST("/api/survey/start_survey")
  Call<String> startSurvey(@Body RequestBody body);

  @POST("/api/survey/survey_list")
  Call<String> listSurveys(@Body RequestBody body);

}
