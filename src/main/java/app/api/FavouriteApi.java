/*
 * Adds, removes and lists favourites through three POST calls under /api/favourites. Each passes
 * the caller's body through and returns the reply as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Service that provides access to favourite items
 */
public interface FavouriteApi {

  @POST("/api/favourites/add_favourite")
  Call<String> addFavourite(@Body RequestBody body);

  @POST("/api/favourites/remove_favourite ")
  Call<String> removeFavourite(@Body RequestBody body);

  @POST("/api/favourites/favourites")
  Call<String> listFavourites(@Body RequestBody body);

}
