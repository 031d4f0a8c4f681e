/*
 * Fetches /maintenance.json from the host root with a bodiless GET and returns it as text.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Maintenance status service
 */
public interface MaintenanceApi {

  @GET("/maintenance.json")
  Call<String> getMaintenance();

}
