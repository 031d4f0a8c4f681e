/*
 * Screen operations SignatureListPresenter calls on TicketFragment: list and tab setup, empty
 * state, progress and message dialogs, PIN prompts, and launching the ticket detail, add-ticket,
 * PIN-change, external content and document viewer screens. It extends CategoryLoadingView, the
 * type TicketCategoryLoader is given.
 */
package app.ticket.ui;

import android.net.Uri;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.ticket.category.CategoryLoadingView;

public interface TicketScreen extends CategoryLoadingView {

    void showAdapter(SignatureAdapter adapter);

    void openExternalContent(String url, String guid);

    void setupRecyclerView();

    void errorService(HappyException exception);

    void showEmptyState(boolean visible);

    void showPinRequiredDialog();

    void openTicketDetail(String guid);

    void openAddTicket(TypeTicket type);

    void setupTabs();

    void updateTabs(int tab);

    void openChangePin();

    void requestPinForTicket(String guid, DocumentTicket ticket, boolean securityPin);

    void openDocumentFile(String url, Uri uri);

    void showProgress(String title);

    void showMessage(String title, String message);
}
