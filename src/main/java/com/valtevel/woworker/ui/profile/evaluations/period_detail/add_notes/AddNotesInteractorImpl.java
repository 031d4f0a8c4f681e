/*
 * Turns presenter requests into server calls and cache reads and writes, and passes loader results
 * back to the presenter. Each send builds a URL from the stored login's session id, the request
 * fields, the app version code and the saved locale. It then shows a loading message and hands the
 * URL to a loader, which calls back onTicketAndIdLoaded, onReviewPeriodCompleteLoaded or
 * failureCall. The presenter is attached after construction, and each callback checks it for null.
 * Period data is cached under a key built from the period id, the same key that loadNotes reads.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import app.util.RequestBuilder;
import app.util.DeviceUtils;
import app.util.LanguageManager;

import android.content.Context;
import android.os.Bundle;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.tickets.api.TicketAndIdLoader;

import app.userperiod.ReviewPeriodCompleteLoader;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

class AddNotesInteractorImpl implements AddNotesInteractor, ReviewPeriodCompleteLoader.ReviewPeriodCompleteCallback, TicketAndIdLoader.TicketAndIdCallback {

    private final Context context;
    private final CacheDatabase cache;
    private AddNotesPresenter presenter;

    public AddNotesInteractorImpl(Context context) {
        this.context = context;
        cache = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachPresenter(AddNotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sendNotes(String guid, String notes, int levelId, int ticketId, boolean canEdit) {
        // With no stored login nothing is sent and no loading message appears, so the presenter
        // gets no callback at all.
        ResponseLogin login = getLogin();
        //noinspection ConstantConditions
        if (login != null) {
            String url = RequestBuilder.buildSendNotesUrl(
                login.getSessionId(),
                guid,
                notes,
                levelId,
                ticketId,
                canEdit,
                DeviceUtils.getVersionCode(context),
                DeviceUtils.getSavedLocale(context)
            );

            if (presenter != null) {
                presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119805329839370896L)), false);
            }

            TicketAndIdLoader.loadTicketAndId(url, this);
        }
    }

    @Override
    public String loadNotes(String periodId) {
        // The key depends only on the period id, matching the key written when a period save comes
        // back.
        String key = DiagnosticMessages.savePreference(periodId);

        return cache.readValue(key);
    }

    @Override
    public void sendPeriodNotes(int periodId, String notes) {
        ResponseLogin login = getLogin();
        //noinspection ConstantConditions
        if (login != null) {

            String url = RequestBuilder.buildPeriodNotesUrl(
                login.getSessionId(),
                periodId,
                notes,
                DeviceUtils.getVersionCode(context),
                DeviceUtils.getSavedLocale(context)
            );

            if (presenter != null) {
                presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119805145155777168L)), false);
            }

            Bundle params = new Bundle();
            // The period id travels in the bundle so the completion callback can rebuild the cache
            // key.
            params.putInt(StringDecoder.decode(-9119805175220548240L), periodId);

            ReviewPeriodCompleteLoader.fetchPeriodCompleteForReview(url, params, this);
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            // The error is reported before the loading indicator is dismissed.
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onTicketAndIdLoaded(ResponseTicketItem ticket, String id) {
        if (presenter != null) {
            // The returned id is cached under a key built from the login id, the ticket guid and
            // its level id, before the presenter takes the new ticket; a stored login is assumed
            // here.
            ResponseLogin login = getLogin();
            //noinspection ConstantConditions
            cache.storeValue(DiagnosticMessages.formatWInt(login.getId(), ticket.getTicket().getGuid(), ticket.getTicket().getLevelId()), id);

            presenter.onTicketSaved(ticket);
            presenter.finishLoading();
        }
    }

    @Override
    public void onReviewPeriodCompleteLoaded(UserPeriodComplete periodComplete, Bundle params, String userPeriodId) {

        if (presenter != null) {

            // userPeriodId must be non-null. The period is cached and reported only when it
            // differs from the string held in params under the decoded key; the loading indicator
            // is dismissed either way.
            if (!userPeriodId.equals(params.getString(StringDecoder.decode(-9119805239645057680L)))) {
                // Reads back the id that sendPeriodNotes put in the bundle, to write the key that
                // loadNotes reads.
                int periodId = params.getInt(StringDecoder.decode(-9119805265414861456L));
                cache.storeValue(DiagnosticMessages.savePreference(String.valueOf(periodId)), userPeriodId);

                presenter.onPeriodSaved(periodComplete);
            }

            presenter.finishLoading();
        }
    }
}
