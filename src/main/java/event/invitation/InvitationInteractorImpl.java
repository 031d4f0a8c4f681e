/*
 * Builds invitation and assistance requests from the stored login session, the app version code
 * and the saved locale, and hands them to the network fetchers. The fetchers call back into it,
 * and it forwards each result to the presenter set through setView, ending each callback with
 * finishLoading once a presenter is set. Without a stored login neither request is sent. Load
 * failures go to errorService, while assistance failures, including responses whose status is not
 * ok, go to onError.
 */
package event.invitation;

import app.cache.CacheDatabase;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import app.network3.EventAssistanceFetcher;
import app.network3.EventInvitationFetcher;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import strings.StringDecoder;

public class InvitationInteractorImpl implements InvitationInteractor,
        EventInvitationFetcher.InvitationCallback,
        EventAssistanceFetcher.EventAssistanceCallback {
    private final Context context;
    private final CacheDatabase session;
    /**
     * Null until setView; each callback checks it, so results arriving without a presenter are
     * dropped.
     */
    private InvitationCallback view;

    public InvitationInteractorImpl(Context context) {
        this.context = context;
        session = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(InvitationCallback view) {
        this.view = view;
    }

    @Override
    public void loadInvitations(int eventId, int eventDate, int page, int pageSize, String search) {
        ResponseLogin login = getLogin();
        if (login != null) {

            // The search string goes into the request as given; the presenter supplies a decoded
            // string for plain loads and refreshes.
            String request = RequestBuilder.buildEventInvitations(login.getSessionId(), eventId, eventDate, page, pageSize, search, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                // A translated status message is shown before the fetch starts.
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119926697025221264L)));
            }
            EventInvitationFetcher.fetchInvitation(request, this);
        }
    }

    @Override
    public void updateAssistance(String coworkerId, int eventId, int eventDate, int state, boolean showMessage) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildUpdateAssistance(login.getSessionId(), coworkerId, eventId, eventDate, state, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            Bundle b = new Bundle();
            // The coworker id goes in a bundle handed to the fetcher with the request;
            // onAssistance reads the id and the message flag from the bundle it receives.
            b.putString(StringDecoder.decode(-9119926731384959632L), coworkerId);

            if (view != null && showMessage) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119926800104436368L)));
                // The flag is put only when a message is shown; onAssistance defaults it to false,
                // so QR scans report with a message and row taps without.
                b.putBoolean(StringDecoder.decode(-9119926847349076624L), true);
            }
            EventAssistanceFetcher.fetchAssistance(request, b, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            // Invitation load failures go to errorService, which also steps the presenter's page
            // back.
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onInvitation(ResponseEventInvitation invitation) {
        if (view != null) {
            view.onInvitationsLoaded(invitation);
            view.finishLoading();
        }
    }

    @Override
    public void onAssistanceError(HappyException e) {
        if (view != null) {
            view.onError(e);
            view.finishLoading();
        }
    }

    @Override
    public void onAssistance(ResponseEventAssistance assistance, Bundle bundle) {
        if (view != null) {
            // A response whose status is not ok becomes a ServiceBadResponseException carrying the
            // server message, handled like a failed call.
            if (assistance.isStatusOk()) {
                String coworkerId = bundle.getString(StringDecoder.decode(-9119926924658487952L), StringDecoder.decode(-9119926993377964688L));
                boolean showMessage = bundle.getBoolean(StringDecoder.decode(-9119926997672931984L), false);
                view.onAssistanceUpdated(coworkerId, showMessage, assistance);
            } else {

                view.onError(new ServiceBadResponseException(assistance.getMsg()));
            }

            // finishLoading runs after success and failure alike.
            view.finishLoading();
        }
    }
}
