package app.presenter;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Story;

/**
 * Extra actions a story screen may take on besides the feed row taps: posting a text, opening a
 * category, an external media link or a hashtag, the important-story banner, choosing one of an
 * event's concurrent dates and opening a post's reactions.
 */
public interface StoryCallback {
    void sendPost(String htmlPost);

    /**
     * groupId is a number while categoryId is a string.
     */
    void openCategory(int groupId, String categoryId);

    void openExternalMedia(String url);

    void onImportantClicked();

    void onHashtagClick(Hashtag hashtag);

    void onHashtagOptionClick(Hashtag hashtag);

    /**
     * dateId picks one of the story's concurrent dates.
     */
    void selectConcurrentDate(Story story, int dateId);

    void openReactions(Story story, int requestCode);
}
