/*
 * Calls into SignatureListPresenter from two sides: TicketFragment starts it, refreshes it,
 * switches tabs and passes on PIN and dialog results, while TicketInteractorImpl reports progress,
 * signatures, sign status, downloads, failures and errors.
 */
package app.ticket.ui;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SignatureListPresenterContract {
    void start();

    void refresh();

    void showProgress(String message);

    void setSignatures(ResponseListSigns signatures);

    void onPinRequired();

    void onCodeEntered(String code);

    void errorService(HappyException exception);

    void reloadStatus();

    void finishLoading();

    void onTabChanged(int index);

    void showFailureMessage();

    void onDocumentDownload(String password, DocumentTicket ticket, boolean securityPin);

    void onSignatureSuccess(DocumentTicket ticket, String url, boolean securityPin);

    void onPinSuccess(DocumentTicket ticket, String url);

    void onDocumentDownloaded(DocumentTicket ticket, String url);

    void checkPinAndOpen();
}
