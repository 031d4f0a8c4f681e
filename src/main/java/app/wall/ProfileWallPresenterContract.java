package app.wall;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contract ProfileWallPresenter fulfils for WallFragment and WallPresenter, which may call it from
 * request callbacks, so each method must cope with being called after a request has finished.
 */
public interface ProfileWallPresenterContract
{
    void showProgressMessage(String message);

    void showNoConnection();

    void showImage(Uri uri, String description);

    void setToolbarTitle(String message);

    void showTitle(String name);

    void errorService(HappyException exc);

    /**
     * The response arrives as Object, so an implementation must check its type before using it.
     */
    void showResult(Object response);

    void showLoading();

    /**
     * Called when any request path ends, whether it succeeded or failed, so it must be safe to
     * call repeatedly.
     */
    void finishLoading();

    void showProfile(ResponseProfile response);

    void showProfileError();

    ResponseProfile getCurrentProfile();

    /**
     * A raw list; its element type is not fixed by this contract, and callers cast what they read.
     */
    void showWall(ArrayList response);

    void clearData();

    /**
     * The presenter passes shouldEdit before mustSave here, the reverse of this declaration's
     * order, so implementations should not rely on the positional meaning.
     */
    void updateArea(CompanyArea response, boolean mustSave, boolean shouldEdit, boolean shouldRefresh);

    boolean isValidInput(String message, String category);

    /**
     * Where the bundle comes from onCreate it is null on a first creation, so implementations
     * should allow null.
     */
    void restoreState(Bundle savedInstanceState);

    boolean isLoggedIn();

    boolean hasPermission();

    void openAddStory();

    void openArea(CompanyArea area);

    void downloadDocument(Document doc);

    /**
     * Raw list, as with getStories; the contract does not say whether it is a copy.
     */
    ArrayList getSelectedStories();

    void removeStory(Story story);

    /**
     * Used to host dialogs and downloads; it must return a usable Activity while the view is
     * attached.
     */
    Activity getActivity();

    boolean isFollowing();

    void refreshList();

    void showStoryDetail(Story story);

    ArrayList getStories();

    String getSearchText();

    String getFilterText();

    void setRefreshing(boolean mustRefresh);

    void clearList();

    /**
     * The path is passed as given; the contract does not say whether it is local or remote.
     */
    void showCoverPhoto(String path);

    /**
     * The option the screen shows as chosen: the shown profile.
     */
    Object getSelectedOption();

    /**
     * An area picked from the list of saved sessions is opened.
     */
    void selectOption(Object option);
}
