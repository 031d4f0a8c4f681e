package app.events;

/**
 * Listener of a ProgressController: told which of its options the user picked.
 */
public interface CategorySelectionListener {

    /**
     * The item arrives as Object; the receiver casts it to its option type.
     */
    void onCategorySelected(Object item);
}
