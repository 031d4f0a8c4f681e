package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The vacation comparison's presenter: what its screen asks of it, and how its data source
 * reports back.
 */
interface CompareContract {

    void loadData(String filter);

    void refresh();

    String getTitle();

    ArrayList getLegendData();

    ResponseComparative getComparative();

    /**
     * ComparativeDataSource always passes false for requestFresh.
     */
    void startLoading(String message, boolean requestFresh);

    /**
     * Called after every result and every error, so each startLoading is matched.
     */
    void finishLoading();

    void errorService(HappyException exception);

    void onComparativeReceived(ResponseComparative response);

    void onCalendarsLoaded(ResponseActiveCalendars response);

    /**
     * Receives the items loaded by fetchComparative.
     */
    void showList(ArrayList legends);
}
