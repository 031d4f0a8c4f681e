/*
 * Calls a catalog presenter makes on its screen: loading state, the category list, coin updates,
 * opening product details, the list adapter and errors.
 */
package app.catalog;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface CatalogScreen extends BaseView {
    void setLoading(boolean loading);

    void setRefreshing(boolean show);

    /**
     * Shows the progress dialog with the message.
     */
    void showProgress(String message);

    void showCatalogList(ArrayList results);

    void updateCoin(Coin coin, int endWitdhZeroDecimal);

    void openProductDetail(Coin coin, int userScore, ProductCatalog product);

    /**
     * Typed as Object, so an implementer must cast it to the adapter type its list needs.
     */
    void setAdapter(Object adapter);

    void errorService(HappyException e);
}
