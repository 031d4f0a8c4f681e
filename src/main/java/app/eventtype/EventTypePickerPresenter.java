/*
 * Drives the event type picker screen: it creates an EventTypeLoader, attaches itself as the
 * loader's view, and renders results through EventTypeAdapter into the screen's RecyclerView.
 * loadExtras must run before initPresenter, because initPresenter loads only when loadExtras
 * restored an area. The cached list is shown first; when the fetched list arrives, an entry built
 * by createAllEventType is put at its front and it replaces the shown list. A clicked row, or a
 * double-clicked single search match, is returned through the view.
 */
package app.eventtype;

import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorView;

import strings.StringDecoder;
import app.util.LanguageManager;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class EventTypePickerPresenter implements EventTypePickerContract {

	private EventTypeAdapter adapter;
	private CompanyArea selectedArea;
	private EventType selectedType;
	/**
	 * Full unfiltered list; search filters from it, and refreshEventTypes may insert the selected
	 * type at its front.
	 */
	private ArrayList eventTypes = new ArrayList();

	private final EventListSelectorView view;
	private final EventTypeLoaderContract loader;

	public EventTypePickerPresenter (final EventListSelectorView view) {

		this.view = view;
		loader = new EventTypeLoader(view.getContext());
		loader.attachView(this);
	}

	/**
	 * Each call creates a new adapter, replacing the one the RecyclerView showed before.
	 */
	private void showAdapter(ArrayList eventTypes, EventType selectedType) {

		adapter = new EventTypeAdapter(view.getActivity(), eventTypes, selectedType, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClicked(v);
			}
		});

		view.getRecyclerView().setAdapter(adapter);
	}

	private EventType createAllEventType () {

		EventType type = new EventType();
		type.setId(StringDecoder.decode(-9119925146542027408L));
		type.setTitle(LanguageManager.translate(StringDecoder.decode(-9119925155131962000L)));
		return type;
	}

	private void onItemClicked (View v) {

		// Relies on EventTypeAdapter tagging each row root with its EventType.
		EventType eventType = (EventType) v.getTag();
		view.returnResult(eventType);
	}

	@Override
	public void loadExtras (Bundle savedInstanceState) {

		if (null != savedInstanceState) {

			// The area and type come from the saved bundle under decoded keys; the type is read
			// only when the containsKey check passes.
			selectedArea = (CompanyArea) savedInstanceState.getSerializable(StringDecoder.decode(-9119925206671569552L));

			if (savedInstanceState.containsKey(StringDecoder.decode(-9119925228146406032L))) {

				selectedType = (EventType) savedInstanceState.getSerializable(StringDecoder.decode(-9119925275391046288L));
			}
		}
	}

	@Override
	public void search(String query, boolean isDoubleClick) {

		// With exactly one match, a double click selects it directly instead of refiltering. Skipped
		// until a showAdapter call, since adapter is null until then.
		if (adapter != null && adapter.getItemCount() == 1 && isDoubleClick) {

			view.returnResult((EventType) adapter.getItems().get(0));

		} else {

			ArrayList filteredList = new ArrayList();

			// Case-insensitive substring match on titles: query "me" keeps "Meeting", and an empty
			// query keeps every type.
			for (EventType eventType : (ArrayList<EventType>) eventTypes) {

				if (eventType.getTitle().toLowerCase().contains(query.toLowerCase())) {

					filteredList.add(eventType);
				}
			}

			showAdapter(filteredList, selectedType);
		}
	}

	@Override
	public void onEventTypesChanged(ArrayList eventTypes) {

	}

	@Override
	public void errorService(HappyException ex) {

		view.errorService(ex);
	}

	@Override
	public void onEventTypesReceived(ArrayList items) {

		// The loader's list is changed in place: the created entry goes to index 0 before that
		// list becomes the full list.
		EventType allType = createAllEventType();
		items.add(0, allType);
		eventTypes = items;
		refreshEventTypes();
	}

	public void refreshEventTypes () {

		if (eventTypes != null) {

			// Prepend the selected type when the list does not contain it
			if (selectedType != null) {

				boolean exist = false;

				for (EventType eventType : (ArrayList<EventType>) eventTypes) {

					// Matching is by id, so a different object with the same id counts as present
					// and nothing is inserted.
					if (eventType.getId().equals(selectedType.getId())) {

						exist = true;
						break;
					}
				}

				if (!exist) {

					eventTypes.add(0, selectedType);
				}
			}

			// showEmptyState gets true for an empty or null list and false once the adapter is
			// shown.
			if (eventTypes.isEmpty()) {

				view.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119925322635686544L)), true);

			} else {

				showAdapter(eventTypes, selectedType);
				view.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119925399945097872L)), false);
			}

		} else {

			view.showEmptyState(LanguageManager.translate(StringDecoder.decode(-9119925477254509200L)), true);
		}
	}

	@Override
	public void initPresenter() {

		view.setToolbarTitle(LanguageManager.translate(StringDecoder.decode(-9119925554563920528L)));
		view.showAddButton(false);

		if (selectedArea != null) {

			// Shows the cached list at once; the fetched list arrives later through
			// onEventTypesReceived.
			eventTypes = loader.loadEventTypes(selectedArea.getId());
			refreshEventTypes();
		}
	}
}
