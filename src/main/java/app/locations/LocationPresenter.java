/*
 * Runs an event picker for one company area: it loads the area's location events, lists them with
 * a "none" option, filters them by title as the user types, and returns the chosen event to the
 * fragment. initPresenter needs loadExtras to have set the area first, and it shows whatever
 * loadLocations returns at once. onEventsLoaded replaces that list when the repository's fetch
 * completes. refreshList keeps a preselected event in the list and chooses between the list and
 * the empty state, and every filter shows through a new adapter.
 */
package app.locations;

import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorView;

import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Objects;

import strings.StringDecoder;

public class LocationPresenter implements LocationPresenterContract {

    private final EventListSelectorView fragment;
    private final LocationDataSource dataSource;

    private CompanyArea area;
    /**
     * Restored from saved state and marked as a temporal location, and it stays listed even when
     * no loaded event has its id.
     */
    private LocationEvent selectedEvent;

    private LocationAdapter adapter;
    /**
     * The full unfiltered list; search filters from it without changing it.
     */
    private ArrayList events = new ArrayList<>();

    public LocationPresenter(EventListSelectorView fragment) {
        this.fragment = fragment;
        this.dataSource = new LocationRepository(fragment.getContext());
        this.dataSource.attachView(this);
    }

    @Override
    public void loadExtras(Bundle savedInstanceState) {
        // Must get a state that holds the area before initPresenter runs, because initPresenter
        // reads area.getId().
        if (savedInstanceState != null) {
            area = (CompanyArea) savedInstanceState.getSerializable(StringDecoder.decode(-9119924025555563152L));
            if (savedInstanceState.containsKey(StringDecoder.decode(-9119924047030399632L))) {
                selectedEvent = (LocationEvent) savedInstanceState.getSerializable(StringDecoder.decode(-9119924085685105296L));
                if (selectedEvent != null) {
                    selectedEvent.setTemporalLocation(true);
                }
            }
        }
    }

    @Override
    public void search(String query, boolean isKeyboardDown) {
        // Nothing happens until events are loaded and an adapter is shown.
        if (!events.isEmpty() && adapter != null) {

            // With one row showing and the keyboard closed, that row is returned at once. For
            // example, the user types until one match remains, then dismisses the keyboard, and
            // that match is picked.
            if (adapter.getItemCount() == 1 && isKeyboardDown) {
                fragment.returnResult((LocationEvent) adapter.getItems().get(0));
            } else {

                ArrayList temporal = new ArrayList<>();
                for (LocationEvent event : (ArrayList<LocationEvent>) events) {
                    // Case-insensitive substring match on the title over the full list, so the
                    // none option is also filtered by its translated title; an empty query keeps
                    // every event.
                    if (event.getTitle().toLowerCase().contains(query.toLowerCase())) {
                        temporal.add(event);
                    }
                }

                showList(temporal, selectedEvent);
            }
        }
    }

    /**
     * True if at least one event has a non-empty latitude; this picks the fixed row height for the
     * whole adapter.
     */
    private boolean hasCoordinates(ArrayList events) {
        boolean hasCoordinates = false;
        for (LocationEvent event : (ArrayList<LocationEvent>) events) {
            if (!TextUtils.isEmpty(event.getLatitude())) {
                hasCoordinates = true;
            }
        }

        return hasCoordinates;
    }

    private void showList(ArrayList events, LocationEvent selectedEvent) {
        boolean hasCoordinates = hasCoordinates(events);
        adapter = new LocationAdapter(fragment.getActivity(), events, selectedEvent, hasCoordinates, this::onItemClicked);
        fragment.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onEventsChanged(ArrayList data) {

    }

    private LocationEvent createNoneOption() {
        LocationEvent option = new LocationEvent();
        // The none option is an ordinary LocationEvent with a fixed id and a translated title, so
        // choosing it goes back through the same returnResult path.
        option.setId(StringDecoder.decode(-9119924124339810960L));
        option.setTitle(LanguageManager.translate(StringDecoder.decode(-9119924132929745552L)));

        return option;
    }

    @Override
    public void onEventsLoaded(ArrayList data) {

        // Changes the list it receives. For example, [A, B] becomes [None, A, B], and if selected
        // S is not among them, refreshList makes it [S, None, A, B].
        data.add(0, createNoneOption());
        events = data;
        refreshList();
    }

    @Override
    public void errorService(HappyException exception) {
        fragment.errorService(exception);
    }

    @Override
    public void initPresenter() {

        fragment.setToolbarTitle(LanguageManager.translate(StringDecoder.decode(-9119924403512685200L)));
        fragment.showAddButton(true);

        // Takes the cached events at once; this list does not get the none option, which only
        // onEventsLoaded adds.
        events = dataSource.loadLocations(area.getId());
        refreshList();
    }

    public void refreshList() {

        // A null list shows the empty state with the third message, and an empty list shows it
        // with the first.
        if (events != null) {

            // The preselected event stays listed even when the loaded events do not contain it
            if (selectedEvent != null) {
                boolean exists = false;

                for (LocationEvent event : (ArrayList<LocationEvent>) events) {
                    if (Objects.equals(event.getId(), selectedEvent.getId())) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    events.add(0, selectedEvent);
                }
            }

            if (events.isEmpty()) {
                fragment.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119924184469353104L)), true);
            } else {
                showList(events, selectedEvent);
                fragment.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119924257483797136L)), false);
            }

        } else {
            fragment.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119924330498241168L)), true);
        }
    }

    /**
     * The tag is the LocationEvent that LocationAdapter stored on the row during bind.
     */
    private void onItemClicked(View view) {
        LocationEvent event = (LocationEvent) view.getTag();
        fragment.returnResult(event);
    }

}
