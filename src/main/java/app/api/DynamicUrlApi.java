package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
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
}
