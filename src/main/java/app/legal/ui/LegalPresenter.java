/*
 * Walks the user through one or more legal documents, deciding for each whether to record an
 * answer, warn or move on. readIntent loads the list, position, earlier response and mode from the
 * launching Intent and must run before start, which either shows the current document or asks the
 * model for one. Model callbacks (onLegalLoaded, goNext, showLegalText) drive the screen, while
 * user choices arrive through setAccepted and onContinue and end in saveAnswer. currentLegal,
 * index, accepted and pendingAccept are state shared across these calls.
 */
package app.legal.ui;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.document.DocumentViewer;
import app.session.LoginPresenter;

public class LegalPresenter implements LegalPresenterContract {

    private final LegalDetailView view;
    private Legal currentLegal;
    private final LegalModelContract model;
    private LoginPresenter loader;
    private LegalResponse response;

    private ArrayList legals = new ArrayList<>();
    /**
     * Index in legals of the document on screen; starts at 0 and only showNext increases it.
     */
    int index = 0;

    /**
     * Read from the Intent; when it is 10, start fetches documents through the model and the
     * screen runs in list mode.
     */
    private int mode;
    /**
     * Stays -1 when the Intent has no position extra; any other value puts the screen in list
     * mode.
     */
    private int position = -1;
    private boolean checkRequired = true;
    /**
     * Set only when a fetched document must be checked; onContinue then compares the document's
     * recorded answer with the user's choice.
     */
    private boolean pendingAccept = false;
    private boolean accepted = false;
    private boolean documentOpened = false;

    public LegalPresenter(LegalDetailView view) {
        this.view = view;
        model = new LegalModel(view.getContext());
        this.model.setView(this);
    }

    private void showNext() {
        // Once index reaches the list size, every document has been shown. Example: with 3
        // documents and index 2, index becomes 3 and showAllAccepted is called.
        index++;
        if (index < legals.size()) {
            view.showTitle(buildTitle(), isListMode());
            pendingAccept = false;
            currentLegal = (Legal) legals.get(index);
            view.showLegalDetails(currentLegal, checkRequired);
        } else {
            view.showAllAccepted();
        }
    }

    private String buildTitle() {

        // index must lie within legals, otherwise get throws IndexOutOfBoundsException.
        String title;
        // With two or more documents, the title gets a counter built from index + 1 and the list
        // size, so the second of 3 documents yields 2 and 3, joined by fixed strings.
        if (legals.size() > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(((Legal) legals.get(index)).getTitle()).append(StringDecoder.decode(-9119919588854346384L)).append(index + 1).append(StringDecoder.decode(-9119919601739248272L)).append(legals.size()).append(StringDecoder.decode(-9119919610329182864L));
            title = builder.toString();
        } else {
            title = ((Legal) legals.get(index)).getTitle();
        }

        return title;
    }

    private void handleNegative() {

        // The answer goes through when the document has no negative question or the screen allows
        // declining; then an acceptance is saved and a decline shows the document again. Otherwise
        // a warning dialog is shown.
        if (TextUtils.isEmpty(currentLegal.getQuestionNegative()) || view.isNegativeAllowed()) {
            if (accepted) saveAnswer();
            else view.showLegal(currentLegal);

        } else {
            if (!TextUtils.isEmpty(currentLegal.getQuestionNegative())) {
                view.showDialog(LanguageManager.translate(StringDecoder.decode(-9119919777832907408L)), LanguageManager.translate(StringDecoder.decode(-9119919812192645776L)));
            }
        }
    }

    @Override
    public void start() {
        if (model.getUserData() != null) {
            // loader is created only here, with a stored login, and goNext later uses it to log
            // out.
            loader = new LoginPresenter(view.getActivity());

            if (mode == 10) {
                model.fetchLegals();
            } else if (legals.size() > 0) {
                view.showTitle(buildTitle(), isListMode());
                pendingAccept = false;
                currentLegal = (Legal) legals.get(index);
                view.showLegalDetails(currentLegal, checkRequired);

            } else model.updateStatus(position);
        } else {
            if (mode == 10)
                model.fetchLegals();
        }
    }

    @Override
    public void readIntent(Intent intent) {
        // The default empty list is replaced only when this extra is present.
        if (intent.hasExtra(StringDecoder.decode(-9119919292501602960L)))
            legals = (ArrayList) intent.getSerializableExtra(StringDecoder.decode(-9119919318271406736L));

        if (intent.hasExtra(StringDecoder.decode(-9119919344041210512L))) {
            position = intent.getIntExtra(StringDecoder.decode(-9119919386990883472L), -1);
            response = (LegalResponse) intent.getSerializableExtra(StringDecoder.decode(-9119919429940556432L));
            // checkRequired starts as true, but becomes false when a position extra comes without
            // this flag.
            checkRequired = intent.getBooleanExtra(StringDecoder.decode(-9119919494365065872L), false);
        }

        mode = intent.getIntExtra(StringDecoder.decode(-9119919541609706128L), 0);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void saveAnswer() {
        // The document's own flag is set before the request, so goNext can read it when the reply
        // arrives.
        if (accepted) currentLegal.setAccepted(1);
        else currentLegal.setAccepted(0);
        model.acceptLegal(currentLegal.getId(), accepted);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onContinue() {
        if (checkRequired && pendingAccept) {
            // When a check is pending and the user's choice equals what the document already
            // records, a dialog is shown and nothing is saved.
            if (currentLegal.isAccepted() == accepted)
                view.showDialog(LanguageManager.translate(StringDecoder.decode(-9119919618919117456L)), LanguageManager.translate(StringDecoder.decode(-9119919653278855824L)));
            else {
                handleNegative();
            }
        } else {
            handleNegative();
        }
    }

    @Override
    public void openDocument() {
        // Remembered so that onResponse stops showing the status once the document has been
        // viewed.
        documentOpened = true;
        DocumentViewer viewer = new DocumentViewer(view.getActivity());
        viewer.open(currentLegal.getDocumentUrl());
    }

    @Override
    public boolean isListMode() {
        // In list mode goNext ends the flow after the current document instead of advancing.
        return position != -1 || mode == 10;
    }

    @Override
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void goNext() {
        // An unaccepted mandatory document logs the user out; every other case either ends the
        // flow or moves to the next document.
        if (currentLegal.isMandatory()) {
            if (currentLegal.isAccepted()) {
                if (isListMode()) view.showAllAccepted();
                else showNext();
            } else loader.performLogout();
        } else {
            if (isListMode()) view.showAllAccepted();
            else showNext();
        }
    }

    @Override
    public void showLegalText(String text) {
        view.showTitle(LanguageManager.translate(StringDecoder.decode(-9119919721998332560L)), isListMode());
        view.showLegalText(text);
    }

    @Override
    public void onLegalLoaded(Legal legal) {
        if (legal != null) {

            legals.add(legal);
            // The title comes from the first list element, which is this document when legals was
            // empty.
            view.showTitle(((Legal) legals.get(0)).getTitle(), isListMode());
            currentLegal = legal;
            if (checkRequired) pendingAccept = true;
            else {
                ((Legal) legals.get(0)).setAccepted(response.getAccepted());
                pendingAccept = false;
            }
            view.showLegalDetails(currentLegal, checkRequired);

        }
    }

    @Override
    public void onResponse(int status, boolean answered) {


        // An answered status of 2 counts as rejection and any other answered status as acceptance;
        // an unanswered one leaves accepted false.
        if (answered) {
            if (status == 2) {
                setAccepted(false);
                view.showRejectedMessage();
            } else {
                setAccepted(true);
                view.showAcceptedMessage();
            }
        } else {
            setAccepted(false);
        }

        // The status is shown only for documents that have a document address and have not been
        // opened.
        if (!TextUtils.isEmpty(currentLegal.getDocumentUrl()) && !documentOpened) {
            view.showStatus(status);
        }
    }

    @Override
    public LoginPresenter getLoader() {
        return loader;
    }

    @Override
    public void startLoading(String message, boolean isCancelable) {
        // Only the message reaches the screen; the cancelable flag is not passed on.
        view.showLoading(message);
    }
}
