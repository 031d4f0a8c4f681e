/*
 * Sends a share request built from the stored login session and reports the outcome to the
 * attached presenter. sendRequest builds the URL with RequestBuilder, shows translated progress,
 * and runs ApiCall with this object as its listener. failureCall and successCall end the progress,
 * then either report the error or dismiss the screen.
 */
package app.coworker.select;

import app.cache.CacheDatabase;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.ApiCall;

public class ShareRequestRepository implements ShareRequestModel, ApiCall.ApiCallListener {

    private final CacheDatabase dataStore;
    private final Context context;
    private CoworkerSelectPresenter presenter;

    public ShareRequestRepository(Context context) {
        this.context = context;
        this.dataStore = CacheDatabase.getInstance(context);
    }

    @Override
    public void sendRequest(String requestUrl, ArrayList coworkerIds) {
        ResponseLogin userData = getUserData();

        // Without stored login data, nothing is sent and no progress or callback occurs.
        if (userData != null) {
            String url = RequestBuilder.buildShareUrl(
                    userData.getSessionId(),
                    requestUrl,
                    coworkerIds,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );

            // The presenter checks let the repository run before attachPresenter; in that case the
            // request still goes out but no progress is shown.
            if (presenter != null) {
                String message = LanguageManager.translate(StringDecoder.decode(-9120025094725972624L));
                presenter.showProgress(message);
            }

            ApiCall.execute(url, null, this);
        }
    }

    @Override
    public void attachPresenter(CoworkerSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            // finishLoading comes before errorService, and before dismiss below, so the progress
            // indicator is cleared first.
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void successCall(Bundle b) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.dismiss();
        }
    }

}
