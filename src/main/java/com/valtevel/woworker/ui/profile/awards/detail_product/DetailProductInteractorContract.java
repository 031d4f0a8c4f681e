package com.valtevel.woworker.ui.profile.awards.detail_product;

/**
 * Loads and redeems a catalogue product for the product detail presenter.
 */
public interface DetailProductInteractorContract {
    void setView(DetailProductPresenterContract view);

    void redeemProduct(int id);
}

