/*
 * Drives a catalog screen that lists items by category, showing either product catalogs or
 * conversion catalogs according to an int read from the launch Bundle. The constructor first
 * renders any cached JSON the interactor holds, then asks the interactor for fresh data. The
 * interactor answers through onCatalogLoaded or onCatalogRefreshed, which store the response, push
 * coin and balance to the view, and rebuild the category list and the item adapter. The stored
 * response and the one adapter are shared state: showCategory filters against the last stored
 * response and casts the adapter to the type that catalogType implies.
 */
package app.catalog;

import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;
import strings.StringDecoder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class CatalogScreenPresenter implements CatalogPresenterContract
{
    private static final String logTag = StringDecoder.decode(-9120329298669613712L);

    private final CatalogScreen     view;
    private final CatalogInteractor interactor;
    private ResponseCatalog         response;
    /**
     * Holds either a CatalogAdapter or a CoinCatalogAdapter, as catalogType decides. It stays null
     * until the first non-empty list is shown. The casts elsewhere hold because catalogType is set
     * only during construction.
     */
    private Object                  adapter;
    private int                     catalogType;
    /**
     * Raw cached JSON from the interactor, parsed into a ResponseCatalog before anything is shown.
     */
    private String cachedJson;

    public CatalogScreenPresenter(CatalogScreen view, Bundle args) {

        this.view       = view;
        this.interactor = new CatalogInteractorImpl(view.getContext());

        // Registers this presenter before any request is made, so the interactor's callbacks have
        // a target.
        interactor.setView(this);

        // Must run before the branch below, because catalogType is still 0 until the Bundle is
        // read.
        readArguments(args);

        // Type 1001 shows the product catalog, any other type the conversion catalog
        if (catalogType == 1001) {
            // Cached data is drawn first so the list has content while the fresh request runs, and
            // the interactor's callback later replaces it.
            loadOfflineCatalog();
            interactor.refreshCatalog();
        }
        else {
            loadOnlineCatalog();
            interactor.fetchCatalog();
        }
    }

    @Override
    public void startLoading(final String message, boolean canTimeOut) {

        view.showProgress(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Needs response to be set already, either from the cache or from a callback, because the
     * catalog lists are read from it.
     */
    @Override
    public void showCategory(ProductCatalogCategory category) {

        if (catalogType == 1001) {
            filterProducts((CatalogAdapter) adapter,category, response.getProductCatalogs());
            return;
        }

        filterProducts((CoinCatalogAdapter) adapter, category, response.getConversionCatalogs());
    }

    @Override
    public void onCatalogLoaded(ResponseCatalog response) {

        this.response = response;

        view.updateCoin(response.getCoin(), response.getTotalBalance());
        showCatalog(this.response);
    }

    /**
     * Handled the same way as onCatalogLoaded. Because the adapter already exists by then, the
     * newer response updates it in place rather than building a new one.
     */
    @Override
    public void onCatalogRefreshed(ResponseCatalog response) {

        this.response = response;

        view.updateCoin(response.getCoin(), response.getTotalBalance());
        showCatalog(this.response);
    }

    @Override
    public void errorService(HappyException info) {
        view.errorService(info);
    }

    /**
     * Linear scan that matches on getId(), so extractCategories keeps each category id once,
     * whichever product supplied the object.
     */
    private boolean containsCategory(ArrayList categories, ProductCatalogCategory category) {

        for (ProductCatalogCategory cat : (ArrayList<ProductCatalogCategory>)categories) {
            if (cat.getId() ==  category.getId()) { return true; }
        }

        return false;
    }

    /**
     * Builds the category list from the same list that feeds the adapter, so the categories and
     * the rows come from one response.
     */
    private void showCatalog(ResponseCatalog response) {

        if (catalogType == 1001) {
            view.showCatalogList(extractCategories(response.getProductCatalogs()));
            showCatalogProducts(response.getProductCatalogs());
        }
        else {
            view.showCatalogList(extractCategories(response.getConversionCatalogs()));
            showBranchProducts(response.getConversionCatalogs());
        }
    }

    /**
     * Id -1 marks the synthetic "all" entry from createAllCategory and passes the whole list
     * through. Any other id keeps only products whose category has that id. For example, products
     * in categories 3, 3 and 5 with 3 selected give two rows.
     */
    private void filterProducts(Object adapter, ProductCatalogCategory category, ArrayList catalog) {

        ArrayList filteredProducts = new ArrayList();

        if (category.getId() == -1) {
            filteredProducts.addAll(catalog);
        }
        else {
            for (ProductCatalog product : (ArrayList<ProductCatalog>)catalog) {
                if (product.getProductCatalogCategory().getId() == category.getId()) {
                    filteredProducts.add(product);
                }
            }
        }

        // The coin adapter's update also takes the total conversions from the stored response,
        // while the product adapter takes only the coin.
        if (adapter instanceof CatalogAdapter) {
            ((CatalogAdapter) this.adapter).updateData(response.getCoin(), filteredProducts);
        }
        else {
            ((CoinCatalogAdapter) this.adapter).updateData(response.getCoin(), response.getTotalConversions(), filteredProducts);
        }
    }

    /**
     * Builds the leading "all" entry with id -1, the value filterProducts treats as no filter. Its
     * name comes from a translated key.
     */
    private Object createAllCategory() {

        ProductCatalogCategory category = new ProductCatalogCategory();

        category.setId(-1);
        category.setName(LanguageManager.translate(StringDecoder.decode(-9120329281489744528L)));

        return category;
    }

    /**
     * Collects categories in order of first appearance, then inserts the "all" entry at index 0
     * only if at least one category was found, so an empty catalog gives an empty list. For
     * example, products in categories 5, 2, 5 give [all, 5, 2].
     */
    private ArrayList extractCategories(ArrayList catalog) {

        ArrayList categorized = new ArrayList<>();

        for (ProductCatalog item : (ArrayList<ProductCatalog>)catalog) {
            if (!containsCategory(categorized, item.getProductCatalogCategory())) {
                categorized.add(item.getProductCatalogCategory());
            }
        }

        if (categorized.size() > 0) {
            categorized.add(0, createAllCategory());
        }

        return categorized;
    }

    /**
     * An empty list keeps the view in its loading state and builds no adapter. A non-empty list
     * creates the adapter on first use and only updates its data afterwards.
     */
    private void showCatalogProducts(ArrayList products) {

        if (products.size() > 0) {

            view.setLoading(false);

            if (adapter == null) {

                // The listener takes the clicked ProductCatalog from the row view's tag. It reads
                // coin and balance from the response field at click time, so it sees the latest
                // response, not the one present when the adapter was built.
                adapter = new CatalogAdapter(view.getActivity(),
                                            response.getCoin(),
                                            products,
                                            new View.OnClickListener() {
                                                @Override public void onClick(View view) {
                                                    ProductCatalog item = (ProductCatalog) view.getTag();
                                                    CatalogScreenPresenter.this.view.openProductDetail(
                                                            response.getCoin(),
                                                            response.getTotalBalance(),
                                                            item
                                                    );
                                                }
                                            });

                this.view.setAdapter((CatalogAdapter)adapter);
            }
            else {
                ((CatalogAdapter)adapter).updateData(response.getCoin(), products);
            }

            return;
        }

        view.setLoading(true);
    }

    /**
     * Parses the primary cache. If parsing throws, the error is logged and the empty
     * ResponseCatalog built beforehand is tested instead, so only a response whose status is 1 is
     * stored and shown.
     */
    private void loadOfflineCatalog() {

        cachedJson = interactor.getCatalogCache();

        // An empty or null cache skips all of this, and the screen waits for the interactor's
        // callback.
        if (!TextUtils.isEmpty(cachedJson)) {

            ResponseCatalog response = new ResponseCatalog();

            try {
                response = ResponseParser.parseCatalog(cachedJson);
            }
            catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120329006611837584L), StringDecoder.decode(-9120329096806150800L), e);
            }

            if (response.getStatus() == 1) {
                this.response = response;
                view.updateCoin(response.getCoin(), response.getTotalBalance());
                showCatalog(this.response);
            }
        }
    }

    /**
     * Same steps as loadOfflineCatalog, but reads the alternate cache, which the constructor uses
     * for the conversion catalog.
     */
    private void loadOnlineCatalog() {

        cachedJson = interactor.getCatalogCacheAlt();

        if (!TextUtils.isEmpty(cachedJson)) {

            ResponseCatalog response = new ResponseCatalog();

            try {
                response = ResponseParser.parseCatalog(cachedJson);
            }
            catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120329144050791056L), StringDecoder.decode(-9120329234245104272L), e);
            }

            if (response.getStatus() == 1) {
                this.response = response;
                view.updateCoin(response.getCoin(), response.getTotalBalance());
                showCatalog(this.response);
            }
        }
    }

    /**
     * Mirrors showCatalogProducts for the conversion list. The coin adapter is also given the
     * total conversions, and its listener reads the same fields at click time.
     */
    private void showBranchProducts(ArrayList conversions) {

        if (conversions.size() > 0) {

            view.setLoading(false);

            if (adapter == null) {

                adapter = new CoinCatalogAdapter(view.getActivity(),
                                                response.getCoin(),
                                                response.getTotalConversions(),
                                                conversions,
                                               new View.OnClickListener() {
                                                   @Override public void onClick(View view) {
                                                       ProductCatalog item = (ProductCatalog) view.getTag();
                                                       CatalogScreenPresenter.this.view.openProductDetail(
                                                               response.getCoin(),
                                                               response.getTotalBalance(),
                                                               item
                                                       );
                                                   }
                                               });
                this.view.setAdapter((CoinCatalogAdapter)adapter);
            }
            else {
                ((CoinCatalogAdapter)adapter).updateData(response.getCoin(),
                                                        response.getTotalConversions(),
                                                        conversions);
            }

            return;
        }

        view.setLoading(true);
    }

    /**
     * A missing key yields 0, which selects the conversion catalog wherever catalogType is tested.
     */
    private void readArguments(Bundle args) {
        catalogType = args.getInt(StringDecoder.decode(-9120328963662164624L), 0);
    }

}
