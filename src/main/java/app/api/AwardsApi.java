/*
 * Declares the award endpoints as Retrofit calls. Each method POSTs an already-encoded OkHttp
 * RequestBody to a slash-rooted path under /api/awards and yields the server's reply as a String
 * for the caller to parse.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Awards service
 */
public interface AwardsApi {

  @POST("/api/awards/get_awards")
  Call<String> getAwards(@Body RequestBody requestBody);

  @POST("/api/awards/get_conversions")
  Call<String> getConversions(@Body RequestBody requestBody);

  @POST("/api/awards/assign_award")
  Call<String> assignAward(@Body RequestBody requestBody);

  @POST("/api/awards/get_catalog")
  Call<String> getCatalog(@Body RequestBody requestBody);

  /**
   * Conversion has a separate endpoint from getConversions, and nothing here links the two, so any
   * order between listing and performing conversions is up to the caller.
   */
  @POST("/api/awards/perform_conversion")
  Call<String> performConversion(@Body RequestBody requestBody);

  @POST("/api/awards/get_award_types")
  Call<String> getAwardTypes(@Body RequestBody requestBody);

  @POST("/api/awards/send_vote")
  Call<String> sendVote(@Body RequestBody requestBody);

  @POST("/api/awards/list_awards_available_user")
  Call<String> listAwardsAvailableUser(@Body RequestBody requestBody);

}
