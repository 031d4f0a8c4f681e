package app.hashtags;

/**
 * A screen that searches by hashtag: a tapped hashtag becomes the search text and is opened.
 */
public interface HashtagListener {
    void setQuery(String query);

    /**
     * Called on a tap; the hashtag then serves as the search text.
     */
    void onHashtagSelected(String hashtag);
}
