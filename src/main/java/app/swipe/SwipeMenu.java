package app.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a list row is swiped. Its id is the row's view type, so a menu creator
 * can give different kinds of rows different buttons.
 */
public class SwipeMenu {
    private final Context context;
    private final int id;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public Context getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    /**
     * Buttons keep the order they were added in, and duplicates are not filtered.
     */
    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // This is the live list, not a copy, so changes made through it change the menu.
        return menuItems;
    }
}
