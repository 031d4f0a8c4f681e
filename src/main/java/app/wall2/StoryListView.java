/*
 * Declares what a story list screen must offer. This covers opening stories, profiles, links and
 * search; showing dialogs, menus and pickers for a story's images, tags and users; and setting up
 * the list and the FAB. It extends BaseView and restates errorService from it.
 */
package app.wall2;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.feed.adapter.FeedAdapter;
import app.autoplay.AutoplayStatus;
import app.view.BaseView;

public interface StoryListView extends BaseView {

    void showArea(CompanyArea area);

    void openProfile(String id, String name, String lastName);

    void showCategoryDetail(Category category);

    void scrollToPosition(int position);

    void showResultDialog(String title);

    void showCoworkerSearchDialog(ResponseLogin user);

    /**
     * The menu list is a raw ArrayList, so the types of its elements are not checked when it is
     * passed.
     */
    void showMenu(ArrayList array_menu, View view_menu);

    void showAreas(ArrayList<CompanyArea> document_areas);

    void setMediaObjects(ArrayList filters);

    void showPage(ArrayList document_array, int story_index);

    void checkVersionUpdate();

    void showStoryCard(Story story);

    void showVoteDialog(Story story, String user_name, String nick);

    void showStoryImages(Story story, ArrayList<OptionItem> images_array);

    /**
     * can_comment travels with the story to the reaction screen; client_id is not used.
     */
    void openAddReaction(Story story, String client_id, boolean can_comment);

    void showStoryTags(Story story, ArrayList<OptionItem> categories);

    void showStoryUsers(Story story, ArrayList<OptionItem> collectors);

    /**
     * The flags travel with the story to the detail screen; the second one decides whether the
     * screen's result refreshes the list.
     */
    void openPostDetail(Story story, boolean is_notice, boolean is_marked, boolean is_event);

    void openSearch(String title, String deepLink);

    void openAddComment(Story story, String title, boolean likes);

    void showDocumentPreview(Document document);

    void openSurvey(String message);

    void showDialog(String title, String message);

    void openLink(String url);

    void hideKeyboard();

    void showStoryLikes(Story story);

    void setFabVisible(boolean visible);

    void showStoryShare(Story story);

    /**
     * Takes the same AutoplayStatus type that WallPresenter.getProfileImage returns, so a status
     * read by the presenter can be passed here unchanged.
     */
    void setAutoplayStatus(AutoplayStatus autoplayStatus);

    @Override
    void errorService(HappyException businessException);

    void showResult(FeedAdapter user_category_adapter);

    void showPopup(View view_notice_popup, String nick, String story_id, String info_text, String image_url);

    void setupList();

    void setupFab();
}
