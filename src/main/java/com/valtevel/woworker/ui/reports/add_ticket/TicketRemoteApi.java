/*
 * Server operations for the ticket screen. Each request is answered through the presenter given to
 * attachView, so attachView must run first for results to arrive; a step change starts a request
 * only for step 1.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

interface TicketRemoteApi {

    void requestTicketSummary(int ticketId);
    void requestTicketDetail(int ticketId);
    void requestTicketSave(String summaryText, String descriptionText, boolean isCreatingNew, int ticketId, ArrayList uploadFiles);
    void onDigitalSignStepChanged(int nextStep);
    void requestDigitalSignature(int ticketId, String eventType, int pageNumber, int signaturePosition, ArrayList additionalParams);
    void requestVerification(String code);
    void requestDigitalSignInit(int itemId, String updateData);
    void attachView(TicketPresenter view);
    void requestFieldsUpdate(String updateValue, int itemId, int attributeId);
    ResponseLogin getUserData();
}
