/*
 * Backend operations used by SignatureListPresenter: requests whose replies come back through
 * callbacks to the presenter given to setPresenter, plus direct reads of the login data and the
 * cached profile.
 */
package app.ticket.ui;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

public interface TicketInteractor {

    void fetchSignatures();

    void confirmSignature(String code);

    boolean isPinSet();

    void uploadSignedDocument(String url, DocumentTicket ticket, String password);

    ResponseProfile getProfile();

    void setPresenter(SignatureListPresenterContract presenter);

    void checkSignStatus();

    ResponseLogin getUserData();

    void downloadDocument(String guid, DocumentTicket ticket);
}
