package com.valtevel.woworker.ui.reports.list_tickets;

/**
 * The tabs presenter as the tickets tabs screen sees it.
 */
interface TicketsPresenter {

    /**
     * True once the screen has a ticket category to show tabs for.
     */
    boolean isLoaded();
}
