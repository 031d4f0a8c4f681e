package app.locations;

import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorPresenter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The location picker presenter, as its data source reports to it.
 */
public interface LocationPresenterContract extends EventListSelectorPresenter {
    /**
     * The lists are raw; the data source fixes their element type.
     */
    void onEventsLoaded(ArrayList data);

    void onEventsChanged(ArrayList data);

    void errorService(HappyException exception);
}
