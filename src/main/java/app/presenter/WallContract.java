/*
 * Declares what a wall screen asks of its presenter. Request methods send work to the server and
 * return at once; their results reach the view passed to attachView. The remaining methods read or
 * write cached values synchronously, such as drafts, previews, read times and settings. In
 * WallPresenter, findCompanyArea, findAreaByIndex and openDocument read the view's activity
 * without a null check, so attachView must come before them.
 */
package app.presenter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;

import app.autoplay.AutoplayStatus;

import java.util.ArrayList;

public interface WallContract {
    void requestEventCancel(int area, int page, boolean isRefreshing);

    CompanyArea findCompanyArea(int areaId, int categoryType);

    void requestComments(String itemId, Boolean loadMore, int page);

    /**
     * Reads only the local cache; WallPresenter returns null when no user is logged in or the
     * cached text fails to parse.
     */
    ResponseWallItem fetchWallItem(String id, int type, int postId);

    CompanyArea findAreaByIndex(int index, boolean showAll, boolean showLoader, boolean deleteMode);

    boolean isFileAvailable(String fileName);

    String getAvatarUrl();

    String getCoverUrl();

    void requestProfile(String id, String type, boolean isForeground);

    void setNotificationsEnabled(boolean enabled);

    void saveDraft(Draft draft, String itemId);

    void markRead(String itemId);

    void requestVote(Vote vote, String itemId);

    void sendStory(int storyType, Integer projectId, Integer mentionAreaId, boolean attachDraft, String imagePath, String thumbXs, String thumbSm, String thumbMeta, String caption);

    /**
     * Returns null when no user is logged in or nothing was saved for the item.
     */
    Draft loadDraft(String itemId);

    void markFlagSet(String key);

    /**
     * Stays true until setNotificationsEnabled has stored a value.
     */
    boolean isNotificationsEnabled();

    void removeSavedItem(String itemId);

    void requestCommentLike(String itemId, boolean liked, int position);

    /**
     * Loads the post. A successful reply caches its timestamp under the key built from
     * itemText, entityType and entityId.
     */
    void requestWallItem(String itemText, int entityType, int entityId, boolean isClientComment, String fileContent, String timestamp);

    void requestWallVote(String id, int type, int value);

    void markTutorialSeen();

    void openDocument(Document doc);

    AutoplayStatus buildImageOptions();

    ResponsePreview fetchPreview(String previewId);

    String getSessionId();

    ResponseLogin getUserData();

    /**
     * The second argument is the storage key and the first is the value, with no user part added.
     */
    void saveString(String content, String flagId);

    void sendEventStatus(int eventId, int eventDateId, int status);

    ResponsePersonalGroups fetchPersonalGroups();

    void requestGroupDetails(String url);

    void updateStoryFavorite(Story story, boolean isFavorite);

    void reportItem(String itemId, int type, String description, int reasonId);

    void toggleSubscription(String id);

    void removeDraft(String itemId);

    /**
     * Replaces any earlier view; passing null makes every result callback skip the view.
     */
    void attachView(WallStoryPresenterContract wallItemView);

    void sendNewPost(String postContent, String photoPath, String areaId, ArrayList vpMediaIds, Boolean isHighlighted, int eventType, ArrayList attachmentIds, String docUrl);

    void requestSearch(String query, int areaId, int page, int limit, int sortOrder, boolean isNavigating);

    boolean isCompactMode();

    void requestUserList(String id, Boolean isLikeList, int entityType);

    /**
     * Both arguments must be decimal integer strings, because WallPresenter parses them with
     * Integer.parseInt before building the request.
     */
    void requestLikeList(String pageStr, String countStr);
}
