/*
 * Loads hashtags for a text and reports them to its view.
 */
package app.hashtag2;

public interface HashtagPresenter {

    void setView(HashtagView view);

    void requestHashtags(String text);
}
