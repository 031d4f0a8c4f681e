package app.catalog;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks from the catalog presenter; finishLoading follows every load result and every error.
 */
public interface CatalogView {
    void startLoading(String message, boolean cancelable);

    void finishLoading();

    void onCatalogLoaded(ResponseCatalog response);

    void onCatalogRefreshed(ResponseCatalog response);

    void errorService(HappyException e);

    void showCategory(ProductCatalogCategory category);
}
