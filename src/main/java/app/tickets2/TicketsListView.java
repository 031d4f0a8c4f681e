/*
 * The contract a presenter uses to drive the ticket list screen. It covers recycler setup and the
 * adapter, button visibility and styling, list versus empty state, dialogs, loading and errors,
 * and opening detail or scan screens. TicketsFragment implements it.
 */
package app.tickets2;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

interface TicketsListView extends BaseView {
    void setupRecycler();
    void setAdapter(Object adapter);
    void setLoading(boolean loading);
    void openAttachment();
    void showMenuItems(ArrayList types, ArrayList menuItems);
    void setFilterButtonVisible(boolean visible);
    void setAddButtonVisible(boolean visible);
    void errorService(HappyException exception);
    void setThemeColor(int color);
    void showTickets();
    TabsTicketsActivity getTabsActivity();
    void showEmpty();
    void setSortButtonState(boolean sortable);
    /**
     * position and startIndex are handed to the dialog unchanged.
     */
    void showConfirmDialog(ArrayList items, int position, int startIndex);
    void openDetail(Ticket ticket);

    void showLoading(String message);

    void showMessageDialog(String title, String message);
}
