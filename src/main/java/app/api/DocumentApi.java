/*
 * Declares document calls under /api/document. Most send one RequestBody and return the reply text
 * as a String.
 */
package app.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Document service
 */
public interface DocumentApi {

  @POST("/api/document/remove_document")
  Call<String> removeDocument(@Body RequestBody body);

  @POST("/api/document/document_read")
  Call<String> documentRead(@Body RequestBody body);

  @POST("/api/document/document_item")
  Call<String> documentItem(@Body RequestBody body);

  /**
   * Sent as multipart form data instead of a single body. Each map key becomes a part name with
   * its RequestBody as content. The file part carries its own name and file name, so the caller
   * builds it with MultipartBody.Part.
   */
  @Multipart
  @POST("/api/document/file_upload")
  Call<String> uploadFile(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part file);

  @POST("/api/document/advanced_documents")
  Call<String> advancedDocuments(@Body RequestBody body);

  @POST("/api/document/share_document")
  Call<String> shareDocument(@Body RequestBody body);

  @POST("/api/document/add_document")
  Call<String> addDocument(@Body RequestBody body);

  @POST("/api/document/remove_file_upload")
  Call<String> removeFileUpload(@Body RequestBody body);

  @POST("/api/document/rename_document")
  Call<String> renameDocument(@Body RequestBody body);

}
