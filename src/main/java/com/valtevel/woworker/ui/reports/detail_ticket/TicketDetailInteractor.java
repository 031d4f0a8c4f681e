/*
 * Connects the ticket-detail presenter to the network loaders and the local cache for a single
 * ticket screen. Each request method first gets the logged-in user and returns silently if there
 * is none. Otherwise it builds a request string from the session id, app version code and saved
 * locale, starts the loading indicator when a view is attached, and hands the request to a loader
 * with this object as the callback. The callbacks write the raw response text into CacheDatabase,
 * pass the parsed response to the view and end the loading state. Cached tickets are keyed either
 * by user id and GUID or by user id, GUID and level id, and the two getters read those same keys
 * back.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.tickets.api.SignedDocumentLoader;
import app.tickets.api.SignStatusRequest;
import app.storage.FileStorage;
import strings.StringDecoder;
import app.tickets.TicketDetailPresenterContract;
import app.tickets.TicketDetailInteractorContract;
import app.tickets.api.AttachmentLoader;
import app.tickets.api.TicketActionSubmitter;
import app.tickets.api.TicketAndIdLoader;
import app.tickets.api.TicketAndTextLoader;
import app.tickets.api.TicketDetailFetcher;
import app.tickets.api.TicketItemFetcher;
import app.tickets.api.TicketItemWithSourceFetcher;
import app.tickets.api.TicketWithBundleLoader;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import com.valtevel.woworker.ui.login.create_account.verification.InitDigitalSignApi;
import app.tickets.api.VerificationApi;
import com.valtevel.woworker.ui.login.create_account.verification.VerifierApi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This one instance is the callback for every loader it calls. Results reach the UI only after
 * setDetailView has been called. A callback that arrives while the view is null does nothing at
 * all, and that includes skipping the cache write.
 */
class TicketDetailInteractor implements TicketDetailInteractorContract, TicketActionSubmitter.TicketActionListener, TicketDetailFetcher.TicketDetailListener, TicketItemFetcher.TicketItemListener, TicketWithBundleLoader.TicketWithBundleCallback, TicketAndTextLoader.TicketAndTextCallback, TicketAndIdLoader.TicketAndIdCallback, TicketItemWithSourceFetcher.TicketItemWithSourceListener, SignedDocumentLoader.SignedDocumentCallback, AttachmentLoader.AttachmentCallback, VerifierApi.VerifierCallback, InitDigitalSignApi.InitDigitalSignCallback, VerificationApi.VerificationCallback, SignStatusRequest.SignStatusCallback {
    private static final String TAG;
    /**
     * Null until setDetailView is called. Every method that uses it checks for null first, so
     * requests made before a view is registered are still sent but show no loader.
     */
    private TicketDetailPresenterContract view;

    private final Activity activity;
    /**
     * Shared cache store obtained through getInstance. It holds raw ticket JSON, per-user profile
     * data and preview data as strings.
     */
    private final CacheDatabase session;

    /**
     * Holds the last ticket JSON read from the cache. Both getTicketItem and getTicketItemAt
     * overwrite it, so it reflects whichever of them ran most recently.
     */
    private String ticketJson;

    public TicketDetailInteractor(Context context) {
        // The cast throws ClassCastException unless the caller passes an Activity. The Activity is
        // later used for the version code, the locale and FileStorage.
        activity = (Activity) context;

        session = CacheDatabase.getInstance(context);
    }

    static {
        TAG = StringDecoder.decode(-9120042549473063568L);
    }

    @Override
    public ResponseTicketItem getTicketItem(String ticketGUID) {
        // Answers only from the cache, without a network call, using the user-id-and-GUID key that
        // onTicketDetailLoaded, onTicketItemWithSourceLoaded and onTicketAndTextLoaded write. If
        // there is no user, a cache miss or a parse failure, the caller gets a fresh empty
        // ResponseTicketItem, never null, because ticketItem is replaced only when parsing
        // succeeds.
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return new ResponseTicketItem();
        }

        ResponseTicketItem ticketItem = new ResponseTicketItem();
        // Gets the ticket from the cached values
        ticketJson = session.readValue(
                DiagnosticMessages.joinStrings(userData.getId(), ticketGUID));
        if (ticketJson != null) {
            try {
                ticketItem = ResponseParser.parseTicketItem(ticketJson);
            } catch (HappyException ex) {
                AppLogger.logError(StringDecoder.decode(-9120041518680912528L),
                        StringDecoder.decode(-9120041617465160336L), ex);
            }
        }
        return ticketItem;
    }

    @Override
    public void requestVerification(String ticketGUID) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }
        String data = RequestBuilder.buildDetailRequest(
                userData.getSessionId(), ticketGUID,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041303932547728L)), false);
        }
        // Passing this makes the interactor receive the response. The loader started above stays
        // up until some callback calls finishLoading.
        VerificationApi.execute(data, TicketDetailInteractor.this);
    }

    @Override
    public void loadTicketList(String filter, String data,
            int levelId, int version, boolean pullToRefresh) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // filter, data, levelId, version and pullToRefresh go into the request string unchanged,
        // next to the session, version code and locale.
        final String requestData = RequestBuilder.buildTicketListRequest(
                userData.getSessionId(), filter, data, levelId, version, pullToRefresh,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041900933001872L)), false);
        }
        TicketAndIdLoader.loadTicketAndId(requestData, TicketDetailInteractor.this);
    }

    @Override
    public boolean isRefreshing() {
        // The result is the isUserHasMail flag of the profile cached under the user id section. It
        // is false when no user is logged in or when parsing the profile throws.
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return false;
        }

        final String profileData = session.getValueForSection(userData.getId());
        try {
            // The same cached-profile flag that TicketInteractorImpl.isPinSet reads.
            return ResponseParser.parseProfileInfo(profileData).isUserHasMail();
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120041338292286096L),
                    StringDecoder.decode(-9120041437076533904L), e);
        }
        return false;
    }

    @Override
    public void assignUser(int levelId, String ticketGUID) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // levelId is sent as its decimal string, so 7 becomes "7". The request goes to
        // InitDigitalSignApi, not to a ticket loader.
        final String data = RequestBuilder.buildTicketNumberRequest(
                userData.getSessionId(), String.valueOf(levelId), ticketGUID,
                AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041269572809360L)), false);
        }
        InitDigitalSignApi.initDigitalSign(data, TicketDetailInteractor.this);
    }

    @Override
    public void loadVerifierInfo() {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // Needs only the session id, version code and locale. No ticket identifier is sent.
        final String data = RequestBuilder.buildVerifierRequest(
                userData.getSessionId(), AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041235213070992L)), false);
        }
        VerifierApi.fetchVerifierInfo(data, TicketDetailInteractor.this);
    }

    @Override
    public void showTicketStatus(String ticketGUID, int statusId, boolean showLoader) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        final String ticketRequest = RequestBuilder.buildStatusRequest(
                userData.getSessionId(), ticketGUID,
                statusId, AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        // The loader starts only when showLoader is false. Passing true sends the status request
        // without starting the loading indicator.
        if (view != null && !showLoader) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041845098427024L)), false);
        }
        TicketItemFetcher.fetchTicketItem(ticketRequest, TicketDetailInteractor.this);
    }

    @Override
    public void setTicketFlag(String ticketGUID, boolean silent) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        final String data = RequestBuilder.buildTicketDetailRequest(
                userData.getSessionId(), ticketGUID,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        // Passing silent as true fetches the detail without starting the loading indicator.
        if (view != null && !silent) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041664709800592L)), false);
        }
        TicketDetailFetcher.fetchTicketDetail(data, TicketDetailInteractor.this);
    }

    @Override
    public void loadFirstPage(ArrayList list, int levelId, String ticketGUID,
            int version, String searchText) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // Builds exactly the same paged request as loadNextPage. The two methods differ only in
        // the loader they hand it to, and so in which callback handles the response. The null
        // argument means no extras Bundle travels with this request.
        final String data = RequestBuilder.buildPagedListRequest(
                userData.getSessionId(), list, levelId, ticketGUID, version, searchText,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042068436726416L)), false);
        }
        TicketItemWithSourceFetcher.fetchTicketItemWithSource(data, null,
                TicketDetailInteractor.this);
    }

    @Override
    public void rejectTicket(String ticketGUID, String body) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // body is the free text sent together with the ticket GUID.
        final String data = RequestBuilder.buildTicketTextRequest(
                userData.getSessionId(), ticketGUID, body,
                AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041879458165392L)), false);
        }
        TicketAndTextLoader.loadTicketAndText(data, TicketDetailInteractor.this);
    }

    @Override
    public void storeValue(String data, String packId) {
        // packId is the cache key and data is the stored text, the same key-then-value order the
        // callbacks use.
        session.storeValue(packId, data);
    }

    @Override
    public void loadNextPage(ArrayList list, int levelId, String ticketGUID,
            int version, String searchText) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }
        final String data = RequestBuilder.buildPagedListRequest(
                userData.getSessionId(), list, levelId, ticketGUID, version, searchText,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042102796464784L)), false);
        }
        // Uses the same request as loadFirstPage but a different loader. Like loadFirstPage, it
        // passes null where attachDocument and updateDocument pass a Bundle.
        TicketWithBundleLoader.loadTicketWithBundle(data, null, TicketDetailInteractor.this);
    }

    @Override
    public ResponsePreview getPreview(String prefix) {
        // Unlike the ticket getters, this returns null rather than an empty object when parsing
        // throws.
        final String previewData = session.readValue(DiagnosticMessages.previewKey(prefix));
        ResponsePreview response = null;
        try {
            response = ResponseParser.parsePreview(previewData);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120041922407838352L),
                    StringDecoder.decode(-9120042021192086160L), e);
        }
        return response;
    }

    @Override
    public void attachDocument(String ticketGUID, DocumentTicket doc) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // The document URL is parsed into a Uri and sent with the document's security PIN and a
        // literal 0 argument.
        final String data = RequestBuilder.buildAttachmentRequest(
                userData.getSessionId(), ticketGUID, Uri.parse(doc.getUrl()),
                doc.getSecurityPin(), 0, AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042248825352848L)), false);
        }
        // The DocumentTicket travels with the request in a Bundle given to the loader. Callbacks
        // that receive that Bundle can then read back which document the response belongs to,
        // without the interactor keeping it in a field.
        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(-9120042300364960400L), doc);
        AttachmentLoader.loadAttachment(data, extras, TicketDetailInteractor.this);
    }

    @Override
    public void updateDocument(String ticketGUID, String body, DocumentTicket doc) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }
        // A decoded constant fills the request argument between the GUID and the body. The
        // document travels in a Bundle, as in attachDocument.
        final String data = RequestBuilder.buildDocumentUpdateRequest(
                userData.getSessionId(), ticketGUID, StringDecoder.decode(-9120042171515941520L),
                body, AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042175810908816L)), false);
        }
        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(-9120042210170647184L), doc);
        SignedDocumentLoader.loadSignedDocument(data, extras, TicketDetailInteractor.this);
    }

    @Override
    public ResponseTicketItem getTicketItemAt(String preview, int levelId) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return new ResponseTicketItem();
        }
        ResponseTicketItem ticketItem = new ResponseTicketItem();

        // Obtiene el ticket de los valores persistidos en cache
        ticketJson = session.readValue(DiagnosticMessages.joinWithLevel(
                userData.getId(), preview, levelId));
        if (ticketJson != null) {
            try {
                ticketItem = ResponseParser.parseTicketItem(ticketJson);
            } catch (HappyException ex) {
                AppLogger.logError(StringDecoder.decode(-9120041699069538960L),
                        StringDecoder.decode(-9120041797853786768L), ex);
            }
        }
        return ticketItem;
    }

    @Override
    public void setDetailView(TicketDetailPresenterContract view) {
        // Passing null detaches the view. Later callbacks then drop their results and skip
        // caching.
        this.view = view;
    }

    @Override
    public void showDigitalSign(ResponseInitDigitalSign response) {
        if (view != null) {
            view.finishLoading();
            view.showSignInit(response);
        }
    }

    @Override
    public void onRefresh() {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }

        // Builds a request from the session id alone and sends it to SignStatusRequest rather than
        // to a ticket loader.
        final String data = RequestBuilder.buildRefreshRequest(userData.getSessionId(),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));
        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120041484321174160L)), false);
        }
        SignStatusRequest.execute(data, TicketDetailInteractor.this);
    }

    @Override
    public void sendAction(int levelId, String ticketId, ActionTicket item,
            String note, int priority, boolean visible) {
        final ResponseLogin userData = getUserData();
        if (userData == null) {
            return;
        }
        // note and priority are encoded in the request string. item and visible are not; they are
        // handed to the submitter alongside it.
        final String data = RequestBuilder.buildActionRequest(userData.getSessionId(),
                levelId, ticketId, note, priority,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        if (view != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042137156203152L)), false);
        }
        TicketActionSubmitter.submitTicketAction(data, item, visible, TicketDetailInteractor.this);
    }

    @Override
    public ResponseLogin getUserData() {
        // Every request method calls this first and returns without sending anything when it
        // yields null.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void onTicketDetailLoaded(ResponseTicketItem response, String poject) {
        // Caches the raw response text under the user-id-and-GUID key that getTicketItem reads,
        // then shows the ticket. Nothing is cached while the view is null.
        if (view != null) {
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Stores the ticket in cache
                session.storeValue(DiagnosticMessages.joinStrings(
                        userData.getId(), response.getTicket().getGuid()), poject);
            }
            view.showTicketAction(response);
            view.finishLoading();
        }
    }

    @Override
    public void onVerified(BaseDto response) {
        // Calls both finishLoading and hideLoading and does not use the response body.
        if (view != null) {
            view.finishLoading();
            view.hideLoading();
        }
    }

    @Override
    public void onTicketItemWithSourceLoaded(ResponseTicketItem response,
            Bundle bundle, String data) {
        if (view != null) {
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Skips caching when the ticket's GUID is empty, so an empty GUID never becomes
                // part of a cache key. The header is still shown either way.
                if (!TextUtils.isEmpty(response.getTicket().getGuid())) {
                    // Stores the ticket in cache
                    session.storeValue(
                            DiagnosticMessages.joinStrings(userData.getId(), response.getTicket().getGuid()),
                            data);
                }
            }
            view.showTicketHeader(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketAndIdLoaded(ResponseTicketItem response, String data) {
        if (view != null) {
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Caches under the level-aware key that getTicketItemAt reads. The levelId comes
                // from the response's ticket, not from the value the request was sent with.
                session.storeValue(DiagnosticMessages.joinWithLevel(
                        userData.getId(), response.getTicket().getGuid(),
                        response.getTicket().getLevelId()), data);
            }
            view.showTicketComments(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketItemLoaded(ResponseTicketItem response, String poject) {
        if (view != null) {
            view.showTicketBody(response);
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Stores the ticket in cache
                session.storeValue(DiagnosticMessages.joinWithLevel(
                        userData.getId(), response.getTicket().getGuid(),
                        response.getTicket().getLevelId()), poject);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onAttachmentLoaded(byte[] rawData, Bundle extras) {
        if (view != null) {
            // Writes the bytes to the app cache under the document's name. If that write throws,
            // failureCall reports a message made of the translated prefix, the name and a decoded
            // suffix (for a document named report.pdf, the prefix, then report.pdf, then the
            // suffix) and ends loading. Execution then continues, so showDocumentAdded and a
            // second finishLoading still run.
            DocumentTicket documentTicket
                    = (DocumentTicket) extras.getSerializable(
                            StringDecoder.decode(-9120042377674371728L));
            // If the extras carry no document, the file write and showDocumentAdded are both
            // skipped and only loading is ended.
            if (documentTicket != null) {
                try {
                    FileStorage fileStorage = new FileStorage(activity);
                    fileStorage.saveToCache(rawData, documentTicket.getName());
                } catch (Exception e) {
                    String fileName = documentTicket.getName();
                    String filename
                            = LanguageManager.translate(StringDecoder.decode(-9120042416329077392L))
                            + fileName
                            + StringDecoder.decode(-9120042502228423312L);
                    failureCall(new WriteDocumentException(filename));
                }
                view.showDocumentAdded(documentTicket);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onNotAssigned(HappyException ex) {
        if (view != null) {
            view.finishLoading();
            // The exception is not shown to the user. The view only switches to its empty-comments
            // state.
            view.showEmptyComments();
        }
    }

    @Override
    public void onDocumentDetails(Bundle extras) {
        if (view != null) {
            view.finishLoading();
            view.showDocument((DocumentTicket) extras.getSerializable(StringDecoder.decode(-9120042339019666064L)));
        }
    }

    @Override
    public void onVerifierInfo(ResponseVerifierInfoUser user) {
        if (view != null) {
            view.finishLoading();
            view.showVerifier(user);
        }
    }

    @Override
    public void onAuthorizationFailed(Bundle bundle, HappyException ex) {
        if (view != null) {
            view.finishLoading();
            // The exception is dropped, and the view is told only which document failed. When the
            // Bundle carries no document, nothing happens beyond finishLoading.
            DocumentTicket doc = (DocumentTicket) bundle.getSerializable(StringDecoder.decode(-9120042510818357904L));
            if (doc != null) {
                view.showDocumentError(doc);
            }
        }
    }

    @Override
    public void onSignStatusLoaded(ResponseCheckSignStatus response) {
        if (view != null) {
            view.finishLoading();
            view.showSignStatus(response);
        }
    }

    @Override
    public void onTicketWithBundleLoaded(ResponseTicketItem response,
            Bundle bundle, String data) {
        if (view != null) {
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Uses the same empty-GUID guard as onTicketItemWithSourceLoaded but caches under
                // the level-aware key, so getTicketItemAt reads what this writes.
                if (!TextUtils.isEmpty(response.getTicket().getGuid())) {
                    // Stores the ticket in cache
                    session.storeValue(
                            DiagnosticMessages.joinWithLevel(userData.getId(), response.getTicket().getGuid(),
                                    response.getTicket().getLevelId()), data);
                }
            }
            view.showTicketSummary(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketActionSubmitted(ResponseGenericFields response,
            ActionTicket actionTicket, boolean shouldRefresh) {
        if (view != null) {
            // The response, the action and shouldRefresh are passed to the view unchanged.
            view.showActionForm(response, actionTicket, shouldRefresh);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketAndTextLoaded(ResponseTicketItem response, String poject) {
        // Handled like onTicketDetailLoaded: the raw text is cached under the user-id-and-GUID key
        // and the ticket is shown through showTicketAction.
        if (view != null) {
            final ResponseLogin userData = getUserData();
            if (userData != null) {
                // Stores the ticket in cache
                session.storeValue(DiagnosticMessages.joinStrings(
                        userData.getId(), response.getTicket().getGuid()), poject);
            }
            view.showTicketAction(response);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }
}
