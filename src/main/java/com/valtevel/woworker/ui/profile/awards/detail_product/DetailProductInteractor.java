/*
 * Runs the redeem request for the product screen and sends its outcome back to the presenter.
 * redeemProduct reads the stored login, builds the URL from the session id, product id, app
 * version code and saved locale, starts the loading indicator through the presenter, and passes
 * itself as the listener to RedeemRequest. onSuccess or failureCall then notify the presenter and
 * end loading. Results are forwarded only after setPresenter has been called.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import app.cache.CacheDatabase;

import android.content.Context;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;

class DetailProductInteractor implements DetailProductInteractorContract, RedeemRequest.Listener {

    private DetailProductPresenterContract presenter;
    private final Context context;
    private final CacheDatabase session;

    public DetailProductInteractor(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void onSuccess(BaseDto dto) {
        // presenter is null until setPresenter is called; results arriving before that are dropped.
        if (presenter != null) {
            presenter.onRedeemed();
            // Loading ends after the success is reported, matching the startLoading call made in
            // redeemProduct.
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(DetailProductPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void redeemProduct(int id) {
        ResponseLogin loginResponse = getLogin();
        // With no stored login, nothing is sent and no loading indicator appears, so the user gets
        // no feedback.
        if (loginResponse != null) {
            String url = RequestBuilder.redeemProductUrl(loginResponse.getSessionId(), id, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            if (presenter != null) presenter.startLoading(LanguageManager.translate(strings.StringDecoder.decode(-9120330475490652816L)), false);
            RedeemRequest.execute(url, DetailProductInteractor.this );
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
