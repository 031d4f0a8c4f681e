package app.expandable;

import app.swipe.SwipeMenu;

/**
 * Fills the swipe menu of a list row: create is called with each row's new menu, so the
 * screen can add the buttons that fit the row's kind (the menu id); removeListener when a menu
 * is dropped.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

    /**
     * Called when a row's menu is dropped, after create filled it.
     */
    void removeListener(SwipeMenu menu);
}
