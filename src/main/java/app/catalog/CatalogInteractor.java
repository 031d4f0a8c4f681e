/*
 * Loads catalog data and reads two cached values for a presenter.
 */
package app.catalog;

public interface CatalogInteractor {
    void fetchCatalog();

    void refreshCatalog();

    void setView(CatalogPresenterContract view);

    String getCatalogCache();

    String getCatalogCacheAlt();
}
