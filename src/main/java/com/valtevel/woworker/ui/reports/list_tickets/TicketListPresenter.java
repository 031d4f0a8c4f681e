package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Intent;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.ColorUtils;

import strings.StringDecoder;

/**
 * Builds the tabs of the tickets screen for one ticket category. Each tab's id is the list mode
 * the tickets fragment runs in: 1001 the user's own tickets, 1002 the tickets the user manages.
 * The category comes from the categories screen, or, from a notification route, as an id looked
 * up in the cached categories.
 */
class TicketListPresenter implements TicketsPresenter {

    private final TicketsView view;
    private TypeTicket category;

    public TicketListPresenter(TicketsView view, Intent intent) {
        this.view = view;

        // A serialized category in the intent takes precedence over the id extra.
        category = (TypeTicket) intent.getSerializableExtra(StringDecoder.decode(-9120036678252769936L));
        // Falls back to primaryColor when no colour is passed.
        int color = intent.getIntExtra(StringDecoder.decode(-9120036729792377488L), ColorUtils.primaryColor);

        String categoryId = intent.getStringExtra(StringDecoder.decode(-9120321065217307280L));
        // The id arrives as a string and is trimmed before parsing. A non-numeric id leaves
        // category null, so isLoaded() is false and no tabs are added.
        if (category == null && categoryId != null) {
            try {
                category = CachedCategories.find(view.getContext(), Integer.parseInt(categoryId.trim()));
            } catch (NumberFormatException e) {
                category = null;
            }
        }

        view.setAccentColor(color);
        loadTabs();
    }

    private void loadTabs() {
        view.clearTabs();

        if (category != null) {
            view.setToolbarTitle(category.getName());

            // The tab labels are the category's name, with the number of pending tickets the
            // category reports for that list when there are any.
            view.addTab(0, label(category.getCategoryCreatedPending()), 1001);

            // The managed tab counts pending plus planned, e.g. 2 pending and 3 planned give "Name
            // (5)". With both at zero the tab is left out, leaving only the own-tickets tab.
            int managed = category.getCategoryManagedPending() + category.getCategoryManagedPlanned();
            if (managed > 0) {
                view.addTab(1, label(managed), 1002);
            }

            view.setupTabsLayout();
        }

        // Called with null as well, when no category was found.
        view.showTicketTabs(category);
    }

    /**
     * Counts of zero or less give the bare name.
     */
    private String label(int pending) {
        if (pending > 0) {
            return category.getName() + " (" + pending + ")";
        }
        return category.getName();
    }

    @Override
    public boolean isLoaded() {
        return category != null;
    }
}
