/*
 * Declares digital-sign POST calls, each returning the reply text as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DigitalSignature functionality
 */
public interface DigitalSignApi {

  @POST("/api/digital_sign/get_signs")
  Call<String> getSigns(@Body RequestBody body);

  @POST("/api/digital_sign/digital_sign_initialization")
  Call<String> digitalSignInitialization(@Body RequestBody body);

  /**
   * Unlike its neighbours, this status check is posted under the /api/ticket prefix and not
   * /api/digital_sign.
   */
  @POST("/api/ticket/check_sign_status")
  Call<String> checkSignStatus(@Body RequestBody body);

  @POST("/api/digital_sign/verified_info_user")
  Call<String> verifiedInfoUser(@Body RequestBody body);

}
