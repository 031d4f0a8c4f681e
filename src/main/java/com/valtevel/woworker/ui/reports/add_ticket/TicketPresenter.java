/*
 * Presenter contract for the ticket screen, implemented by TicketPresenterImpl in
 * AddTicketActivity. TicketRemoteDataSource calls the show methods, onTicketSaved, errorService,
 * startLoading and finishLoading with server results. The activity uses the rest to read the
 * category type, toolbar title and ticket, to get the signature pad, set the assignee, clear the
 * form and submit.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.form.SignaturePad;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketPresenter {

    void showTicketResult(ProfileResponse profile);
    void showItems(ArrayList items, int boxIndex);
    void showFields(ResponseGenericFields fields);
    void onTicketSaved(ResponseTicketItem ticketItem);
    void showItem(ResponseTicketItem ticketItem);
    void showGenericFields(ResponseGenericFields fields);
    String getToolbarTitle();
    void showDigitalSign(ResponseInitDigitalSign result);
    void showSignStatus(ResponseCheckSignStatus status);
    void showVerifierInfo(ResponseVerifierInfoUser verifierInfo);
    void showMessage(String message);
    void errorService(HappyException e);
    void setAssignee(UserInfo user);
    /**
     * Every request in TicketRemoteDataSource passes false for showAlternativeMessage.
     */
    void startLoading(String message, boolean showAlternativeMessage);
    void finishLoading();
    void submitTicket();
    void setCategoryType(int type);
    boolean hasSignature();
    SignaturePad getSignatureView();
    void clearForm();
    /**
     * -1 means no category, and 3 selects the alternate toolbar and submit-button colours in
     * AddTicketActivity.
     */
    int getCategoryType();
    TypeTicket getTicket();
}
