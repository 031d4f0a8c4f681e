package app.feed.listener;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponsePreview;

/**
 * What a feed story row asks of its screen: the taps on a story's actions, author, group, links
 * and poll options, and the lookups the row needs to draw itself (area, category, link preview,
 * lifecycle for embedded media).
 */
public interface PollVoteListener {
    /**
     * hasCorrect says whether the poll has a right answer; correct says whether this option is it.
     */
    void onVote(String storyId, String optionId, boolean hasCorrect, boolean correct);

    void openUrl(String url);

    void openUserProfile(String userId, String name, String lastName);

    void submitText(String text, String key);

    void confirmEvent(boolean confirmed, Story story);

    void onCommentClick(Story story);

    void toggleFavourite(Story story);

    void openGroup(int groupId);

    void likeStory(Story story, boolean like);

    void playVideo(String url);

    void showUserOptions(Story story, View view);

    void onReactionClick(Story story);

    void showStoryReactions(Story story, int index);

    void shareStory(int type, Story story, View view);

    void vote(Story story);

    ResponsePreview getPreview(String url);

    /**
     * The host's lifecycle, which embedded media in a row follow.
     */
    Lifecycle getLifecycle();

    CompanyArea getCompanyArea(String id);

    Category getCategory(String key, int type);
}
