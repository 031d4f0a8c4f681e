/*
 * Immutable holder for one menu row: its title and subtitle text, icon and label resource ids, and
 * click listener. All are fixed at construction and exposed through getters.
 */
package app.menu;

import android.view.View;

public class MenuEntry {
    private final String title;
    private final String subtitle;
    private final int iconResId;
    private final int labelResId;
    /**
     * Stored exactly as passed, with no null check, and returned unchanged by getClickListener.
     */
    private final View.OnClickListener clickListener;

    public MenuEntry(String title, String subtitle, int iconResId, int labelResId, View.OnClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.clickListener = clickListener;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return title;
    }
}
