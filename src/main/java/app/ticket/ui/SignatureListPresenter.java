/*
 * Drives the signature list screen between TicketScreen and TicketInteractor. start prepares the
 * tabs and the list, caches the profile and asks for sign status; interactor replies come back
 * through the contract methods. setSignatures splits the list by status into pending and
 * completed, one per tab. A single adapter is created on first display and then refilled on each
 * tab switch. Document taps open a URL, a locally stored file or a PIN prompt, and the PIN, upload
 * and download replies carry that flow on until the file opens.
 */
package app.ticket.ui;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.net.Uri;
import android.text.TextUtils;

import app.storage.FileStorage;

import app.ticket.category.TicketCategoryLoader;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SignatureListPresenter implements SignatureListPresenterContract {

    private ResponseListSigns signatures;
    private ResponseProfile profile;
    private final TicketScreen view;
    private final TicketInteractor interactor;
    private SignatureAdapter adapter;
    private ArrayList pendingSignatures;
    private ArrayList completedSignatures;

    public SignatureListPresenter(TicketScreen view) {
        this.view = view;
        this.interactor = new TicketInteractorImpl(view.getContext());
        interactor.setPresenter(this);
    }

    // Start on the completed tab only when nothing is pending
    private int getInitialTab() {
        // Worked cases: 0 pending and 2 completed gives tab 1; both empty gives tab 0, so the
        // empty state shows on the pending tab.
        if (pendingSignatures.isEmpty() && !completedSignatures.isEmpty()) {
            return 1;
        } else return 0;
    }

    private void openDocument(Signature data, DocumentTicket ticket) {
        if (ticket.getConfidential() == 1) {
            if (profile != null) {
                FileStorage storage = new FileStorage(view.getContext());
                Uri file = storage.getDocumentUri(ticket.getName());
                // With no file stored under the ticket's name, a PIN is requested, passing the
                // signature GUID and whether the profile has a security PIN; a null profile makes
                // the tap do nothing.
                if (file == null) {
                    view.requestPinForTicket(data.getGuid(),  ticket, profile.isSecurityPin());
                } else {
                    view.openDocumentFile(ticket.getName(), file);
                }
            }
        } else {
            // Non-confidential tickets open straight from their URL, which serves as both the name
            // and the Uri.
            view.openDocumentFile(ticket.getUrl(), Uri.parse(ticket.getUrl()));
        }
    }

    private void openSignature(Signature data) {
        // Status "0" opens the link in external content when one is set; any other status opens
        // the ticket detail, but only for the owner. A null status throws here.
        if (data.getStatus().equals(String.valueOf(0))) {
            if (!TextUtils.isEmpty(data.getLink()))
                view.openExternalContent(data.getLink(), data.getGuid());
        } else {
            if (data.isOwner()) view.openTicketDetail(data.getGuid());
        }
    }

    private ArrayList getListForTab(int position) {
        if (position == 1) return completedSignatures;
        else return pendingSignatures;
    }

    private void splitSignatures() {
        pendingSignatures = new ArrayList();
        completedSignatures = new ArrayList();

        // Status "1" goes to completed and everything else, null included, goes to pending; for
        // example, statuses 0, 1, 2 and null give 3 pending and 1 completed.
        for (Signature signature : (ArrayList<Signature>) signatures.getSignatures()) {
            if (String.valueOf(1).equals(signature.getStatus()))
                completedSignatures.add(signature);
            else pendingSignatures.add(signature);
        }
    }

    private void showList(int position) {
        // Needs splitSignatures to have run first, because before that both lists are null.
        ArrayList list = getListForTab(position);
        // The adapter is built once, with a listener that routes taps to openDocument and
        // openSignature; later calls only swap its list.
        if (adapter == null) {
            adapter = new SignatureAdapter(list, new SignatureAdapter.SignatureListener() {
                @Override
                public void onDocumentSelected(Signature data, DocumentTicket ticket) {
                    openDocument(data, ticket);
                }

                @Override
                public void onSignatureSelected(Signature data) {
                    openSignature(data);
                }
            });
            view.showAdapter(adapter);
        } else adapter.setData(list);
        view.showEmptyState(list.isEmpty());
    }

    private void onTicketTypeSelected(TypeTicket type) {
        if (type != null) {
            view.openAddTicket(type);
        } else view.showMessage(
                LanguageManager.translate(StringDecoder.decode(-9120342093377188496L)),
                LanguageManager.translate(StringDecoder.decode(-9120342127736926864L))
        );
    }

    private void loadSignatures() {
        // Order matters: the split fills both lists, getInitialTab reads them, and the tab style
        // is set before the list is shown.
        splitSignatures();
        int position = getInitialTab();
        view.updateTabs(position);
        showList(position);
    }

    @Override
    public void refresh() {
        interactor.fetchSignatures();
    }

    @Override
    public void start() {
        view.setupTabs();
        view.setupRecyclerView();
        // The profile is read once here and reused by openDocument, onSignatureSuccess and
        // onPinSuccess; it stays null if none is cached.
        profile = interactor.getProfile();
        interactor.checkSignStatus();
    }

    @Override
    public void showProgress(String title) {
        view.showProgress(title);
    }

    @Override
    public void setSignatures(ResponseListSigns signs) {
        this.signatures = signs;
        loadSignatures();
    }

    @Override
    public void onPinRequired() {
        view.openChangePin();
    }

    @Override
    public void onCodeEntered(String code) {
        interactor.confirmSignature(code);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void reloadStatus() {
        interactor.checkSignStatus();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onTabChanged(int position) {
        showList(position);
    }

    @Override
    public void showFailureMessage() {
        view.showMessage(
                LanguageManager.translate(StringDecoder.decode(-9120341986003006096L)),
                LanguageManager.translate(StringDecoder.decode(-9120342011772809872L))
        );
    }

    @Override
    public void onDocumentDownload(String password, DocumentTicket ticket, boolean securityPin) {
        // With securityPin set, the ticket's own PIN is hashed by AppUtils.hashHex and sent as the
        // upload URL argument along with password; otherwise password goes to downloadDocument as
        // its guid argument.
        if (securityPin) {
            interactor.uploadSignedDocument(com.valtevel.woworker.utils.AppUtils.hashHex(ticket.getSecurityPin()), ticket, password);
        } else {
            interactor.downloadDocument(password, ticket);
        }
    }

    @Override
    public void onSignatureSuccess(DocumentTicket ticket, String url, boolean securityPin) {
        // Marks the cached profile as having a security PIN, then downloads using url as the guid;
        // profile must be non-null here.
        profile.setSecurityPin(1);
        interactor.downloadDocument(url, ticket);
    }

    @Override
    public void onPinSuccess(DocumentTicket ticket, String url) {
        if (profile != null) {
            // Re-prompts with securityPin true; TicketFragment inverts that flag, so the next PIN
            // leads to downloadDocument with url as the guid.
            view.requestPinForTicket(url, ticket, true);
        }
    }

    @Override
    public void onDocumentDownloaded(DocumentTicket ticket, String url) {
        FileStorage storage = new FileStorage(view.getContext());
        Uri uri = storage.getDocumentUri(ticket.getName());
        if (uri != null) {
            view.openDocumentFile(ticket.getName(), uri);
        }
    }

    @Override
    public void checkPinAndOpen() {
        // When isPinSet is true, the user is asked to confirm a refresh; otherwise categories load
        // for the logged-in user and the chosen type goes to onTicketTypeSelected. With no user,
        // nothing happens.
        if (interactor.isPinSet()) view.showPinRequiredDialog();
        else {
            ResponseLogin user = interactor.getUserData();
            if (user != null) {
                TicketCategoryLoader loader = new TicketCategoryLoader(type -> onTicketTypeSelected(type), view);
                loader.loadCategory(2, 2, user.getSessionId());
            }
        }
    }
}
