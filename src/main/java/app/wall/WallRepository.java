/*
 * Operations the wall screens need from their data side: attaching the view, reading cached user,
 * area, category and profile data, and starting requests for votes, subscriptions, wall pages,
 * posts, likes and downloads, whose results reach the attached view. WallPresenter implements it.
 */
package app.wall;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import app.autoplay.AutoplayStatus;

import java.util.ArrayList;
import java.util.HashMap;

public interface WallRepository
{
    /**
     * Call this first; the request methods report to this view.
     */
    void attachView(ProfileWallPresenterContract view);

    ResponseLogin getUserData();

    void saveString(String value, String key);

    String getSafeString(String key);

    void savePreference(String value);

    ArrayList loadCachedAreas();

    HashMap getCategoriesMap();

    HashMap getAreasMap();

    HashMap getCategoryTypesMap();

    AutoplayStatus createFilter();

    void sendVote(String id, Vote vote);

    void subscribe(String idCategory);

    void openGroup(String id);

    /**
     * page goes into the request as given, and id selects the wall whose posts get cached.
     */
    void requestWallPage(int page, boolean showLoading, String id);

    void sendWallPost(String comment, String destination);

    void downloadDocument(Document doc);

    ArrayList loadWallPosts(String id);

    void requestAction(String id, boolean showLoading);

    ResponseProfile loadProfile(String id);

    CompanyArea getGroup(int idArea);

    void likeStory(Story story, boolean isRemove);
}
