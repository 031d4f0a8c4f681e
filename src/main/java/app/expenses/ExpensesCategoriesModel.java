package app.expenses;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import expenses.requests.ExpenseCategoriesRequest;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Model for fetching and managing the expense categories.
 * <p>
 * This model is responsible for retrieving expense categories either from the local cache or from the network,
 * and for notifying the presenter when the data is ready or when an error occurs.
 */
public class ExpensesCategoriesModel implements ExpenseCategoriesRequest.ExpenseCategoriesCallback,ExpensesCategoriesSource {

    private final Context context;
    private final CacheDatabase preferences;
    private ExpensesCategoriesListener listener;

    /**
     * Constructor for the ExpensesCategoriesModel.
     *
     * @param context The application context.
     */
    public ExpensesCategoriesModel(Context context) {
        // The singleton cache is obtained once here and reused for every read and write in this
        // model.
        this.context = context;
        this.preferences = CacheDatabase.getInstance(this.context);
    }

    /**
     * This method loads the expense categories.
     * <p>
     * It returns the categories stored in the local cache for a faster response
     * and makes a network request to fetch the latest categories from the server.
     *
     * @return A {@link ResponseExpensesCategories} object read from the cache,
     * or null if the cached data could not be read.
     */
    @Override
    public ResponseExpensesCategories loadCategories() {
        // Without a login nothing is read or requested, and an empty response object is returned
        // rather than null.
        ResponseLogin login = getLogin();
        ResponseExpensesCategories serverResponse = new ResponseExpensesCategories();

        if (login != null) {
            // The cache key combines the constant -1 with the user id, so each user has a separate
            // cached entry for the categories.
            String cacheValue = preferences.readValue(
                    DiagnosticMessages.formatIntString(-1, login.getId()));
            try {
                // Parsing failures are swallowed here; the value returned is then whatever the
                // parser produced, possibly null, and the caller receives it as is.
                serverResponse = ResponseParser.parseExpensesCategories(cacheValue);
            } catch (HappyException error) {
                //silent error.
            }
            String url = RequestBuilder.buildExpensesCategoriesUrl(login.getSessionId(),
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The message is shown only when parsing gave null, so a usable cached response loads
            // without any message.
            if (listener != null && (null == serverResponse)) {
                listener.showProgressMessage(LanguageManager.translate(
                        StringDecoder.decode(-9120345615250371216L)));
            }

            Bundle bundle = new Bundle();
            // The raw cached text travels with the request so the callback can compare it with the
            // fresh response and skip redundant updates.
            bundle.putString(StringDecoder.decode(-9120345649610109584L), cacheValue);
            bundle.putString(StringDecoder.decode(-9120345675379913360L), login.getId());
            // The request is always sent when logged in, even after a cache hit, so the cached
            // data is refreshed in the background.
            ExpenseCategoriesRequest.fetchCategories(url, bundle, this);
        }

        return serverResponse;
    }

    /**
     * This method sets the listener for the presenter to communicate with the model.
     *
     * @param presenter The presenter that will communicate with the model.
     */
    @Override
    public void setListener(ExpensesCategoriesListener presenter) {
        listener = presenter;
    }

    /**
     * This method retrieves the login object from the application.
     *
     * @return The login object, or null if the user is not logged in.
     */
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * This method is called when the expense categories have been successfully loaded from the server.
     *
     * @param loadedObject The expense categories that were loaded.
     * @param bundle        The bundle containing information about the request.
     * @param cache         The raw response, stored in the cache when it differs from the cached value.
     */
    @Override
    public void onCategoriesLoaded(ResponseExpensesCategories loadedObject, Bundle bundle, String cache) {
        if (listener != null) {

            // When the server text equals the cached text, the screen and cache stay untouched. A
            // null cache argument would throw here.
            if (!cache.equals(bundle.getString(StringDecoder.decode(-9120345709739651728L)))) {
                listener.showCategories(loadedObject);
                // The cache is written only after the listener is notified and only when a
                // listener exists, so responses arriving with no listener are never stored.
                preferences.storeValue(DiagnosticMessages.formatIntString(-1,
                        bundle.getString(StringDecoder.decode(-9120345735509455504L))), cache);
            }

            // Loading always finishes on success, whether the data changed or not.
            listener.finishLoading();
        }
    }

    /**
     * This method is called when there is a failure in loading the expense categories.
     *
     * @param error The HappyException that occurred.
     */
    @Override
    public void failureCall(HappyException error) {
        if (listener != null) {
            // Loading ends before the error is reported, so the view leaves the loading state
            // before handling the error.
            listener.finishLoading();
            listener.errorService(error);
        }
    }

}
