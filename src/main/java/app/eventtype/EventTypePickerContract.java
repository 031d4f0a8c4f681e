package app.eventtype;

import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorPresenter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The event type picker presenter, as its loader reports to it.
 */
public interface EventTypePickerContract extends EventListSelectorPresenter {
    void onEventTypesReceived(ArrayList items);

    void onEventTypesChanged(ArrayList eventTypes);

    /**
     * The loader hands over the exception of a failed event type load.
     */
    void errorService(HappyException ex);
}
