package com.valtevel.woworker.ui.events.event_list_selector;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The list selector screen as its presenters see it: the event type picker and the location
 * picker both fill its list and hand the picked item to returnResult.
 */
public interface EventListSelectorView {
    void showEmptyState(String message, boolean isVisible);

    void hideKeyboardFromFocus();

    void showAddButton(boolean isVisible);

    void setToolbarTitle(String title);

    void showProgressMessage(String message);

    RecyclerView getRecyclerView();

    void errorService(HappyException e);

    void finishLoading();

    Context getContext();

    Activity getActivity();

    /**
     * AddEventActivity reads an EventType under result code 134 and a LocationEvent under 120, so
     * the object must match the list kind.
     */
    void returnResult(Object object);
}
