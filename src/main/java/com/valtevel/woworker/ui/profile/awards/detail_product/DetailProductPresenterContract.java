package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the product detail screen, called by the activity and by the interactor.
 */
public interface DetailProductPresenterContract {
    Coin getCoin();

    int getCoinCount();

    void redeem();

    /**
     * Called by the interactor once the redemption has succeeded.
     */
    void onRedeemed();

    void finishLoading();

    /**
     * Called by the interactor when a request failed.
     */
    void errorService(HappyException exception);

    void startLoading(String message, boolean blockView);
}

