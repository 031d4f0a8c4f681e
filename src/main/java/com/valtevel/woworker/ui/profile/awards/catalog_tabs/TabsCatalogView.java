/*
 * View contract for the catalog tabs: add a tagged tab at a position, then configure the tabs.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.view.BaseView;

interface TabsCatalogView extends BaseView {

    void addTab (int index, String text, int id);

    void configureTabs ();

}
