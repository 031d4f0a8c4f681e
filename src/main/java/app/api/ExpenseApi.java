/*
 * Declares expense and settlement calls as POSTs under /api/expenses. Each takes a ready
 * RequestBody and returns the reply text as a String. Reads and actions share the same shape, so
 * only the path tells them apart.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Expense service
 */
public interface ExpenseApi {

  @POST("/api/expenses/resume")
  Call<String> resume(@Body RequestBody body);

  /**
   * Settlements and expenses each have a user-action path and a manager-action path. The interface
   * enforces no role, so choosing the right one is left to the caller.
   */
  @POST("/api/expenses/settlement_user_action")
  Call<String> settlementUserAction(@Body RequestBody body);

  @POST("/api/expenses/add_settlement")
  Call<String> addSettlement(@Body RequestBody body);

  @POST("/api/expenses/remove_expense")
  Call<String> removeExpense(@Body RequestBody body);

  @POST("/api/expenses/settlement_manager_action")
  Call<String> settlementManagerAction(@Body RequestBody body);

  @POST("/api/expenses/expense")
  Call<String> getExpense(@Body RequestBody body);

  @POST("/api/expenses/expense_manager_action")
  Call<String> expenseManagerAction(@Body RequestBody body);

  @POST("/api/expenses/expense_user_action")
  Call<String> expenseUserAction(@Body RequestBody body);

  @POST("/api/expenses/settlement")
  Call<String> getSettlement(@Body RequestBody body);

  @POST("/api/expenses/list_settlements")
  Call<String> listSettlements(@Body RequestBody body);

  @POST("/api/expenses/list_expenses")
  Call<String> listExpenses(@Body RequestBody body);

  @POST("/api/expenses/costcenters")
  Call<String> listCostcenters(@Body RequestBody body);

  @POST("/api/expenses/add_expense")
  Call<String> addExpense(@Body RequestBody body);

}
