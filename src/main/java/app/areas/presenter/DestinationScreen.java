/*
 * Display actions the presenter drives: open a destination, show one of two area errors, or show
 * the user's name.
 */
package app.areas.presenter;

import app.view.BaseView;

import app.navigation2.MenuOption;

public interface DestinationScreen extends BaseView {
    void showDestinationScreen(MenuOption option);

    void showAreaNotFound();

    void showMissingGroup();

    void showUserName(String name);
}
