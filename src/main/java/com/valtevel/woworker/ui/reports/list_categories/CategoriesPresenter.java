/*
 * Mediates between the category screen and its data source. refresh draws the cached categories at
 * once, and the data source later calls back with fresh data, errors and loading state. Each draw
 * clears the grid, keeps the types whose hide flag is zero and adds one clickable view per type,
 * or shows the empty state when none remain.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.ticket.TicketTypeView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class CategoriesPresenter implements CategoriesPresenterContract {

    private final ListCategoriesView view;
    private final CategoriesRepository dataSource;
    /**
     * Most recent response, from the cache or from a fetch.
     */
    private ProfileResponse lastResponse;

    public CategoriesPresenter(ListCategoriesView view, Intent intent) {

        this.view = view;
        // The data source gets the view's context and this presenter as its callback target, and
        // this must happen before any refresh.
        this.dataSource = new CategoriesDataSource(view.getContext());
        this.dataSource.setView(this);
    }

    private void bindTicketView(TicketTypeView view, TypeTicket typeTicket, View.OnClickListener click) {
        TicketTypeView finalView;

        if (view == null) {

            finalView = new TicketTypeView(this.view.getActivity(), typeTicket, click);
            this.view.addCategoryView(finalView);
        } else {

            view.setTypeOption(typeTicket);
            this.view.addCategoryView(view);
        }
    }

    /**
     * Casts each element to TypeTicket, so the list must hold only that type. For example, hide
     * flags 0, 1, 0 keep the first and third entries.
     */
    private ArrayList filterVisible(ArrayList types) {
        ArrayList visibleTypes = new ArrayList<>();

        for (Object object : types) {

            TypeTicket typeTicket = (TypeTicket) object;

            if (typeTicket.getHide() == 0)
                visibleTypes.add(typeTicket);
        }

        return visibleTypes;
    }

    private LinearLayout findLayout(int id) {
        return view.getGrid().findViewById(id);
    }
    
    private void showTickets(ArrayList ticketTypes) {

        this.view.getGrid().removeAllViews();


        ArrayList filteredTypes = this.filterVisible(ticketTypes);

        if (filteredTypes.size() > 0) {

            this.view.showCategories();
            for (Object object : filteredTypes) {

                TypeTicket typeTicket = (TypeTicket) object;

                // The grid was just cleared, so this lookup by category id only sees views added
                // earlier in this pass. With no match, a new view is created.
                TicketTypeView view = (TicketTypeView) this.findLayout(typeTicket.getIdTicketCategory());
                bindTicketView(view, typeTicket, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        TypeTicket typeTicket = ((TicketTypeView) v).getTypeTicket();
                        CategoriesPresenter.this.view.openTickets(typeTicket);
                    }
                });
            }
        } else {

            this.view.showEmpty();
        }
    }

    @Override
    public void refresh() {

        this.lastResponse = dataSource.loadCategories();
        // An empty cache draws nothing here; the empty state is left to onTicketsLoaded when
        // fetched data arrives.
        if (this.lastResponse.getTicketTypes().size() > 0) {

            this.showTickets(lastResponse.getTicketTypes());
        }
    }

    @Override
    public void errorService(HappyException ex) {

        this.view.errorService(ex);
    }

    @Override
    public void finishLoading() {

        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showDialog) {

        this.view.showLoading(message);
    }

    @Override
    public void onTicketsLoaded(ProfileResponse types) {
        this.lastResponse = types;
        showTickets(types.getTicketTypes());
    }
}
