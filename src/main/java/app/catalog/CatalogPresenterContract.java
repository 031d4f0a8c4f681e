package app.catalog;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What CatalogScreenPresenter offers the interactor and the fragment; finishLoading follows every
 * load result and every error.
 */
public interface CatalogPresenterContract {
    /**
     * The message is passed on for display; this contract does not fix what the flag does, and
     * CatalogScreenPresenter ignores it.
     */
    void startLoading(String message, boolean cancelable);

    void finishLoading();

    void onCatalogLoaded(ResponseCatalog response);

    void onCatalogRefreshed(ResponseCatalog response);

    void errorService(HappyException e);

    /**
     * Filters the shown products to this category; id -1 shows the whole catalog.
     */
    void showCategory(ProductCatalogCategory category);
}
