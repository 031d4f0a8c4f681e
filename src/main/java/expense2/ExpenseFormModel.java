/*
 * Builds JSON request bodies from the logged-in user's session id, app version code and saved
 * locale, sends cost-center and add-expense requests, and passes each result or failure to the
 * attached view through the callbacks it implements. The request and cache methods read the user
 * first and do nothing, or return null, when there is none. After an add request is sent, the
 * preference is stored as JSON under a key made from the user's id, the same key getCachedExpense
 * reads back.
 */
package expense2;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.legal.model.ContentInfo;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.lang.reflect.Type;

import expenses.requests.ExpenseCostcenterRequest;
import expenses.requests.ExpenseAddRequest;
import com.google.gson.reflect.TypeToken;
import strings.StringDecoder;

/**
 * Model for the expense screen: builds request bodies from the logged-in user, sends them, and
 * forwards results or failures to the attached view.
 */
public class ExpenseFormModel implements ExpenseRepository, ExpenseCostcenterRequest.ExpenseCostcenterCallback, ExpenseAddRequest.ExpenseAddCallback {

    /**
     * Null until setView is called; requests still run without it, and only the progress message
     * and the results are skipped.
     */
    private ExpenseFormPresenterContract view;
    private final Context context;
    private final CacheDatabase cache;

    public ExpenseFormModel(Context context) {
        this.context = context;
        cache = CacheDatabase.getInstance(context);
    }

    /**
     * Nothing is written when no user is logged in; Gson serializes the whole preference object.
     */
    private void saveToCache(ContentInfo userPref) {
        ResponseLogin user = getUserData();

        if (user != null) {
            String json = new Gson().toJson(userPref);
            cache.storeValue(DiagnosticMessages.prefixD(user.getId()), json);
        }
    }

    @Override
    public void onCostcenterLoaded(ResponseExpenseCostcenter expenseCostcenter) {
        if (view != null) {
            view.showCostcenter(expenseCostcenter);
            view.finishLoading();
        }
    }

    @Override
    public void onExpenseAdded(ResponseExpenseItem response) {

        if (view != null) {
            view.showItem(response);
            view.finishLoading();
        }
    }

    @Override
    public void fetchExpenses() {
        ResponseLogin user = getUserData();

        if (user != null) {

            // Nothing is sent when getUserData returns null, so a logged-out screen gets no
            // progress message and no finishLoading call either.
            String jsonBody = RequestBuilder.buildCostcenterRequest(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                // The progress message is shown before the request starts, so the view can display
                // it while waiting.
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120350687606747792L)));
            }

            ExpenseCostcenterRequest.fetchCostcenter(jsonBody, this);
        }
    }

    @Override
    public ContentInfo getCachedExpense() {
        Gson gson = new Gson();
        ContentInfo preference = null;
        ResponseLogin user = getUserData();

        if (user != null) {
            // When nothing was stored, Gson's fromJson turns the missing value into null, so
            // callers get null both when logged out and when nothing was cached.
            String value = cache.readValue(DiagnosticMessages.prefixD(user.getId()));
            Type type = new TypeToken<ContentInfo>() {}.getType();
            preference = gson.fromJson(value, type);
        }

        return preference;
    }

    @Override
    public void submitExpense(String userData, ContentInfo userPreference) {
        ResponseLogin user = getUserData();

        if (user != null) {
            String jsonBody = RequestBuilder
                    .buildExpenseAddRequest(user.getSessionId(), userData, userPreference, AppUtils.getVersionCode(context),
                            AppUtils.getSavedLocale(context));

            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120350730556420752L)));
            }

            // The preference is cached right after the request is sent, not after it succeeds, so
            // it is kept even if the add fails.
            ExpenseAddRequest.addExpense(jsonBody, this);
            saveToCache(userPreference);
        }
    }

    @Override
    public void setView(ExpenseFormPresenterContract view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Loading is finished before the error is shown, which is the same order the success
        // callbacks use.
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // The user is looked up on each call rather than kept in a field, so every method uses the
        // current login.
        return ResponseLogin.getInstance(context);
    }
}
