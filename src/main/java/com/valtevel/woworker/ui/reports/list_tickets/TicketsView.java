/*
 * Contract the tabs screen implements: clearing, adding and laying out tabs, showing them for a
 * ticket type, setting the toolbar title and accent color, and reporting errors.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsView extends BaseView {

    void showTicketTabs(TypeTicket typeTicket);
    void addTab(int index, String text, int id);
    void setToolbarTitle(String text);

    void errorService(HappyException ex);

    void clearTabs();

    void setAccentColor(int color);

    void setupTabsLayout();
}
