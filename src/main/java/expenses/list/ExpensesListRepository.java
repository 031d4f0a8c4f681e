/*
 * Serves the expenses list from a local cache first and then from the network. loadList returns
 * the parsed cached list synchronously and starts ExpenseListRequest. The reply comes back through
 * onExpenseListLoaded, which may refresh the cache before handing the list to the attached
 * presenter, or through failureCall. Nothing per request is kept in fields: the bundle sent with
 * the request carries the cache key parts and the old payload back to the callback.
 */
package expenses.list;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import expenses.requests.ExpenseListRequest;
import expense.ExpenseFilter;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class ExpensesListRepository implements ExpensesListSource, ExpenseListRequest.ExpenseListCallback {

    private final CacheDatabase store;

    /**
     * Set by attachView; while null, request results and errors are dropped, cache write included.
     */
    private ExpensesListPresenterContract view;
    private final Context context;

    public ExpensesListRepository(Context c) {
        this.context = c;
        store = CacheDatabase.getInstance(c);
    }

    @Override
    public void attachView(ExpensesListPresenterContract v) {
        this.view = v;
    }

    @Override
    public ResponseExpensesList loadList(int tab, String query, ExpenseFilter filter) {
        ResponseLogin userData = getLogin();
        ResponseExpensesList result = new ResponseExpensesList();
        // Without login data, no cache read or request happens and an empty ResponseExpensesList
        // is returned.
        if (userData != null) {
            String payload;

            // load from cache
            String listKey = DiagnosticMessages.buildListKey(tab, query, userData.getId());
            payload = store.readValue(listKey);
            if (!TextUtils.isEmpty(payload)) {
                try {
                    // A cached payload that fails to parse is ignored, leaving result empty, so
                    // the screen waits for the network reply.
                    result = ResponseParser.parseExpensesList(payload);
                } catch (HappyException ignored) {
                }
            }

            // launch async request
            String url = RequestBuilder.buildListRequest(
                    userData.getSessionId(),
                    tab,
                    query,
                    filter,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );

            // The test is filter != null, so even a filter whose isEmpty is true still shows the
            // message.
            if (view != null && (result.getExpenses().isEmpty() || filter != null)) {
                // only when nothing is cached or a filter is applied
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119793192261792400L)));
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-9119793226621530768L), tab);
            extras.putString(StringDecoder.decode(-9119793248096367248L), query);
            extras.putString(StringDecoder.decode(-9119793260981269136L), payload);
            extras.putString(StringDecoder.decode(-9119793286751072912L), userData.getId());
            // Caching is allowed only when filter is null or empty, since the cache key is built
            // from tab, query and user id but not the filter.
            extras.putBoolean(StringDecoder.decode(-9119793321110811280L), filter == null || filter.isEmpty());
            ExpenseListRequest.fetchExpenseList(url, extras, this);
        }
        return result;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exc) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(exc);
        }
    }

    @Override
    public void onExpenseListLoaded(ResponseExpensesList response, Bundle extras, String payload) {
        if (view != null) {
            String oldPayload = extras.getString(StringDecoder.decode(-9119793351175582352L));
            // Example: with nothing cached, the bundle's old payload is null, equals returns false
            // and the fresh body is stored; an identical body skips the write.
            if (!payload.equals(oldPayload)) {
                boolean canSaveCache = extras.getBoolean(StringDecoder.decode(-9119793376945386128L));
                if (canSaveCache) {
                    store.storeValue(
                            DiagnosticMessages.buildListKey(
                                    extras.getInt(StringDecoder.decode(-9119793407010157200L)),
                                    extras.getString(StringDecoder.decode(-9119793428484993680L)),
                                    extras.getString(StringDecoder.decode(-9119793441369895568L))
                            ),
                            payload
                    );
                }
            }
            // The presenter gets the response whether or not the cache was written.
            view.showExpenses(response);
            view.finishLoading();
        }
    }
}
