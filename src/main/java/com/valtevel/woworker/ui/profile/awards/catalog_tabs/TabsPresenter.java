package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * Presenter of the catalogue tabs screen.
 */
public interface TabsPresenter {
}

