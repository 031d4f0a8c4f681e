/*
 * Declares meeting-room calls as POSTs under /api/meeting_room. Each sends the caller's
 * RequestBody unchanged and returns the reply text as a String. The methods cover joining,
 * quitting, invitations, room state, kicking and history, and none keeps state between calls.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Service that provides MeetingRoom methods
 */
public interface MeetingRoomApi {

  /**
   * This is separate from ChatApi.chat because it posts to /api/meeting_room/chat. The two are not
   * interchangeable even though their signatures match.
   */
  @POST("/api/meeting_room/chat")
  Call<String> chat(@Body RequestBody requestBody);

  @POST("/api/meeting_room/join")
  Call<String> join(@Body RequestBody requestBody);

  @POST("/api/meeting_room/invitation")
  Call<String> invitation(@Body RequestBody requestBody);

  @POST("/api/meeting_room/quit")
  Call<String> quit(@Body RequestBody requestBody);

  @POST("/api/meeting_room/reject_invitation")
  Call<String> rejectInvitation(@Body RequestBody requestBody);

  @POST("/api/meeting_room/empty_room")
  Call<String> emptyRoom(@Body RequestBody requestBody);

  @POST("/api/meeting_room/info")
  Call<String> info(@Body RequestBody requestBody);

  @POST("/api/meeting_room/change_door")
  Call<String> changeDoor(@Body RequestBody requestBody);

  @POST("/api/meeting_room/send_invitation")
  Call<String> sendInvitation(@Body RequestBody requestBody);

  /**
   * allInfoList and infoList share a signature and differ only in path.
   */
  @POST("/api/meeting_room/all_info_list")
  Call<String> allInfoList(@Body RequestBody requestBody);

  @POST("/api/meeting_room/info_list")
  Call<String> infoList(@Body RequestBody requestBody);

  @POST("/api/meeting_room/kick")
  Call<String> kick(@Body RequestBody requestBody);

  @POST("/api/meeting_room/history")
  Call<String> history(@Body RequestBody requestBody);


}
