/*
 * Adds nothing to TabLoaderBase. TabBar uses it to build its tab map.
 */
package app.ui.tabs;

import app.navigation3.TabLoaderBase;

public class TabLoader extends TabLoaderBase {
}
