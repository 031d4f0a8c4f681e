/*
 * Fetches the cost centers for the stored login and passes the result to a filter-form presenter.
 * loadCostCenters builds the request path from the session id, app version code and saved locale,
 * shows a translated message, and registers itself as the request callback. When the request
 * returns, onCostcenterLoaded or failureCall forwards the data or the error to the view. setView
 * has to be called first, because every view call is skipped while view is null.
 */
package expense;

import app.mvp.FilterFormPresenterContract;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import app.cache.CacheDatabase;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expenses.requests.ExpenseCostcenterRequest;

import strings.StringDecoder;

public class CostCenterLoader implements ExpenseCostcenterRequest.ExpenseCostcenterCallback {
    /**
     * Set through setView; while it is null, both callbacks finish without doing anything.
     */
    private FilterFormPresenterContract view;
    private final Context context;
    private final CacheDatabase preferences;

    public CostCenterLoader(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void onCostcenterLoaded(ResponseExpenseCostcenter costCenter) {
        if (view != null) {
            view.showData(costCenter);
            view.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * With no stored login, no request is sent, so neither onCostcenterLoaded nor failureCall
     * runs.
     */
    public void loadCostCenters() {
        ResponseLogin login = getLogin();

        if (login != null) {
            String path = RequestBuilder.getExpenseCostcenterUrl(login.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120005226207261328L)));
            }

            ExpenseCostcenterRequest.fetchCostcenter(path, this);
        }
    }

    public void setView(FilterFormPresenterContract view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // Loading is ended before the error is passed on, as on the success path, where the
            // data is shown first.
            view.finishLoading();
            view.errorService(exception);
        }
    }
}
