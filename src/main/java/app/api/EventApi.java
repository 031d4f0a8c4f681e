/*
 * Declares event, invitation, location and assistance calls as POSTs under /api/event. Each passes
 * the caller's RequestBody through unchanged and yields the reply text as a String. No call here
 * depends on another.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Event service
 */
public interface EventApi {

  @POST("/api/event/events")
  Call<String> listEvents(@Body RequestBody body);

  @POST("/api/event/add_event")
  Call<String> addEvent(@Body RequestBody body);

  @POST("/api/event/event_types")
  Call<String> eventTypes(@Body RequestBody body);

  @POST("/api/event/add_event_invitation")
  Call<String> addEventInvitation(@Body RequestBody body);

  @POST("/api/event/event_invitations")
  Call<String> eventInvitations(@Body RequestBody body);

  @POST("/api/event/simple_event_invitations")
  Call<String> simpleEventInvitations(@Body RequestBody body);

  @POST("/api/event/event_locations")
  Call<String> eventLocations(@Body RequestBody body);

  @POST("/api/event/edit_event")
  Call<String> editEvent(@Body RequestBody body);

  @POST("/api/event/available_users")
  Call<String> availableUsers(@Body RequestBody body);

  /**
   * The method takes only a body, so the invitation and its new state must both be encoded there.
   */
  @POST("/api/event/event_invitation_state")
  Call<String> eventInvitationState(@Body RequestBody body);

  @POST("/api/event/add_assistance")
  Call<String> addAssistance(@Body RequestBody body);
}
