/*
 * Posts personal-document and PIN requests under /api/personal.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Service that provides PersonalDocument methods
 */
public interface PersonalApi {

  @POST("/api/personal/document_download")
  Call<ResponseBody> downloadDocument(@Body RequestBody requestBody);

  @POST("/api/personal/document_send")
  Call<String> sendDocument(@Body RequestBody requestBody);

  @POST("/api/personal/documents")
  Call<String> listDocuments(@Body RequestBody requestBody);

  @POST("/api/personal/change_pin")
  Call<String> changePin(@Body RequestBody requestBody);

  @POST("/api/personal/set_code")
  Call<String> setCode(@Body RequestBody requestBody);

}
