package app.util;

/// Define the item span to detect ordered list for an indentms
/// @param index The order of the item in list
public final class ListItemSpan implements MarkerSpan {
    private final int index;

    /**
     * index is the 1-based item number shown before the item.
     */
    public ListItemSpan(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
