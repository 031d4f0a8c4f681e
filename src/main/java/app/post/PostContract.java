/*
 * Operations the post presenter offers to its screen: per-user cache reads and writes for drafts,
 * items, profile, link previews, session and token, plus publishing a story and starting a sync.
 * Results of publishing are not returned here but delivered later to the attached PostView.
 */
package app.post;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

import app.presenter.BasePresenter;

public interface PostContract extends BasePresenter {

    /**
     * Attaches the screen that later receives loading, result and error calls.
     */
    void setView(PostView view);

    void clearSession();

    String getStoredKey();

    Draft loadDraft(String id, String date);

    void deleteDraft(String id, String date);

    ArrayList loadItems();

    void saveDraft(Draft story, String storyId, String version, String typeId);

    void saveToken(String token);

    String getStoredId();

    void saveValue(String idUserUrl, String key);

    ResponsePreview loadPreview(String urlPreviewWeb);

    void syncItems();

    /**
     * Takes every field of a post in one call, including attachments, album, poll, visibility and
     * link data.
     */
    void publishStory(String mGroupId, String mMessage, String mUrl, int mUrlType, String mNguidTemp, String mStoryTempId, ArrayList mDocument, String mNguidNews, DocumentItem mAlbum, String mNameUrl, int mVisibility, ArrayList documents, Poll poll, String mGuidNews);

    ResponseProfile loadProfile();

    void saveSession(String sessionId, ResponseLogin user);
}
