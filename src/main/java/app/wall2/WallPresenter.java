/*
 * Declares the presenter the wall screen talks to. Some methods read the cache and return at once,
 * such as walls, previews, areas and categories. Others send a request and report back through the
 * view given to setView. WallPresenterImpl implements it.
 */
package app.wall2;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWall;

import app.autoplay.AutoplayStatus;

import java.util.ArrayList;
import java.util.HashMap;

public interface WallPresenter {

    void setView(WallViewPresenterContract view);

    HashMap getCategories();

    CompanyArea getFirstArea();

    /**
     * Returns a cached or empty wall at once, and the server page reaches the view later.
     */
    ResponseWall loadWall(String id_area, String origin, int page_full, boolean filter_server, boolean filter_local);

    ResponseWall loadFilteredWall(String id_filter, String origin, int page_full, boolean filter_category, boolean filter_server);

    void loadFeed(String id, String origin, boolean filter_local, boolean filter_server);

    void voteStory(String id_story, Vote vote);

    void loadEvents(int page, int month, int year);

    void loadUserProfile();

    void loadStoryComments(String id_comment, int page_full, int mode);

    void removeCachedField(String filter_local, String id_filter);

    void saveValue(String key, String value);

    void removeStoredValue(String id_story);

    void markStory(Story story, boolean status);

    void openBanner(Banner banner);

    void downloadDocument(Document document);

    void resetCache();

    AutoplayStatus getProfileImage();

    String getUserToken();

    /**
     * Returns a new list without the banners flagged in SecurePrefs.
     */
    ArrayList filterHiddenBanners(ArrayList banners);

    CompanyArea loadArea(int mode);

    ResponsePreview getPreview(String story_id);

    boolean hasPermission();

    boolean isInteractiveEnabled();

    ResponseLogin getUserData();

    boolean checkStoryHidden(String story_id);

    HashMap getAreaMap();

    /**
     * Gives the last page number passed to a wall load.
     */
    int getPage();

    boolean canOpenStory(String story_id);

    boolean needsBatteryExemption();
}
