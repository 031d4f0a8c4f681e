package app.events;

import app.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Data side of the events timeline: the cached stories of an area at once (refreshed from the
 * server), and the favourite toggle of a story; results reach the attached view.
 */
public interface EventStoriesSource extends BasePresenter {

    /**
     * Attach before searching or toggling, since results reach only the attached view.
     */
    void attachView(EventsPresenterContract view);

    ArrayList searchStories(String availableFilter, int type, int year, boolean refreshTimeline);

    void sendFavouriteToggle(String eventId, int month, int position);
}
