/*
 * Callbacks that a story list's host implements. Most are void notifications about a Story, a
 * position, a url or entered text. Four return values the caller needs: findCompanyArea and
 * findCategory look up objects from string arguments, getLifecycle supplies a Lifecycle, and
 * getPreview returns a ResponsePreview for a url.
 */
package story;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponsePreview;

public interface PollVoteListener {
    void onStoryPinned(Story story);

    void onStoryViewed(int position, Story story, View view);

    CompanyArea findCompanyArea(String areas);

    Category findCategory(String categories, int subcategories);

    void onStoryToggled(boolean isVotingEnabled, Story story);

    void onStoryOpened(Story story);

    void onStoryStatusChanged(Story story, boolean value);

    void onStoryDeleted(Story story);

    Lifecycle getLifecycle();

    void onStoryMoved(Story story, int id);

    void onPositionChanged(int position);

    void onUrlOpened(String url);

    void onStoryClicked(Story story, View view);

    void onStoryShared(Story story);

    ResponsePreview getPreview(String url);

    void onSubmitted(String url, String title, String comment);

    void onPublished(String text, String user, boolean announcement, boolean approval);

    void onTextChanged(String text);

    void onValueChanged(String key, String answerId);
}
