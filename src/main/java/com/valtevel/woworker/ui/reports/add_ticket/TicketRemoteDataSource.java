/*
 * Sends the ticket screen's server requests and relays each answer to the attached
 * TicketPresenter. Each request method reads the stored login and does nothing when there is none.
 * Otherwise it builds a request string from the session, app version code and saved locale, asks
 * the presenter to show a loading message, and hands the string to a fetcher with itself as
 * listener. Each callback copies view into a local and does nothing when no presenter is attached.
 * Otherwise it forwards the result and calls finishLoading, before or after the result depending
 * on the callback.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.cache.CacheDatabase;
import app.tickets.api.GenericFieldsFetcher;
import app.tickets.api.TicketActionSubmitter;
import app.tickets.api.TicketListLoader;
import app.tickets.api.TicketLoader;
import app.tickets.api.TicketSummaryFetcher;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import com.valtevel.woworker.ui.login.create_account.verification.InitDigitalSignApi;
import app.tickets.api.SignStatusRequest;
import com.valtevel.woworker.ui.login.create_account.verification.VerifierApi;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class TicketRemoteDataSource implements TicketRemoteApi,
        TicketSummaryFetcher.TicketSummaryListener, GenericFieldsFetcher.GenericFieldsListener, TicketListLoader.TicketListCallback,
        TicketLoader.TicketCallback, VerifierApi.VerifierCallback, InitDigitalSignApi.InitDigitalSignCallback, SignStatusRequest.SignStatusCallback,
        TicketActionSubmitter.TicketActionListener {

    //<editor-fold desc="Members">
    private TicketPresenter view;
    private final Context context;
    private final CacheDatabase sessionStore;

    //</editor-fold>

    //<editor-fold desc="Constructors">
    public TicketRemoteDataSource(Context context) {
        this.context = context;
        sessionStore = CacheDatabase.getInstance(this.context);
    }

    /**
     * Reached only through onDigitalSignStepChanged(1). It asks VerifierApi for verifier
     * information, with this object as callback.
     */
    private void requestVerifierInfo() {
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String userSession = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildDigitalSignRequest(userSession, AppUtils.getVersionCode(context), language);

            // The local copy makes the null check and the calls use the same reference even if
            // attachView runs in between.
            TicketPresenter currentView = view;
            if (currentView != null) {
                currentView.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033147789652624L)), false);
            }

            VerifierApi.fetchVerifierInfo(jsonRequest, this);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Ovverriden methods">
    @Override
    public void showDigitalSign(ResponseInitDigitalSign result) {
        // Like the other sign and summary callbacks, this one ends loading before showing the
        // result; the list, field and ticket callbacks show first and end loading afterwards.
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.finishLoading();
            currentView.showDigitalSign(result);
        }
    }

    @Override
    public void onTicketSummaryLoaded(ProfileResponse profile, Bundle metadata, String workId) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.finishLoading();
            currentView.showTicketResult(profile);
        }
    }

    @Override
    public void onSignStatusLoaded(ResponseCheckSignStatus status) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.finishLoading();
            currentView.showSignStatus(status);
        }
    }

    @Override
    public void onVerifierInfo(ResponseVerifierInfoUser verifierInfo) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.finishLoading();
            currentView.showVerifierInfo(verifierInfo);
        }
    }

    @Override
    public void onTicketListLoaded(ArrayList items, int boxIndex) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.showItems(items, boxIndex);
            currentView.finishLoading();
        }
    }

    @Override
    public void onTicketActionSubmitted(ResponseGenericFields fields, ActionTicket actionTicket, boolean flag) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.showFields(fields);
            currentView.finishLoading();
        }
    }

    @Override
    public void onSingleTicketLoaded(ResponseTicketItem ticketItem) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.showItem(ticketItem);
            currentView.finishLoading();
        }
    }

    @Override
    public void onGenericFieldsLoaded(ResponseGenericFields fields) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.showGenericFields(fields);
            currentView.finishLoading();
        }
    }

    @Override
    public void onTicketLoaded(ResponseTicketItem ticketItem) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.onTicketSaved(ticketItem);
            currentView.finishLoading();
        }
    }

    @Override
    public void onTicketTextLoaded(String message) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.showMessage(message);
            currentView.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        TicketPresenter currentView = view;
        if (currentView != null) {
            currentView.errorService(exception);
            currentView.finishLoading();
        }
    }

    @Override
    public void onDigitalSignStepChanged(int nextStep) {
        // Only step 1 starts a request; any other step is ignored.
        if (nextStep == 1) {
            requestVerifierInfo();
        }
    }

    @Override
    public void requestTicketSummary(int ticketId) {
        // The loading message appears only when a presenter is attached, but the request is sent
        // either way, with this object as listener.
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String session = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildTicketSummaryRequest(session, ticketId, AppUtils.getVersionCode(context), language);

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033010350699152L)), false);
            }

            TicketSummaryFetcher.fetchTicketSummary(jsonRequest, null, this);
        }
    }

    @Override
    public void requestVerification(String code) {
        // The entered code goes out through SignStatusRequest, and the status returns through this
        // object's SignStatusCallback.
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String session = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(context);
            String jsonRequest = RequestBuilder.buildVerificationRequest(session, code, AppUtils.getVersionCode(context), language);

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033216509129360L)), false);
            }

            SignStatusRequest.execute(jsonRequest, this);
        }
    }

    @Override
    public void requestTicketDetail(int ticketId) {
        // The request is sent through GenericFieldsFetcher, with this object as the fields
        // listener.
        ResponseLogin loginData = this.getUserData();
        if (loginData != null) {
            String session = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildTicketDetailRequest(session, ticketId, AppUtils.getVersionCode(context), language);

            if (this.view != null) {
                this.view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033044710437520L)), false);
            }

            GenericFieldsFetcher.fetchGenericFields(jsonRequest, this);
        }
    }

    @Override
    public void requestDigitalSignInit(int itemId, String updateData) {
        // The item id is sent as text inside an item-update request that goes through
        // InitDigitalSignApi.
        ResponseLogin loginData = this.getUserData();

        if (loginData != null) {
            String session = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(this.context);

            String jsonRequest = RequestBuilder.buildItemUpdateRequest(session, String.valueOf(itemId), updateData, AppUtils.getVersionCode(this.context), language);

            if (this.view != null) {
                this.view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033182149390992L)), false);
            }

            InitDigitalSignApi.initDigitalSign(jsonRequest, this);
        }
    }

    @Override
    public void requestTicketSave(
            String summaryText,
            String descriptionText,
            boolean isCreatingNew,
            int ticketId,
            ArrayList uploadFiles
    ) {
        // isCreatingNew and ticketId go into the request unchanged, and TicketLoader handles the
        // reply with this object as callback.
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String session = loginData.getSessionId();
            String locale = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildTicketSaveRequest(
                    session,
                    summaryText,
                    descriptionText,
                    isCreatingNew,
                    ticketId,
                    uploadFiles,
                    AppUtils.getVersionCode(context),
                    locale
            );

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033113429914256L)), false);
            }

            TicketLoader.loadTicket(jsonRequest, this);
        }
    }

    @Override
    public void requestDigitalSignature(
            int ticketId,
            String eventType,
            int pageNumber,
            int signaturePosition,
            ArrayList additionalParams
    ) {
        // pageNumber and signaturePosition go into the request and are also passed to
        // TicketListLoader alongside it.
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String session = loginData.getSessionId();
            String locale = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildDigitalSignatureRequest(
                    session,
                    ticketId,
                    eventType,
                    pageNumber,
                    signaturePosition,
                    additionalParams,
                    AppUtils.getVersionCode(context),
                    locale
            );

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120032975990960784L)), false);
            }

            TicketListLoader.loadTicketList(jsonRequest, pageNumber, signaturePosition, this);
        }
    }

    @Override
    public void attachView(TicketPresenter presenter) {
        // Until this runs, view is null: every callback drops its result, and requests are still
        // sent but show no loading message.
        this.view = presenter;
    }

    @Override
    public void requestFieldsUpdate(String updateValue, int itemId, int attributeId) {
        // The attribute id is sent as text, and TicketActionSubmitter returns the reply to this
        // object.
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String sessionId = loginData.getSessionId();
            String language = AppUtils.getSavedLocale(context);

            String jsonRequest = RequestBuilder.buildFieldsUpdateRequest(
                    sessionId,
                    itemId,
                    updateValue,
                    String.valueOf(attributeId),
                    0,
                    AppUtils.getVersionCode(context),
                    language
            );

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120033079070175888L)), false);
            }

            TicketActionSubmitter.submitTicketAction(jsonRequest, null, false, this);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Utils">
    @Override
    public ResponseLogin getUserData() {
        // Reads the stored login on every call; a null result makes every request method do
        // nothing.
        return ResponseLogin.getInstance(context);
    }
    //</editor-fold>

}
