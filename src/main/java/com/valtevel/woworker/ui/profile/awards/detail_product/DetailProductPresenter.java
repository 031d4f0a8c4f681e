/*
 * Holds the coin, balance and product passed in the launching intent and connects the view to the
 * interactor. The constructor links the interactor back to this presenter, reads the extras and at
 * once asks the view to render, so the view must be able to draw when this object is built. Later
 * calls pass redeem requests down and results back up.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Intent;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

class DetailProductPresenter implements DetailProductPresenterContract {

    private final DetailProductView view;
    private final DetailProductInteractorContract interactor;

    private Coin coin;
    private int coinCount;
    private ProductCatalog product;

    public DetailProductPresenter(DetailProductView view, Intent intent) {
        this.view = view;
        this.interactor = new DetailProductInteractor(view.getContext());
        interactor.setPresenter(this);
        readIntent(intent);
        view.showProduct(coin, coinCount, product);
    }

    private void readIntent(Intent intent) {
        coin = (Coin) intent.getSerializableExtra(strings.StringDecoder.decode(-9120331454743196304L));
        // A missing count defaults to 0, which makes the coin badge clickable and hides the redeem
        // button for any product priced above 0.
        coinCount = intent.getIntExtra(strings.StringDecoder.decode(-9120331476218032784L), 0);
        product = (ProductCatalog) intent.getSerializableExtra(strings.StringDecoder.decode(-9120331536347574928L));
    }

    @Override
    public void onRedeemed() {
        view.showRedeemedMessage();
    }

    @Override
    public Coin getCoin() {
        return coin;
    }

    @Override
    public int getCoinCount() {
        return coinCount;
    }

    @Override
    public void redeem() {
        // Uses the id of the product read from the intent; a missing product extra would make this
        // call fail.
        interactor.redeemProduct(product.getId());
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean blockView) {
        view.showLoading(message);
    }
}
