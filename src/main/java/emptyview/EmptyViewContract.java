package emptyview;

/**
 * What the empty-state presenter asks of its view.
 */
public interface EmptyViewContract {

    /**
     * Passes the user's action on to the screen's EmptyViewListener.
     */
    void notifyListener();

    void showLoading();

    void finishLoading();
}
