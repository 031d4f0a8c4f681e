/*
 * Declares the screen calls a legal-document presenter makes: titles, text, per-document details,
 * status, errors and accept or reject outcomes, plus inherited base view and session callbacks.
 */
package app.legal.ui;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.session.SessionCallback;
import app.view.BaseView;

public interface LegalDetailView extends BaseView, SessionCallback {
    void showTitle(String title, boolean listMode);

    void showLegalText(String text);

    void showLegal(Legal legal);

    /**
     * Asked before a decline goes through; when it returns false and the document has a negative
     * question, the presenter shows a warning dialog instead.
     */
    boolean isNegativeAllowed();

    void showStatus(int status);

    void errorService(HappyException error);

    void showAllAccepted();

    void showLegalDetails(Legal currentLegal, boolean checkRequired);

    void showAcceptedMessage();

    void showRejectedMessage();

    void showDialog(String title, String message);
}
