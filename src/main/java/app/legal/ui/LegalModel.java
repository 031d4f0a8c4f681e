/*
 * Turns presenter requests into network calls and routes each reply back to the attached
 * LegalPresenterContract. Each request first asks the presenter to show a loading message, and
 * each callback hands over its result, then calls finishLoading. setView must be called before
 * requests are made for loading and results to reach the screen; with no view attached, replies
 * are dropped silently. Accept and status requests need a stored login and do nothing without one.
 */
package app.legal.ui;

import strings.StringDecoder;

import app.api2.BaseDtoRequest;
import app.api2.LegalFetcher;
import app.api2.LegalRequest;
import app.cache.CacheDatabase;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class LegalModel implements LegalModelContract, BaseDtoRequest.BaseDtoCallback, LegalRequest.LegalCallback, LegalFetcher.LegalFetchCallback {

    private static final String tag = StringDecoder.decode(-9119919223782126224L);

    private final Context context;
    private final CacheDatabase session;
    private LegalPresenterContract view;

    public LegalModel(Context context) {
        this.context = context;
        session = CacheDatabase.getInstance(context);
    }

    @Override
    public void fetchLegals() {
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119918875889775248L)), false);
        }

        // The fetch address is a fixed prefix with the saved locale appended.
        LegalFetcher.fetch(StringDecoder.decode(-9119918910249513616L) + AppUtils.getSavedLocale(context), this);
    }

    @Override
    public void acceptLegal(String id, boolean answer) {

        // Without a stored login the call returns silently: no loading indicator, no request and
        // no callback, so the presenter never receives goNext.
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {

            String request = RequestBuilder.buildAcceptLegalUrl(responseLogin.getSessionId(), answer, id, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119918807170298512L)), false);
            }


            // The reply arrives in onBaseDto, which moves the presenter on whatever the reply
            // contains.
            BaseDtoRequest.fetchBaseDto(request, this);
        }
    }

    @Override
    public void updateStatus(int status) {

        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {

            String request = RequestBuilder.buildLegalStatusUrl(responseLogin.getSessionId(), status, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119918841530036880L)), false);
            }
            // The reply arrives in onLegalLoaded with the document matching the given status.
            LegalRequest.fetchLegal(request, this);

        }
    }

    @Override
    public void onMessage(String message) {
        // Result text goes to the presenter, which sets the screen title and shows the text.
        if (view != null) {
            view.showLegalText(message);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        // Failing requests end here; loading is finished after the error so the indicator does not
        // stay up.
        if (view != null) {
            view.errorService(happyException);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void setView(LegalPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onLegalLoaded(Legal legal) {
        if (view != null) {
            view.onLegalLoaded(legal);
            view.finishLoading();
        }
    }

    @Override
    public void onBaseDto(BaseDto baseDto) {
        // The response body is not inspected; any reply counts as success.
        if (view != null) {
            view.goNext();
            view.finishLoading();
        }
    }
}
