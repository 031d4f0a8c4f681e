package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

/**
 * Where the vacation comparison gets its data: the ticket or period comparisons, the calendars,
 * and the copies of earlier answers kept on the device.
 */
interface CompareDataSource {

    void attachView(CompareContract view);

    void fetchComparative(String guid);

    void fetchCalendars();

    /**
     * The stored answer of the ticket comparison, or an empty one.
     */
    String getTicketCache(String guid, String filter);

    /**
     * Loads the ticket comparison; with a stored answer no loading message is shown.
     */
    void fetchRequests(String guid, String filter, String cache);

    /**
     * The implementation reads these as start date, end date, submodule and users, whatever the
     * names here say.
     */
    String getPeriodCache(String periodEnd, String filter, String month, String year);

    /**
     * The implementation reads submodule, start, end, users and action. A non-empty last argument
     * suppresses the loading message.
     */
    void fetchVacations(String periodEnd, String filter, String month, String year, String cache);
}
