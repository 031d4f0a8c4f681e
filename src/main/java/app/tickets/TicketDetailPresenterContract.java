/*
 * Contract for the ticket detail presenter, grouped into show callbacks, loading control, getters
 * and one-off events. The show methods receive ticket, level, document, verifier and digital-sign
 * responses for parts of the screen. The getters and can checks let callers ask what the current
 * ticket and level allow.
 */
package app.tickets;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.share.popup.TextSubmitListener;

/**
 * The interface TicketDetailPresenter implements for TicketDetailInteractor and TicketItemAdapter:
 * header, levels, documents, actions, comments, verifier and digital signing.
 */
public interface TicketDetailPresenterContract {
    void showUser(UserInfo user);
    void showTicketHeader(ResponseTicketItem ticketItem);
    void showTicketBody(ResponseTicketItem ticketItem);
    void showDocument(DocumentTicket documentTicket);
    void showTicketComments(ResponseTicketItem ticketItem);
    void showEmptyComments();
    void showLevel(ResponseTicketItem ticket, LevelTicket level);
    void showDocumentState(DocumentTicket documentTicket, boolean isAddable);
    void showTicketAction(ResponseTicketItem  ticket);
    void showActionForm(ResponseGenericFields genericFields, ActionTicket action, boolean showAction);
    void showTicketSummary(ResponseTicketItem ticket);
    void showVerifier(ResponseVerifierInfoUser verifier);

    /**
     * Adding a document ends in either showDocumentAdded or showDocumentError, each receiving the
     * DocumentTicket involved.
     */
    void showDocumentAdded(DocumentTicket end);

    void showDocumentError(DocumentTicket documentTicket);
    /**
     * Digital signing is reported through showSignInit, showSignStatus and showSignDone.
     * getSignStatus, canSign, isSignRequired and getSignText expose the same flow from the getter
     * side.
     */
    void showSignInit(ResponseInitDigitalSign digitalSign);

    void onSendToClicked();
    void showRefreshed();
    void showSignStatus(ResponseCheckSignStatus responseCheckSignStatus);
    void showSignDone();

    void showLevelError();
    void onQrCodeRead(String content);
    void onViewClicked(View view);

    // region Loading
    void finishLoading();
    void hideLoading();
    void loadVerifiers();
    /**
     * The boolean chooses whether loading blocks the screen; both finishLoading and hideLoading
     * are offered for ending it.
     */
    void startLoading(String loadingText, boolean blocking);
    void showSending();
    void onRefresh();
    void release();
    void errorFields();

    // region Getters
    boolean isRefreshed();
    ResponseGenericFields getGenericFields();
    /**
     * Receives the DocumentTicket the pin was checked for, so the document flow continues with
     * that same document.
     */
    void onSecurityPinValidated(DocumentTicket documentTicket);
    ResponsePreview getPreviewFor(String url);
    int getStepCount();
    boolean isEditable();
    boolean isSignRequired();
    CommentView.CommentViewCallback getCommentListener();
    LevelTicket getLevel();
    ResponseTicketItem getTicketItem();
    String getSignText();
    int getActionCount();
    int getLevelCount();
    boolean canEdit();
    boolean canSign();
    boolean canComment();
    boolean canApprove();
    //endregion

    //region VoidMethods
    void onClose();
    void showMessage(String message);
    void errorService(HappyException exception);
    //endregion

    TextSubmitListener getSignStatus();
    /**
     * Takes the Bundle an Android component gets back when recreated, which is null on a first
     * start.
     */
    void restoreState(Bundle savedInstanceState);
}
