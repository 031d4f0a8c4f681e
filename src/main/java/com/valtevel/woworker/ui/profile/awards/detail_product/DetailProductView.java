/*
 * Callbacks the presenter uses to render a product, confirm a redemption and report request
 * failures, in addition to those from BaseView.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

interface DetailProductView extends BaseView {

    void showProduct(Coin coin, int coinCount, ProductCatalog product);
    void showRedeemedMessage();
    void errorService(HappyException e);
}
