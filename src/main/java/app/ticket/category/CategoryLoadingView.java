package app.ticket.category;

import app.view.BaseView;

/**
 * The screen a TicketCategoryLoader works for: a BaseView that can show a loading message while
 * the ticket types are fetched.
 */
public interface CategoryLoadingView extends BaseView {

    /**
     * Takes the text to show while the ticket types load.
     */
    void showLoadingMessage(String message);
}
