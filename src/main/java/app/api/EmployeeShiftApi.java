/*
 * Exposes a single POST to /api/msctv/datos_jornadas_empleado whose reply comes back as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Employee shift data service
 */
public interface EmployeeShiftApi {

  @POST("/api/msctv/datos_jornadas_empleado")
  Call<String> getEmployeeShifts(@Body RequestBody requestBody);

}
