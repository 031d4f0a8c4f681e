/*
 * Declares the screen operations a ticket-detail screen offers on top of CategoryLoadingView:
 * dialogs and pickers, showing documents and their errors, refresh and progress indicators, and
 * moving to other screens. It holds no state or logic, so each call's rendering is left to the
 * implementing class.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.view.View;

import app.ticket.category.CategoryLoadingView;
import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

public interface TicketDetailView extends CategoryLoadingView {

        void openAddTicket(TypeTicket type);

        /**
         * Takes a View.OnClickListener, while showConfirmDialog and showAlertDialog take
         * DialogInterface listeners, so callers must pass the listener type each method declares.
         */
        void showOptionsDialog(String title, String message, int color,
                boolean closeOnEmpty, View.OnClickListener listener);

        void showDatePicker(Calendar cal);

        void hideSignDialog();

        void setButtonEnabled(boolean enabled);

        void hideDocumentPreview();

        void enableRefresh();

        void showDocument(DocumentTicket getNewDoc, boolean clearAll);

        void setActionVisible(boolean visible);

        void openCompare(Ticket ticket, int color);

        void clearState();

        void showAction(ActionTicket actionTicket);

        void showItem(TicketItemAdapter detailData);

        /**
         * showDocumentAdded, showSignedDocument and showDocumentError each take the affected
         * DocumentTicket, so the implementation can tell which document the event concerns.
         */
        void showDocumentAdded(DocumentTicket doc);

        void setCommentViewVisible(boolean visible);

        void dismissDialog();

        void openTicketCode(Ticket ticket);

        void showEmpty();

        void showList(ArrayList ticketList);

        void showMessage(String message);

        void showContent();

        void showDocumentError(DocumentTicket doc);

        void hideAllDialogs();

        /**
         * Receives the HappyException itself rather than a message, so the implementation chooses
         * how to present it.
         */
        void errorService(HappyException exception);

        /**
         * reqCode identifies which picker answered through pickerListener. color tints the
         * dialog.
         */
        void showPicker(int reqCode, String title, ArrayList elements, int color,
                DialogUtils.ItemSelectedListener pickerListener);

        void hideRefreshing();

        void showSignedDocument(DocumentTicket updateDoc);

        void showConfirmDialog(String title, String message,
                DialogInterface.OnClickListener positiveListener);

        void hideProgress();

        void showAlertDialog(String title, String message,
                DialogInterface.OnClickListener confirmListener);

        void openWebContent(String url);

        void showAlert(String title, String message);

        void showRefreshing();

        void showDetailLayout();

        void hideActions();

        void resetScroll();

        /**
         * hasSecurityPin is passed separately from the document, so the caller decides whether a
         * PIN applies before the document is shown.
         */
        void showConfidentialDocument(DocumentTicket document, boolean hasSecurityPin);

        void openDocument(DocumentTicket document);

        void refreshComments();

        void closeScreen();

        void showSolvedRead();
    }
