package expenses.requests;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The attachment of a working hours incidence (one marking of one session): fetch, remove and
 * upload. The app names no paths for these calls; they sit beside the employee shift service
 * (EmployeeShiftApi).
 */
public interface IncidenceAttachmentApi {

  /**
   * The answer carries the file as a data string ("file"), read by ResponseParser.parseLupeAttachment.
   */
  @POST("/api/msctv/download_attachment")
  Call<String> downloadAttachment(@Body RequestBody body);

  /**
   * Takes a body the caller has already built, like the other two calls, and returns the answer as
   * raw text.
   */
  @POST("/api/msctv/remove_attachment")
  Call<String> removeAttachment(@Body RequestBody body);

  /**
   * The file travels inside the JSON body as base64 text.
   */
  @POST("/api/msctv/upload_attachment")
  Call<String> uploadAttachment(@Body RequestBody body);

}
