package emptyview;

/**
 * Told when the user acts on an EmptyView, for example by asking to join the group whose post
 * could not be shown.
 */
public interface EmptyViewListener {

    /**
     * Takes no arguments: the screen already knows the group concerned.
     */
    void onEmptyViewAction();
}
