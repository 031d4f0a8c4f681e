/*
 * Presenter for the catalog tabs: its constructor builds a repository on the view's context, then
 * adds two translated tabs, tagged 1001 and 1002, and has the view configure them.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.util.LanguageManager;

import strings.StringDecoder;

public class TabsCatalogPresenter implements TabsPresenter {

    private final TabsCatalogView view;
    private final TabsRepository repository;

    public TabsCatalogPresenter(TabsCatalogView view) {
        this.view = view;
        this.repository = new TabsCatalogRepository(view.getContext());
        loadTabs();
    }

    private void loadTabs () {
        view.addTab(0, LanguageManager.translate(StringDecoder.decode(-9120328267877462672L)), 1001);
        view.addTab(1, LanguageManager.translate(StringDecoder.decode(-9120328302237201040L)), 1002);
        // Comes last because configuring selects tab 0.
        view.configureTabs();
    }

}
