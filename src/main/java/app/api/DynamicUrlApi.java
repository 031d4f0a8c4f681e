package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Service that makes requests to dynamically created URLs
 */
public interface DynamicUrlApi {

  /**
   * The full or relative URL is given per call. A relative value resolves against the base URL.
   * Retrofit omits the header when the value is null.
   */
  @GET
  Call<String> fetchUrl(@Url String url, @Header("Authorization") String authorizationHeader);

  /**
   * Posts the request to the full or relative URL given per call (a form field's dynamic options,
   * ParamServiceImpl).
   */
  @POST
  Call<String> postUrl(@Url String url, @Body RequestBody requestBody);
}
