/*
 * Contract for a feed screen: set items, refresh state and category, remove a story or the mood
 * card, and report loading and positions by id.
 */
package app.feed.adapter;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

public interface FeedView {
    void setRefreshing(boolean refreshing);
    void setItems(final ArrayList items);
    void setClickListener(View.OnClickListener clickListener);
    void removeStory(Story story);
    void setCategory(Category category);
    void removeMood();
    boolean isLoading();
    int findPosition(final String id);
}
