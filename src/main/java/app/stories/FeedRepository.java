/*
 * Contract for the feed's data access: user identity and settings kept in a preference store,
 * paged feed and item requests, likes, votes and document downloads. The request methods return
 * nothing; in the implementation shown, their results reach the FeedView registered through
 * setView.
 */
package app.stories;

import app.autoplay.AutoplayStatus;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;
import java.util.HashMap;

public interface FeedRepository {
    String getUserId();

    void setUserSetting(String userId);

    void requestItemsPage(String url, int type, int page);

    void likeStory(Story story, boolean like);

    void openDocument(Document document);

    AutoplayStatus getAutoplayStatus();

    String getPreferenceValue(String key);

    ResponseLogin getUserData();

    void setPreference(String key, String value);

    String getSavedUserSetting();

    void sendVote(String url, Vote vote);

    HashMap getCompanyAreas();

    void setView(FeedView feedView);

    HashMap getCategoriesMap();

    ArrayList getCachedItems(int type);

    void requestFeedPage(int type, int page, boolean refresh);

    HashMap getCategoriesTypesMap();
}
