/*
 * Groups evaluation calls under /api/evaluations as Retrofit POSTs, each sending the caller's
 * RequestBody and returning the reply as a String. The methods fall into two kinds. The first
 * reads period data, in several variants that differ only by path. The second changes a period or
 * its blocks by sending, finishing, rejecting, cancelling, updating or saving notes. No state is
 * kept here, so each call stands alone.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Service that provides access to services related to evaluation
 */
public interface EvaluationApi {

  @POST("/api/evaluations/update_block_questions")
  Call<String> updateBlockQuestions(@Body RequestBody requestBody);

  @POST("/api/evaluations/reviewer_evaluations")
  Call<String> reviewerEvaluations(@Body RequestBody requestBody);

  @POST("/api/evaluations/reject_period")
  Call<String> rejectPeriod(@Body RequestBody requestBody);

  /**
   * getPeriod and getUserPeriod differ only in path. The RequestBody passes through as is, so
   * whatever identifies the period must already be encoded in it.
   */
  @POST("/api/evaluations/period")
  Call<String> getPeriod(@Body RequestBody requestBody);

  @POST("/api/evaluations/user_period")
  Call<String> getUserPeriod(@Body RequestBody requestBody);

  @POST("/api/evaluations/finish_period")
  Call<String> finishPeriod(@Body RequestBody requestBody);

  @POST("/api/evaluations/preview")
  Call<String> previewEvaluation(@Body RequestBody requestBody);

  @POST("/api/evaluations/send_period")
  Call<String> sendPeriod(@Body RequestBody requestBody);

  @POST("/api/evaluations/evaluator_evaluations")
  Call<String> evaluatorEvaluations(@Body RequestBody requestBody);

  @POST("/api/evaluations/user_evaluations")
  Call<String> userEvaluations(@Body RequestBody requestBody);

  @POST("/api/evaluations/cancel_period")
  Call<String> cancelPeriod(@Body RequestBody requestBody);

  @POST("/api/evaluations/save_evaluator_notes")
  Call<String> saveEvaluatorNotes(@Body RequestBody requestBody);

  @POST("/api/evaluations/update_block_responses")
  Call<String> updateBlockResponses(@Body RequestBody requestBody);

  @POST("/api/evaluations/period_name")
  Call<String> getPeriodName(@Body RequestBody requestBody);

  @POST("/api/evaluations/user_period_complete")
  Call<String> getUserPeriodComplete(@Body RequestBody requestBody);

  @POST("/api/evaluations/current_period_complete")
  Call<String> getCurrentPeriodComplete(@Body RequestBody requestBody);

  /**
   * The method name ends in Alt while its path is plain period_complete, so trace server endpoints
   * by path rather than by name.
   */
  @POST("/api/evaluations/period_complete")
  Call<String> getPeriodCompleteAlt(@Body RequestBody requestBody);

  /**
   * No parameter carries the key that selects the period, so the caller must place it in the
   * request body.
   */
  @POST("/api/evaluations/period_complete_by_key")
  Call<String> getPeriodCompleteByKey(@Body RequestBody requestBody);

  @POST("/api/evaluations/period_complete_history")
  Call<String> getPeriodCompleteHistory(@Body RequestBody requestBody);

  @POST("/api/evaluations/review_period_complete")
  Call<String> getReviewPeriodComplete(@Body RequestBody requestBody);

  @POST("/api/evaluations/simple_period_complete")
  Call<String> getSimplePeriodComplete(@Body RequestBody requestBody);

  @POST("/api/evaluations/listener_period_complete")
  Call<String> getListenerPeriodComplete(@Body RequestBody requestBody);

  @POST("/api/evaluations/reviewer_periods")
  Call<String> getReviewerPeriods(@Body RequestBody requestBody);

  @POST("/api/evaluations/evaluations_history")
  Call<String> getEvaluationsHistory(@Body RequestBody requestBody);
}
