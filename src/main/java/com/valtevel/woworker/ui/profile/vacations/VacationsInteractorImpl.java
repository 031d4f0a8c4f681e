/*
 * Loads the ticket-type profile and the vacation calendar with a cache-then-network pattern. Each
 * fetch method reads stored JSON for the user from CacheDatabase, parses it and returns it at
 * once. It shows a loading message only when the cache gives nothing usable, then starts a network
 * request whose Bundle carries the cached string and the user's key values. Each callback compares
 * the response with a string from that Bundle and, only when they differ, pushes the data to the
 * presenter and stores the JSON; finishLoading follows either way. setPresenter must be called
 * before results arrive, because with no presenter responses are neither shown nor stored.
 */
package com.valtevel.woworker.ui.profile.vacations;

import app.tickets.api.TicketSummaryFetcher;
import app.tickets.api.VacationsCalendarFetcher;


import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.DeviceUtils;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseTypeTickets;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import vacationsapi.VacationCalendarContract;

class VacationsInteractorImpl implements VacationCalendarInteractor, VacationCalendarContract.VacationCalendarListener, TicketSummaryFetcher.TicketSummaryListener {

    private static final String TAG = StringDecoder.decode(-9120340160641905296L);
    private final Context context;
    private final CacheDatabase database;
    private VacationCalendarPresenter presenter;


    public VacationsInteractorImpl(Context context) {
        this.context = context;
        this.database = CacheDatabase.getInstance(context);
    }

    @Override
    public void onTicketSummaryLoaded(ProfileResponse profile, Bundle bundle, String jsonResponse) {
        if (this.presenter != null) {
            if (!jsonResponse.equals(bundle.getString(StringDecoder.decode(-9120340100512363152L)))) {
                this.presenter.showData(profile);
                this.database.storeValue(DiagnosticMessages.prefixIntString(7, bundle.getString(StringDecoder.decode(-9120340126282166928L))), jsonResponse);
            }
            this.presenter.finishLoading();
        }
    }

    @Override
    public void onVacationsCalendarLoaded(ResponseVacationsCalendar calendar, Bundle bundle, String jsonResponse) {
        if (this.presenter != null) {
            if (!jsonResponse.equals(bundle.getString(StringDecoder.decode(-9120339997433148048L)))) {
                this.presenter.setCalendar(calendar);
                this.database.storeValue(DiagnosticMessages.joinL(bundle.getString(StringDecoder.decode(-9120340023202951824L)), bundle.getString(StringDecoder.decode(-9120340044677788304L)), bundle.getString(StringDecoder.decode(-9120340079037526672L))), jsonResponse);
            }
            this.presenter.finishLoading();
        }
    }

    @Override
    public ResponseTypeTickets fetchProfile() {
        // Without a login the method returns an empty ResponseTypeTickets and sends no request.
        ResponseLogin login = getUserData();
        ResponseTypeTickets profile = new ResponseTypeTickets();
        if (login != null) {
            String localJson = database.readValue(DiagnosticMessages.prefixIntString(7, login.getId()));
            // A parse failure is logged and the empty profile is kept, so the caller still
            // receives a non-null object.
            try {
                profile = ResponseParser.parseTypeProfileTickets(localJson);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120339769799881360L), StringDecoder.decode(-9120339855699227280L), e);
            }
            String url = RequestBuilder.buildTypeTicketsUrl(login.getSessionId(), 7, DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));
            // Loading is shown only when the cached profile has no ticket types, for example when
            // nothing was stored or the stored JSON failed to parse.
            if (this.presenter != null && profile.getTicketTypes().isEmpty()) {
                this.presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9120339902943867536L)), false);
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9120339937303605904L), localJson);
            bundle.putString(StringDecoder.decode(-9120339963073409680L), login.getId());

            TicketSummaryFetcher.fetchTicketSummary(url, bundle, this);
        }
        return profile;
    }

    @Override
    public ResponseVacationsCalendar fetchVacationsCalendar(int startMonth, String startGuid, boolean showLoading) {
        ResponseVacationsCalendar calendar = new ResponseVacationsCalendar();
        ResponseLogin login = getUserData();
        if (login != null) {
            String url = RequestBuilder.buildVacationsCalendarUrl(login.getSessionId(), startMonth, startGuid, DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));
            // The cache key combines the month, the user id and the start GUID, so each month and
            // GUID pair is stored separately.
            String localJson = this.database.readValue(DiagnosticMessages.joinL(String.valueOf(startMonth), login.getId(), startGuid));
            try {
                calendar = ResponseParser.parseVacationsCalendar(localJson);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120339499216941712L), StringDecoder.decode(-9120339585116287632L), e);
            }
            // Here loading depends on showLoading and on the raw cached string being empty, not on
            // the parsed result.
            if (this.presenter != null && showLoading && TextUtils.isEmpty(localJson)) {
                this.presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9120339632360927888L)), false);
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9120339666720666256L), login.getId());
            bundle.putString(StringDecoder.decode(-9120339701080404624L), String.valueOf(startMonth));
            bundle.putString(StringDecoder.decode(-9120339722555241104L), startGuid);
            bundle.putString(StringDecoder.decode(-9120339744030077584L), localJson);
            // An empty startGuid goes through VacationCalendarContract and any other value through
            // VacationsCalendarFetcher. Both report back to this object.
            if (TextUtils.isEmpty(startGuid)) {
                VacationCalendarContract.fetchVacationsCalendar(url, bundle, this);
            } else {
                VacationsCalendarFetcher.fetchVacationsCalendar(url, bundle, this);
            }
        }
        return calendar;
    }

    @Override
    public void setPresenter(VacationCalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.presenter != null) {
            this.presenter.errorService(exception);
            this.presenter.finishLoading();
        }
    }
}
