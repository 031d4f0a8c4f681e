/*
 * Runs expense requests for the presenter. It uses the logged-in ResponseLogin for the session id
 * and a CacheDatabase keyed by expense id and user id for responses. loadExpenseItem returns any
 * cached copy at once and still fires a network fetch. onItemLoaded then stores and forwards the
 * response only when it differs from the cached text. Updates and creations send a Bundle carrying
 * the ids, and their callbacks overwrite the cache and push the new item. Every request is skipped
 * without a logged-in user.
 */
package app.expense;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expenses.requests.ExpenseApprovalRequest;
import expenses.requests.ExpenseDeleteRequest;
import expenses.requests.ExpenseItemEditRequest;
import expenses.requests.ExpenseItemRequest;

import strings.StringDecoder;

public class ExpenseModel
        implements ExpenseDataSource, ExpenseItemRequest.ExpenseItemCallback,
                   ExpenseDeleteRequest.ExpenseDeleteCallback, ExpenseApprovalRequest.ExpenseApprovalCallback,
                   ExpenseItemEditRequest.ExpenseItemEditCallback {

    /**
     * Set through setView. Every callback checks it for null, so results arriving with no view set
     * neither update the cache nor reach the screen.
     */
    private ExpenseDetailPresenterContract view;

    private final Context context;

    private final CacheDatabase database;

    public ExpenseModel(Context context) {
        this.context = context;
        // Read in loadExpenseItem and written in the three item callbacks.
        this.database = CacheDatabase.getInstance(context);
    }

    @Override
    public void onItemLoaded(ResponseExpenseItem expenseItem, Bundle data,
                             String response) {
        if (this.view != null) {
            // The Bundle carries the cached text that was sent with the request. When nothing was
            // cached that entry is null, so any response counts as changed. An unchanged response
            // skips both the cache write and the refresh, but finishLoading still runs.
            if (!response.equals(
                    data.getString(StringDecoder.decode(-9120347303172518544L)))) {
                // The key is rebuilt from the id and user id carried in the Bundle, so it matches
                // the key read in loadExpenseItem.
                this.database.storeValue(
                        DiagnosticMessages.formatE(data.getString(StringDecoder.decode(-9120347328942322320L)),
                                data.getString(StringDecoder.decode(-9120347341827224208L))),
                        response);

                this.view.onItemUpdated(expenseItem);
            }
            this.view.finishLoading();

        }
    }

    @Override
    public void updateStatus(String id, String state) {
        // With no logged-in user, nothing is sent and no progress message appears.
        ResponseLogin loginHelper = getUserData();

        if (loginHelper != null) {
            if (view != null) this.view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(
                    -9120347221568139920L)));
            String sessionId = loginHelper.getSessionId();

            String request = RequestBuilder.buildUpdateStatusRequest(sessionId, id, state, AppUtils.getVersionCode(
                    this.context),
                    AppUtils.getSavedLocale(this.context));

            Bundle data = new Bundle();
            // The id and user id travel in the Bundle so onApprovalItemLoaded can rebuild the
            // cache key.
            data.putString(StringDecoder.decode(-9120347255927878288L), id);
            data.putString(StringDecoder.decode(-9120347268812780176L), loginHelper.getId());
            ExpenseApprovalRequest.fetchItemForApproval(request, data, this);
        }
    }

    @Override
    public void deleteExpense(String id) {
        ResponseLogin loginHelper = getUserData();

        if (loginHelper != null) {
            if (view != null) this.view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(
                    -9120347101309055632L)));
            String sessionId = loginHelper.getSessionId();

            String request = RequestBuilder.buildDeleteExpenseRequest(sessionId, id, AppUtils.getVersionCode(
                    this.context), AppUtils.getSavedLocale(this.context));

            // Deletion sends no Bundle, so its response is not cached; the result arrives in
            // onDeleteResponse.
            ExpenseDeleteRequest.deleteExpense(request, this);
        }
    }

    @Override
    public void setView(ExpenseDetailPresenterContract view) {
        this.view = view;
    }

    @Override
    public void createExpense(String expenseType, String exchangeAmount, String exchangeRate) {
        // The first argument also serves as the cache id in the Bundle. onItemForEditLoaded
        // overwrites the entry under that id.
        ResponseLogin loginHelper = getUserData();

        if (loginHelper != null) {
            if (view != null) this.view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(
                    -9120347139963761296L)));
            String sessionId = loginHelper.getSessionId();

            String request = RequestBuilder.buildCreateExpenseRequest(sessionId, expenseType, exchangeAmount,
                    exchangeRate, AppUtils.getVersionCode(this.context),
                    AppUtils.getSavedLocale(this.context));

            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-9120347174323499664L), expenseType);
            data.putString(StringDecoder.decode(-9120347187208401552L), loginHelper.getId());
            ExpenseItemEditRequest.fetchItemForEdit(request, data, this);
        }
    }

    @Override
    public ResponseExpenseItem loadExpenseItem(String categoryId) {
        ResponseLogin userData = getUserData();
        // Starts as an empty item, so the result is never null. Its expense is null when there is
        // no user, no cache, or cached text that fails to parse.
        ResponseExpenseItem result = new ResponseExpenseItem();
        if (userData != null) {
            String sessionId = userData.getSessionId();
            String content = this.database.readValue(DiagnosticMessages.formatE(categoryId, userData.getId()));

            if (!TextUtils.isEmpty(content)) {
                try {
                    result = ResponseParser.parseExpenseItem(content);
                } catch (HappyException e) {
                    // Contenido en caché no válido: se descarta
                }
            }

            String request = RequestBuilder.buildExpenseItemRequest(sessionId, categoryId,
                    AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));

            // The loading message appears only when the cache gave no expense. With a cached copy,
            // the screen shows it while the fetch refreshes it quietly.
            if (this.view != null && result.getExpense() == null) {
                this.view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120346993934873232L)));
            }

            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-9120347028294611600L), categoryId);
            // The cached text goes with the request so onItemLoaded can compare it with the fresh
            // response.
            data.putString(StringDecoder.decode(-9120347041179513488L), content);
            data.putString(StringDecoder.decode(-9120347066949317264L), userData.getId());
            ExpenseItemRequest.fetchItem(request, data, this);
        }
        // Returned before the network result arrives. Fresh data reaches the view later through
        // onItemLoaded.
        return result;
    }

    /** Método para reaccionar frente a un error en el servicio. */
    @Override
    public void failureCall(HappyException exception) {
        if (this.view != null) {
            // The loading state is cleared before the error is shown.
            this.view.finishLoading();
            this.view.errorService(exception);
        }
    }

    /** Obtiene los datos del usuario. */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    /**
     * Manejar la respuesta del servidor cuando se obtiene un mensaje de confirmación sobre las
     * peticiones.
     */
    @Override
    public void onDeleteResponse(BaseDto dto) {
        if (this.view != null) {
            // A response whose status is not OK only clears the loading state and reports no
            // error.
            if (dto.isStatusOk()) this.view.onSuccess();

            this.view.finishLoading();
        }
    }

    /**
     * Manejar la respuesta del servidor cuando se obtiene el detalle de un reembolso.
     */
    @Override
    public void onItemForEditLoaded(ResponseExpenseItem expenseItem, Bundle data,
                                    String response) {
        if (this.view != null) {
            // Unlike onItemLoaded, the response is stored and shown without being compared with
            // any cached copy.
            this.database.storeValue(DiagnosticMessages.formatE(data.getString(StringDecoder.decode(-9120347376186962576L)),
                    data.getString(StringDecoder.decode(-9120347389071864464L))),
                    response);

            this.view.showExpenseItem(expenseItem);
            this.view.finishLoading();
        }
    }

    /**
     * Manejar la respuesta del servidor cuando se obtiene el detalle de un reembolso.
     */
    @Override
    public void onApprovalItemLoaded(ResponseExpenseItem expenseItem, Bundle data,
                                     String response) {
        if (this.view != null) {
            // The Bundle keys match those filled in updateStatus, so the cache entry for that
            // expense and user is overwritten.
            this.database.storeValue(
                    DiagnosticMessages.formatE(data.getString(StringDecoder.decode(-9120347423431602832L)),
                            data.getString(StringDecoder.decode(-9120347436316504720L))),
                    response);

            this.view.showExpenseItem(expenseItem);
            this.view.finishLoading();
        }
    }
}
