package com.valtevel.woworker.ui.events.event_list_selector;

import app.eventtype.EventTypePickerPresenter;
import app.locations.LocationPresenter;

/**
 * Picks the presenter for the list selector screen from the list kind in its intent.
 */
public class EventListSelectorPresenterFactory {
    /** The list of event types; also what an intent without a kind gets. */
    public static final int EVENT_TYPES = 0;
    /** The list of locations. */
    public static final int LOCATIONS = 1;

    private final EventListSelectorView view;

    public EventListSelectorPresenterFactory(EventListSelectorView view) {
        this.view = view;
    }

    public EventListSelectorPresenter create(int listKind) {
        // Any kind other than LOCATIONS, unknown values included, gets the event type picker.
        if (listKind == LOCATIONS) {
            return new LocationPresenter(view);
        }
        return new EventTypePickerPresenter(view);
    }
}
