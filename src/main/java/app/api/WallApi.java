/*
 * Bundles the main wall's server calls with account, profile, group, notification and settings
 * calls in one Retrofit interface. Most methods POST an already-built OkHttp RequestBody to a
 * slash-rooted /api path, which Retrofit resolves from the host root, and yield the reply as a
 * String for the caller to parse. Four GET methods break this pattern: three take a per-call URL,
 * one reads a fixed JSON resource, and two of the four return a raw ResponseBody. Each invocation
 * returns a new Call that runs once.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Api service with group of methods related to the main Wall
 */
public interface WallApi {

  @POST("/api/multimedia_sent")
  Call<String> multimediaSent(@Body RequestBody requestBody);

  @POST("/api/disable_post")
  Call<String> disablePost(@Body RequestBody requestBody);

  @POST("/api/profile_settings")
  Call<String> profileSettings(@Body RequestBody requestBody);

  @POST("/api/remove_post")
  Call<String> removePost(@Body RequestBody requestBody);

  @POST("/api/list_groups")
  Call<String> listGroups(@Body RequestBody requestBody);

  @GET
  Call<ResponseBody> fetchFile(@Url String url);

  @POST("/api/update_profile")
  Call<String> updateProfile(@Body RequestBody requestBody);

  @POST("/api/public_detail_wall")
  Call<String> publicDetailWall(@Body RequestBody requestBody);

  @POST("/api/follow")
  Call<String> follow(@Body RequestBody requestBody);

  @POST("/api/read_notifications")
  Call<String> readNotifications(@Body RequestBody requestBody);

  @POST("/api/profile_frames")
  Call<String> profileFrames(@Body RequestBody requestBody);

  @POST("/api/status_list")
  Call<String> statusList(@Body RequestBody requestBody);

  @POST("/api/labor_user_comparative")
  Call<String> laborUserComparative(@Body RequestBody requestBody);

  @POST("/api/remove_member_group")
  Call<String> removeMemberGroup(@Body RequestBody requestBody);

  /**
   * This is one of three forgot paths, alongside forgotMail and verifyForgot. The interface
   * imposes no order between them, so the caller sequences the steps.
   */
  @POST("/api/forgot")
  Call<String> forgotPassword(@Body RequestBody requestBody);

  @POST("/api/get_group")
  Call<String> getGroup(@Body RequestBody requestBody);

  @POST("/api/hashtags")
  Call<String> hashtags(@Body RequestBody requestBody);

  @POST("/api/add_notification_settings")
  Call<String> addNotificationSettings(@Body RequestBody requestBody);

  @POST("/api/advanced_wall")
  Call<String> advancedWall(@Body RequestBody requestBody);

  @POST("/api/list_notifications")
  Call<String> listNotifications(@Body RequestBody requestBody);

  @POST("/api/follow_coworkers")
  Call<String> followCoworkers(@Body RequestBody requestBody);

  @POST("/api/verify_item_user_info")
  Call<String> verifyItemUserInfo(@Body RequestBody requestBody);

  @POST("/api/add_legal_text")
  Call<String> addLegalText(@Body RequestBody requestBody);

  @POST("/api/user_info")
  Call<String> userInfo(@Body RequestBody requestBody);

  @POST("/api/wall_settings")
  Call<String> wallSettings(@Body RequestBody requestBody);

  @POST("/api/list_personal_groups")
  Call<String> listPersonalGroups(@Body RequestBody requestBody);

  /**
   * The reply is returned as plain text, so any token has to be parsed out of it by the caller.
   */
  @POST("/api/get_token_google")
  Call<String> getGoogleToken(@Body RequestBody requestBody);

  @POST("/api/notification_settings")
  Call<String> notificationSettings(@Body RequestBody requestBody);

  @POST("/api/forgot_mail")
  Call<String> forgotMail(@Body RequestBody requestBody);

  /**
   * register, registerMail and verifyRegister are separate endpoints. Any sequence required among
   * them is kept by the caller, not here.
   */
  @POST("/api/register")
  Call<String> register(@Body RequestBody requestBody);

  @POST("/api/add_vote")
  Call<String> addVote(@Body RequestBody requestBody);

  @POST("/api/follows")
  Call<String> listFollows(@Body RequestBody requestBody);

  @POST("/api/skills")
  Call<String> listSkills(@Body RequestBody requestBody);

  /**
   * This is a fixed GET of a JSON file under /storage rather than /api. The bytes come back as a
   * ResponseBody that the caller must read and close.
   */
  @GET("/storage/resources/default_server_experiments.json")
  Call<ResponseBody> getDefaultExperiments();

  @POST("/api/add_mood")
  Call<String> addMood(@Body RequestBody requestBody);

  /**
   * Uses the same per-call URL as fetchFile, but the reply is converted to a String, which suits
   * text rather than binary content.
   */
  @GET
  Call<String> fetchUrl(@Url String url);

  @POST("/api/post_like")
  Call<String> likePost(@Body RequestBody requestBody);

  @POST("/api/block_coworker")
  Call<String> blockCoworker(@Body RequestBody requestBody);

  @POST("/api/create_users")
  Call<String> createUsers(@Body RequestBody requestBody);

  @POST("/api/disable_comment")
  Call<String> disableComment(@Body RequestBody requestBody);

  /**
   * Account deletion is a single POST with no confirmation step in this interface, so any
   * confirmation must happen before the call is made.
   */
  @POST("/api/delete_account")
  Call<String> deleteAccount(@Body RequestBody requestBody);

  @POST("/api/user_availability")
  Call<String> userAvailability(@Body RequestBody requestBody);

  @POST("/api/change_password")
  Call<String> changePassword(@Body RequestBody requestBody);

  @POST("/api/wall_item")
  Call<String> wallItem(@Body RequestBody requestBody);

  @POST("/api/public_wall")
  Call<String> publicWall(@Body RequestBody requestBody);

  @POST("/api/whatsup")
  Call<String> whatsUp(@Body RequestBody requestBody);

  @POST("/api/user_legal_text")
  Call<String> userLegalText(@Body RequestBody requestBody);

  @POST("/api/list_counter")
  Call<String> listCounter(@Body RequestBody requestBody);

  @POST("/api/add_skill")
  Call<String> addSkill(@Body RequestBody requestBody);

  /**
   * publicLogin and login post to different paths with the same signature. Credentials travel only
   * inside the body, so the caller must encode them there.
   */
  @POST("/api/public_login")
  Call<String> publicLogin(@Body RequestBody requestBody);

  @POST("/api/reaction_list")
  Call<String> reactionList(@Body RequestBody requestBody);

  @POST("/api/remove_skill")
  Call<String> removeSkill(@Body RequestBody requestBody);

  @POST("/api/get_active_calendars")
  Call<String> getActiveCalendars(@Body RequestBody requestBody);

  @POST("/api/subscribe_post")
  Call<String> subscribePost(@Body RequestBody requestBody);

  @POST("/api/add_item")
  Call<String> addItem(@Body RequestBody requestBody);

  @POST("/api/update_group")
  Call<String> updateGroup(@Body RequestBody requestBody);

  @POST("/api/add_notification_range")
  Call<String> addNotificationRange(@Body RequestBody requestBody);

  @POST("/api/remove_comment")
  Call<String> removeComment(@Body RequestBody requestBody);

  @POST("/api/blocked_coworkers")
  Call<String> listBlockedCoworkers(@Body RequestBody requestBody);

  @POST("/api/client_code_recover")
  Call<String> recoverClientCode(@Body RequestBody requestBody);

  @POST("/api/forgot_verification")
  Call<String> verifyForgot(@Body RequestBody requestBody);

  @POST("/api/add_comment")
  Call<String> addComment(@Body RequestBody requestBody);

  @POST("/api/wall_item_comments")
  Call<String> listWallItemComments(@Body RequestBody requestBody);

  @POST("/api/add_response")
  Call<String> addResponse(@Body RequestBody requestBody);

  /**
   * No parameter carries the search criteria, so the query must be encoded in the request body.
   */
  @POST("/api/wall_search")
  Call<String> searchWall(@Body RequestBody requestBody);

  @POST("/api/profile")
  Call<String> getProfile(@Body RequestBody requestBody);

  @POST("/api/add_admin_group")
  Call<String> addAdminGroup(@Body RequestBody requestBody);

  @POST("/api/join_member_group")
  Call<String> joinMemberGroup(@Body RequestBody requestBody);

  @POST("/api/register_verification")
  Call<String> verifyRegister(@Body RequestBody requestBody);

  @POST("/api/func_value")
  Call<String> funcValue(@Body RequestBody requestBody);

  @POST("/api/add_group")
  Call<String> addGroup(@Body RequestBody requestBody);

  @POST("/api/get_version")
  Call<String> getVersion(@Body RequestBody requestBody);

  /**
   * Logout is a plain POST, and nothing here clears any session data held on the device.
   */
  @POST("/api/logout")
  Call<String> logout(@Body RequestBody requestBody);

  @GET
  Call<String> fetchResource(@Url String authority);

  @POST("/api/push_settings")
  Call<String> pushSettings(@Body RequestBody requestBody);

  @POST("/api/advanced_coworkers")
  Call<String> advancedCoworkers(@Body RequestBody requestBody);

  @POST("/api/app_texts")
  Call<String> appTexts(@Body RequestBody requestBody);

  /**
   * Banner visits are logged under /api/banner, the only POST path in this interface nested below
   * /api.
   */
  @POST("/api/banner/log_visit")
  Call<String> logBannerVisit(@Body RequestBody requestBody);

  @POST("/api/client_code")
  Call<String> clientCode(@Body RequestBody requestBody);

  @POST("/api/all_read_notifications")
  Call<String> readAllNotifications(@Body RequestBody requestBody);

  @POST("/api/remove_user_info")
  Call<String> removeUserInfo(@Body RequestBody requestBody);

  @POST("/api/add_wall_settings")
  Call<String> addWallSettings(@Body RequestBody requestBody);

  @POST("/api/item_user_info")
  Call<String> itemUserInfo(@Body RequestBody requestBody);

  @POST("/api/register_mail")
  Call<String> registerMail(@Body RequestBody requestBody);

  @POST("/api/wall_read")
  Call<String> readWall(@Body RequestBody requestBody);

  @POST("/api/login")
  Call<String> login(@Body RequestBody requestBody);

  @POST("/api/wiki_index")
  Call<String> wikiIndex(@Body RequestBody requestBody);
}
