/*
 * Implements the invitation operations by building a URL from the logged-in session and handing it
 * to one of three loaders, and it also acts as the listener for all three. Accepting uses
 * InvitationLoader and ends in showInvitation. Declining uses BundleDtoLoader with extras and, on
 * an OK status, deletes a cache entry before openDetails. Cancelling uses ItemDtoLoader and ends
 * in onActionSucceeded. Every result is dropped when no listener has been set, so setListener must
 * be called before any operation.
 */
package tellelia;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.api.room.BundleDtoLoader;
import app.api.room.InvitationLoader;
import app.api.room.ItemDtoLoader;
import app.util.AppUtils;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class InvitationModelImpl implements InvitationModel, InvitationLoader.Listener, BundleDtoLoader.Listener, ItemDtoLoader.Listener {

    private final Context context;
    /**
     * Cache used to remove a stored entry after a successful decline.
     */
    private final CacheDatabase session;

    private InvitationListener listener;

    public InvitationModelImpl(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    /**
     * A null result means there is no usable login, in which case the operations send no request
     * and report nothing.
     */
    private ResponseLogin loadLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onBundleDtoLoaded(BaseDto dto, Bundle extras) {
        if (listener != null) {
            if (dto.isStatusOk()) {
                // The two values are read back from the extras the decline request carried, and
                // they form the cache key of the entry that is deleted. Bundle.getString returns
                // null for an absent key.
                String invId = extras.getString(StringDecoder.decode(-9119881707242795664L));
                String userId = extras.getString(StringDecoder.decode(-9119881741602534032L));
                session.deleteValue(DiagnosticMessages.formatKey(invId, userId));
                listener.openDetails();
            }
        }
    }

    @Override
    public void onItemDtoLoaded(BaseDto dto) {
        if (listener != null) {
            if (dto.isStatusOk()) {
                listener.onActionSucceeded();
            }
        }
    }

    @Override
    public void onInvitationLoaded(ResponseMeetinTelleLia response) {
        if (listener != null) {
            // The accept request's response is shown as an invitation rather than as a plain
            // success.
            listener.showInvitation(response);
        }
    }

    @Override
    public void acceptInvitation(String invitationId) {
        ResponseLogin login = loadLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String url = RequestBuilder.invitationUrl(sessionId, invitationId,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            InvitationLoader.load(url, this);
        }
    }

    @Override
    public void declineInvitation(String roomId, String invitationId) {
        ResponseLogin login = loadLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String url = RequestBuilder.declineInvitationUrl(sessionId, roomId, invitationId,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // These extras travel with the request and come back in onBundleDtoLoaded. That is how
            // the success handler learns which cache entry to remove.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-9119881621343449744L), roomId);
            extras.putString(StringDecoder.decode(-9119881672883057296L), login.getId());
            BundleDtoLoader.load(url, extras, this);
        }
    }

    @Override
    public void cancelInvitation(String invitationId) {
        ResponseLogin login = loadLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String url = RequestBuilder.cancelInvitationUrl(sessionId, invitationId,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            ItemDtoLoader.load(url, this);
        }
    }

    @Override
    public void setListener(InvitationListener listener) {
        // The listener may be replaced or set to null at any time; results arriving while it is
        // null are discarded.
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            listener.errorService(exception);
        }
    }

    @Override
    public void onInvitationError(HappyException exception) {
        if (listener != null) {
            listener.showException(exception);
        }
    }

}
