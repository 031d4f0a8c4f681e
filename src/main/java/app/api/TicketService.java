package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ticket service. The tree names no paths for it: each is the method name under /api/ticket/,
 * as the other ticket call (DigitalSignApi) is. The get* calls take the request text as it is
 * (ApiClient.getAuthToken) and send it through the scalars converter.
 */
public interface TicketService {

  /**
   * The paths start with "/", so Retrofit resolves them against the host of the base URL and drops
   * any path the base URL has. RequestBody bodies are sent as built, with their own media type.
   */
  @POST("/api/ticket/generic_fields")
  Call<String> genericFields(@Body RequestBody body);

  @POST("/api/ticket/managed_tickets")
  Call<String> managedTickets(@Body RequestBody body);

  @POST("/api/ticket/ticket_action")
  Call<String> ticketAction(@Body RequestBody body);

  @POST("/api/ticket/ticket_detail")
  Call<String> ticketDetail(@Body RequestBody body);

  @POST("/api/ticket/ticket_item")
  Call<String> ticketItem(@Body RequestBody body);

  @POST("/api/ticket/ticket_item_with_bundle")
  Call<String> ticketItemWithBundle(@Body RequestBody body);

  @POST("/api/ticket/ticket_item_with_source")
  Call<String> ticketItemWithSource(@Body RequestBody body);

  @POST("/api/ticket/ticket_summary")
  Call<String> ticketSummary(@Body RequestBody body);

  @POST("/api/ticket/user_tickets")
  Call<String> userTickets(@Body RequestBody body);

  @POST("/api/ticket/vacations_calendar")
  Call<String> vacationsCalendar(@Body RequestBody body);

  /**
   * A String body goes through the scalars converter and is sent as text/plain.
   */
  @POST("/api/ticket/comparative")
  Call<String> getComparative(@Body String body);

  @POST("/api/ticket/comparative_vacations")
  Call<String> getComparativeVacations(@Body String body);

  /**
   * This posts to the same path as genericFields; the two differ only in body type.
   */
  @POST("/api/ticket/generic_fields")
  Call<String> getGenericFields(@Body String body);

  @POST("/api/ticket/ticket")
  Call<String> getTicket(@Body String body);

  @POST("/api/ticket/ticket_and_id")
  Call<String> getTicketAndId(@Body String body);

  @POST("/api/ticket/ticket_and_text")
  Call<String> getTicketAndText(@Body String body);

  @POST("/api/ticket/ticket_items")
  Call<String> getTicketItems(@Body String body);

  @POST("/api/ticket/ticket_list")
  Call<String> getTicketList(@Body String body);

  @POST("/api/ticket/ticket_summaries")
  Call<String> getTicketSummaries(@Body String body);

  @POST("/api/ticket/ticket_with_bundle")
  Call<String> getTicketWithBundle(@Body String body);

  /**
   * The attachment comes back as raw bytes.
   */
  @POST("/api/ticket/download_attachment")
  Call<ResponseBody> downloadAttachment(@Body String body);
}
