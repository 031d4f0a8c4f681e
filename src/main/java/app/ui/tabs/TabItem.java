/*
 * Describes one tab: the icons, the colors, the title and the menu option a click triggers. It
 * also holds one mutable selected flag, which switches getColor and getIcon to their selected
 * values.
 */
package app.ui.tabs;

import app.navigation2.MenuOption;

import strings.StringDecoder;
import app.util.LanguageManager;

public class TabItem {

    private final int unselectedIcon;
    private final int unselectedColor;
    private final int selectedIcon;
    private final int selectedColor;
    private final String title;
    private final MenuOption action;

    private boolean selected;

    public TabItem(int unselectedIcon, int unselectedColor, int selectedIcon, int selectedColor, String title,
                   MenuOption action) {
        this.unselectedIcon = unselectedIcon;
        this.unselectedColor = unselectedColor;
        this.selectedIcon = selectedIcon;
        this.selectedColor = selectedColor;
        this.title = title;
        this.action = action;
        selected = false;
    }

    public int getColor() {
        // A selected color or icon of zero counts as absent, so the unselected value is returned
        // instead.
        if (selected && selectedColor != 0) {
            return selectedColor;
        } else {
            return unselectedColor;
        }
    }

    public int getIcon() {
        if (selected && selectedIcon != 0) {
            return selectedIcon;
        } else {
            return unselectedIcon;
        }
    }

    public MenuOption getAction() {
        return action;
    }

    public String getTitle() {
        // Titles are passed through the translator unless they equal the decoded constant, which
        // is returned unchanged.
        if (!StringDecoder.decode(-9120139735993037456L).equals(title)) {
            return LanguageManager.translate(title);
        } else {
            return title;
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
