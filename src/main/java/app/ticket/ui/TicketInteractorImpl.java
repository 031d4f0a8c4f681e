/*
 * Runs the signature screen's backend requests and relays their replies. Each request method reads
 * the logged-in user and does nothing without one. It then builds a URL from the session id, saved
 * locale and app version code plus call-specific values, shows a progress message and fires the
 * request with itself as callback. Each callback checks that a presenter is set, ends the loading
 * state and forwards the result. Profile reads are synchronous: the cached entry for the user id
 * is fetched from CacheDatabase and parsed by ResponseParser.
 */
package app.ticket.ui;

import app.tickets.api.AttachmentLoader;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.storage.FileStorage;

import app.cache.CacheDatabase;

import app.tickets.api.ActionRequest;

import app.tickets.api.VerificationApi;
import app.tickets.api.SignStatusRequest;

import app.tickets.api.AuthRequest;

import strings.StringDecoder;

import java.io.IOException;

public class TicketInteractorImpl implements TicketInteractor, SignStatusRequest.SignStatusCallback, ActionRequest.ActionCallback, AttachmentLoader.AttachmentCallback, VerificationApi.VerificationCallback, AuthRequest.AuthCallback {

    /**
     * Named view but holds the presenter; it is set by setPresenter, which SignatureListPresenter
     * calls from its constructor.
     */
    private SignatureListPresenterContract view;
    private final Context context;
    private final CacheDatabase database;

    public TicketInteractorImpl(Context context) {
        this.context = context;
        // The context is kept for FileStorage, the saved locale and the app version code used in
        // each URL.
        this.database = CacheDatabase.getInstance(context);
    }

    @Override
    public void onNotAssigned(HappyException exception) {
        // A request reported as not assigned ends loading and shows the presenter's failure
        // message instead of the raw exception.
        if (view != null) {
            view.finishLoading();
            view.showFailureMessage();
        }
    }

    @Override
    public void onSignaturesLoaded(ResponseListSigns signatures) {
        if (view != null) {
            view.finishLoading();
            view.setSignatures(signatures);
        }
    }

    @Override
    public void onVerified(BaseDto baseDto) {
        if (view != null) {
            view.finishLoading();
            view.onPinRequired();
        }
    }

    @Override
    public void onSignStatusLoaded(ResponseCheckSignStatus response) {
        if (view != null) {
            view.finishLoading();
            view.reloadStatus();
        }
    }

    @Override
    public void onAttachmentLoaded(byte[] bytes, Bundle args) {
        if (view != null) {
            DocumentTicket ticket = (DocumentTicket) args.getSerializable(StringDecoder.decode(-9120340852131639952L));
            String url = (String) args.getSerializable((StringDecoder.decode(-9120340890786345616L)));
            // When the Bundle carries no ticket, nothing is saved or opened and only loading ends.
            if (ticket != null) {
                try {
                    FileStorage storage = new FileStorage(context);
                    // The bytes are written under the ticket's name, which is the name
                    // openDocument and onDocumentDownloaded later look up.
                    storage.saveToDocuments(bytes, ticket.getName());
                } catch (IOException exception) {
                    String fileName = ticket.getName();
                    // A write failure is reported through failureCall, which also ends loading,
                    // with the file name in the message; onDocumentDownloaded still runs and opens
                    // nothing if no file was stored.
                    failureCall(new WriteDocumentException(LanguageManager.translate(StringDecoder.decode(-9120340912261182096L)) + fileName + StringDecoder.decode(-9120340998160528016L)));
                }
                view.onDocumentDownloaded(ticket, url);
            }
            view.finishLoading();
        }
    }

    @Override
    public void fetchSignatures() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String url = RequestBuilder.buildFetchSignaturesUrl(user.getSessionId(), AppUtils.getSavedLocale(context), AppUtils.getVersionCode(context));
            if (view != null) {
                // Progress is shown before the request is sent, and each callback's finishLoading
                // closes it.
                view.showProgress(LanguageManager.translate(StringDecoder.decode(-9120340714692686480L)));
            }
            AuthRequest.execute(url, this);
        }
    }

    @Override
    public void confirmSignature(String code) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The code here is the signature GUID that TicketFragment passes after external
            // content returns.
            String url = RequestBuilder.buildConfirmSignatureUrl(user.getSessionId(), code, AppUtils.getSavedLocale(context), AppUtils.getVersionCode(context));
            if (view != null) {
                view.showProgress(LanguageManager.translate(StringDecoder.decode(-9120340680332948112L)));
            }
            VerificationApi.execute(url, this);
        }
    }

    @Override
    public boolean isPinSet() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String index = database.getValueForSection(user.getId());
            try {
                // The result is the cached profile's isUserHasMail flag; a missing user or a parse
                // failure both give false.
                return ResponseParser.parseProfileInfo(index).isUserHasMail();
            } catch (HappyException exception) {
            }
        }

        return false;
    }

    @Override
    public void uploadSignedDocument(String url, DocumentTicket ticket, String password) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // url, which the presenter fills with the hashed ticket PIN, goes into the sign URL
            // together with two fixed values and the session data.
            String signUrl = RequestBuilder.buildUploadSignedDocumentUrl(user.getSessionId(), StringDecoder.decode(-9120340465584583312L), StringDecoder.decode(-9120340469879550608L), url, AppUtils.getSavedLocale(context), AppUtils.getVersionCode(context));
            if (view != null) {
                view.showProgress(LanguageManager.translate(StringDecoder.decode(-9120340474174517904L)));
            }
            // ticket and password travel in a Bundle so that the reply can be tied back to this
            // document.
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-9120340508534256272L), ticket);
            args.putSerializable(StringDecoder.decode(-9120340547188961936L), password);
            ActionRequest.execute(signUrl, args, this);
        }
    }

    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String index = database.getValueForSection(user.getId());
            try {
                // Parse failures are swallowed and give null, the same as having no user.
                return ResponseParser.parseProfileInfo(index);
            } catch (HappyException exception) {
            }
        }

        return null;
    }

    @Override
    public void setPresenter(SignatureListPresenterContract presenter) {
        view = presenter;
    }

    /**
     * Shared by every request type: ends loading and hands the exception to the presenter.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void checkSignStatus() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String url = RequestBuilder.buildCheckSignStatusUrl(user.getSessionId(), AppUtils.getSavedLocale(context), AppUtils.getVersionCode(context));
            if (view != null) {
                view.showProgress(LanguageManager.translate(StringDecoder.decode(-9120340431224844944L)));
            }
            SignStatusRequest.execute(url, this);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void downloadDocument(String guid, DocumentTicket ticket) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // guid, the ticket's URL parsed to a Uri and the ticket's own security PIN all go into
            // the download URL, with the constant 1 passed as given.
            String url = RequestBuilder.buildDownloadDocumentUrl(user.getSessionId(), guid, Uri.parse(ticket.getUrl()), ticket.getSecurityPin(), 1, AppUtils.getSavedLocale(context), AppUtils.getVersionCode(context));
            if (view != null) {
                view.showProgress(LanguageManager.translate(StringDecoder.decode(-9120340568663798416L)));
            }
            // The ticket and guid travel with the request so that onAttachmentLoaded can save and
            // open the right file.
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-9120340620203405968L), ticket);
            args.putSerializable(StringDecoder.decode(-9120340658858111632L), guid);
            AttachmentLoader.loadAttachment(url, args, this);
        }
    }

    @Override
    public void onSignatureSuccessLoaded(Bundle args) {
        if (view != null) {
            view.finishLoading();
            // Ticket, guid and securityPin are read from the reply Bundle and passed on unchanged
            // to onSignatureSuccess.
            DocumentTicket ticket = (DocumentTicket) args.getSerializable(StringDecoder.decode(-9120340749052424848L));
            String guid = args.getString((StringDecoder.decode(-9120340787707130512L)));
            boolean securityPin = args.getBoolean(StringDecoder.decode(-9120340809181966992L));
            view.onSignatureSuccess(ticket, guid, securityPin);
        }
    }

    @Override
    public void onAuthorizationFailed(Bundle args, HappyException exception) {
        if (view != null) {
            view.finishLoading();
            DocumentTicket ticket = (DocumentTicket) args.getSerializable(StringDecoder.decode(-9120341006750462608L));
            String guid = (String) args.getSerializable((StringDecoder.decode(-9120341045405168272L)));
            // A failed authorization on a ticket request makes the presenter re-prompt for the PIN
            // via onPinSuccess; without a ticket in the Bundle, only loading ends.
            if (ticket != null) {
                view.onPinSuccess(ticket, guid);
            }
        }
    }
}
