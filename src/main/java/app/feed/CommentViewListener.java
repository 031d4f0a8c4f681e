package app.feed;

/**
 * A screen that hosts a comment bar: it is told when a send it started is over, to take down the
 * progress it showed.
 */
public interface CommentViewListener {
    void hideProgress();

    void finishLoading();
}
