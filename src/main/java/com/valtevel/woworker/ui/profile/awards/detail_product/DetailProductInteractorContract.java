package com.valtevel.woworker.ui.profile.awards.detail_product;

/**
 * Loads and redeems a catalogue product for the product detail presenter.
 */
public interface DetailProductInteractorContract {
    /**
     * The presenter that receives this interactor's results.
     */
    void setPresenter(DetailProductPresenterContract presenter);

    /**
     * Redeems the catalogue product with this id.
     */
    void redeemProduct(int id);
}

