/*
 * Network source for the awards screen. loadAwards and sendAward build a request URL from the
 * stored login session, the user id, the app version code and the saved locale. Each one tells the
 * attached presenter that loading started, then fires the request with this object as the
 * callback. The request classes report back through onSuccess, onAwardAssigned or failureCall;
 * each forwards the result to the presenter and then calls finishLoading. attachView must run for
 * results to reach anyone, since every callback skips a null presenter.
 */
package app.awards;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import app.cache.CacheDatabase;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.forms.AwardAssignRequest;
import app.forms.AvailableAwardsRequest;

public class AwardsRepository implements AwardsSource, AvailableAwardsRequest.Callback, AwardAssignRequest.Callback {

    private final Context context;
    private final CacheDatabase settings;
    /**
     * Presenter set by attachView. While it is null, requests still go out but their results and
     * errors are dropped.
     */
    private AwardsPresenterContract view;

    public AwardsRepository(Context context) {
        this.context = context;
        settings = CacheDatabase.getInstance(context);
    }

    @Override
    public void loadAwards(String userId) {
        ResponseLogin login = getLoginData();
        // Without a stored login nothing is sent and no loading callback fires, so the screen
        // never gets finishLoading for this call.
        if (login != null) {
            String url = RequestBuilder.buildAwardsUrl(login.getSessionId(), userId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate("LOADING"), false);
            }
            // Results come back through onSuccess, onAwardAssigned or failureCall on this object.
            AvailableAwardsRequest.send(url, null, this);
        }
    }

    @Override
    public void sendAward(String userId, String awardId) {
        ResponseLogin login = getLoginData();
        if (login != null) {
            String url = RequestBuilder.buildSendAwardUrl(login.getSessionId(), userId, awardId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate("LOADING"), false);
            }
            AwardAssignRequest.post(url, this);
        }
    }

    @Override
    public void onSuccess(ResponseAwardsAvailable awards, Bundle bundle, String formRelatedTag) {
        // Awards are handed over before finishLoading, so the adapter is in place when the
        // progress indicator is cleared.
        if (view != null) {
            view.showAwards(awards);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(AwardsPresenterContract view) { this.view = view; }

    @Override
    public void failureCall(HappyException failure) {
        if (view != null) {
            view.errorService(failure);
            view.finishLoading();
        }
    }

    @Override
    public void onAwardAssigned() {
        if (view != null) {
            view.onAwardAssigned();
            view.finishLoading();
        }
    }

    /**
     * Returns the stored login that both requests rely on; a null result stops either request
     * before it starts.
     */
    public ResponseLogin getLoginData() { return ResponseLogin.getInstance(context); }
}
