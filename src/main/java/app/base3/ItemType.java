/*
 * Abstract base whose default view type, 6, subclasses may override.
 */
package app.base3;

public abstract class ItemType {

    public int getViewType() {
        return 6;
    }
}
