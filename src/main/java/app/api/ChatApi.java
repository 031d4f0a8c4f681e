/*
 * Maps chat operations to Retrofit POST calls under /api/chat. Each method sends the caller's
 * RequestBody unchanged and returns a Call with a String result to be parsed by the caller. A Call
 * runs once, through execute or enqueue.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Chat service
 */
public interface ChatApi {

  /**
   * The segment repeats, so the endpoint is /api/chat/chat.
   */
  @POST("/api/chat/chat")
  Call<String> chat(@Body RequestBody requestBody);

  @POST("/api/chat/videochat_participant_left")
  Call<String> videochatParticipantLeft(@Body RequestBody requestBody);

  @POST("/api/chat/read_chat_notification")
  Call<String> readChatNotification(@Body RequestBody requestBody);

  @POST("/api/chat/remove_chat")
  Call<String> removeChat(@Body RequestBody requestBody);

  @POST("/api/chat/info")
  Call<String> chatInfo(@Body RequestBody requestBody);

  @POST("/api/chat/advanced_chat_history")
  Call<String> advancedChatHistory(@Body RequestBody requestBody);

  @POST("/api/chat/reset_comments")
  Call<String> resetComments(@Body RequestBody requestBody);

  @POST("/api/chat/list_chats")
  Call<String> listChats(@Body RequestBody requestBody);

  @POST("/api/chat/chat_read")
  Call<String> chatRead(@Body RequestBody requestBody);

  @POST("/api/chat/chat_config")
  Call<String> chatConfig(@Body RequestBody requestBody);

}
