/*
 * Lists what the presenter may ask of the wall screen: loading and progress state, error and retry
 * display, list and story updates, area changes and access to the hosting Activity.
 * WallPresenterImpl calls into it from its request callbacks.
 */
package app.wall2;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contract WallViewPresenter fulfils for WallFragment and WallPresenterImpl. WallPresenterImpl
 * checks for a null view before most calls, but some paths, such as errors and area dialogs, call
 * it directly.
 */
public interface WallViewPresenterContract {

    /**
     * WallPresenterImpl calls this from failureCall and from its success callbacks to end the
     * loading state.
     */
    void finishLoading();

    void hideFab();

    void showProgress(String message);

    void errorService(HappyException businessException);

    void showList(ArrayList documents);

    void showStoryAt(int item, Story story);

    void showCategory(Category category);

    void loadNextPage(int visible, int total, int first);

    /**
     * Receives the int that WallPresenterImpl reads from the bundle of a comment result.
     */
    void showSelectedArea(int selected_index);

    boolean isListEmpty();

    void showStoryUpdate(Story story);

    void showNothing();

    void showRetry();

    ArrayList getItems();

    void showNoConnection();

    void loadStoryComments(int eventId, int eventDateId, int mode);

    void showDocument(Document document);

    void restoreState(Bundle bundle);
    /**
     * Receives the filtered wall list, while showWall below receives a whole ResponseWall.
     */
    void showStories(ArrayList list_stories);
    ResponseLogin getUserData();

    void showWall(ResponseWall response_wall);

    void showStoryAtIndex(int item, Story story);

    boolean hasNextPage();

    void hideRefresh();

    void resetView();

    void updateArea(CompanyArea area, boolean listener);

    void showStory(Story story);

    ArrayList filterList(ArrayList items);

    void showError();

    /**
     * The presenter uses this Activity to host document downloads and area lookups, so it must be
     * available whenever those are requested.
     */
    Activity getActivity();

    void showEmpty();

    void replaceStory(int story_index, Story story);

    void voteStory(Story story, Vote vote);

    boolean isActive();

    void hideKeyboard();

    void showStoryMenu(Story story);

    void refreshList();

    void showMessage(String title, String message);

    void reload();

    void start();

    boolean isFabEnabled();

    void openSearch(String title, String deepLink);
}
