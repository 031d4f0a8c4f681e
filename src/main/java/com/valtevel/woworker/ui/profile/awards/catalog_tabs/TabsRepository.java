package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * Data source of the catalogue tabs.
 */
public interface TabsRepository {
}

