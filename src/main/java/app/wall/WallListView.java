package app.wall;

import android.view.View;

import app.comment.ItemListener;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.autoplay.AutoplayStatus;

import app.view.BaseView;

/**
 * Contract for the wall list screen, extending BaseView. errorService and openLogin are
 * declared here on top of BaseView.
 */
public interface WallListView extends BaseView
{
    void showMenu(View anchor, ArrayList items);

    void showSelectionDialog(ArrayList items);

    void closeProfileScreen();

    void goToMain();

    void updateCardShortcut(ResponseProfile profile);

    void setAdapter(StoryFeedAdapter storyFeedAdapter);

    void openGeneralSearch(String query);

    /**
     * iconRes is the drawable shown above the message.
     */
    void setEmptyMessageVisible(boolean visible, String message, int iconRes);

    void showToast(String message);

    void setToolbarTitle(String message);

    void refreshOptionsMenu();

    void openSurvey(Story story);

    void openStoryDetail(Story story, String comment, boolean approveVideos);

    void openAddReaction(Story story, boolean modified);

    void showArea(CompanyArea area);

    void setAutoplayStatus(AutoplayStatus filter);

    void openDocument(Document doc);

    void setMediaObjects(ArrayList filteredCategories);

    void openAddStory(Category category, CompanyArea area);

    void errorService(HappyException exc);

    void setupList();

    void hideProgress();

    void addOptionButton(ResponseProfile profile);

    /**
     * The string parameters and flag carry positional meaning only, so callers must keep the
     * argument order that matching implementations expect.
     */
    void showShareDialog(View view, String string, String string1, String string2, String string3, boolean flag);

    /**
     * isPublic is passed on to AddCommentActivity; the presenter gives whether the story is public.
     */
    void openAddComment(Story story, boolean isPublic);

    void openProfile(String ok, String string, String string1);

    void setAddButtonVisible(boolean visibility);

    void openLogin();

    void showMessage(String title, String message);

    /**
     * The host screen hands over the origin of the wall it shows (the profile it belongs to).
     */
    void setWallData(ItemListener item);
}
