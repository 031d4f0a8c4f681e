package app.ui.tabs;

import app.tabloader.TabLoaderBase;

/**
 * Concrete loader used by TabBar; all behaviour comes from TabLoaderBase.
 */
public class TabLoader extends TabLoaderBase {
}
