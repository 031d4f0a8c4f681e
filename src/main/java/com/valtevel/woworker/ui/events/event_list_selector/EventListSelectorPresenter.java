package com.valtevel.woworker.ui.events.event_list_selector;

import android.os.Bundle;

/**
 * What the list selector screen asks of whichever presenter fills it.
 */
public interface EventListSelectorPresenter {
    /** Reads the screen's extras (area, current selection). */
    void loadExtras(Bundle extras);

    void initPresenter();

    /** Filters the list by the query; isKeyboardDown is set when the search key was pressed. */
    void search(String query, boolean isKeyboardDown);
}
