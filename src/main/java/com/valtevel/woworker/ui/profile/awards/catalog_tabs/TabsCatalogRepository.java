/*
 * Holds the given context and the CacheDatabase instance obtained from it, for the catalog tabs
 * screen, and declares no methods of its own.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.cache.CacheDatabase;

import android.content.Context;

class TabsCatalogRepository implements TabsRepository {

    private final Context context;

    private final CacheDatabase storage;

    public TabsCatalogRepository(Context context) {
        this.context = context;
        storage = CacheDatabase.getInstance(context);
    }

}
