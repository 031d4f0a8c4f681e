package app.events;

import app.calendar2.CalendarCellDay;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The interface EventsPresenter implements for StoryListFragment, StoryTimelineAdapter and
 * EventsDataSource.
 */
public interface EventsPresenterContract {
    String getTitle();

    Category getCategory();

    void startLoading(String key, boolean showProgress);

    void showSummary(CalendarCellDay day);

    void showCount(int count);

    void setRefreshing(boolean isRefreshing);

    void finishLoading();

    void hideContent();

    void showStories(ArrayList list);

    void errorService(HappyException exception);

    /**
     * State is the invitation state of the story for the current user; isCalendar tells which list
     * the change belongs to.
     */
    void updateStoryState(int storyId, int state, boolean isCalendar);

    boolean canEdit(final Story story);

    void shareStory(Story story);

    void openStory(final Story story);

    void restoreState(Bundle savedInstanceState);
}
