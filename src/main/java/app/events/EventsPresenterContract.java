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
    String getUserId();

    Category getCategory();

    void startLoading(String key, boolean showProgress);

    void showSummary(CalendarCellDay day);

    /**
     * position is the list index of the story whose favourite was toggled.
     */
    void onFavouriteToggled(int position);

    void loadCurrentMonth(boolean showCached);

    void finishLoading();

    void setupAddButton();

    void showStories(ArrayList list);

    void errorService(HappyException exception);

    /**
     * Loads the stories of the month; showCached shows the cached ones at once.
     */
    void loadMonth(int month, int year, boolean showCached);

    boolean canEdit(final Story story);

    void confirmToggleFavourite(Story story);

    void openStory(final Story story);

    /**
     * savedInstanceState is null on a first start, as Android passes it.
     */
    void restoreState(Bundle savedInstanceState);
}
