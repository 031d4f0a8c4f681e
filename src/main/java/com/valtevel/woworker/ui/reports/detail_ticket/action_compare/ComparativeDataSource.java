/*
 * Fetches comparison data for the compare screen over the network, keeps the raw replies in the
 * local cache store and passes results and errors to the attached CompareContract. Each overridden
 * fetch method first reads the logged-in ResponseLogin and does nothing when there is none.
 * Otherwise it builds a URL from the session id, app version code and saved locale, starts a
 * request and names this object as its callback. Most success callbacks hand the parsed reply to
 * the view, store the raw cache string under a key joined from the user id or the request extras,
 * and end the loading state. The two cache getters read those entries back by rebuilding the same
 * kind of key. attachView has to run before the replies can reach a view.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.tickets.api.ComparativeLoader;
import app.tickets.api.TicketItemsLoader;

import app.api2.CalendarApi;
import app.tickets.api.ComparativeSaveRequest;
import app.api2.ProfileInfoRequest;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class ComparativeDataSource implements CompareDataSource, ComparativeLoader.ComparativeCallback, TicketItemsLoader.TicketItemsCallback, CalendarApi.CalendarCallback, ComparativeSaveRequest.ComparativeSaveCallback, ProfileInfoRequest.ProfileCallback {

    /**
     * Used for the app version code and saved locale in every URL, for the login lookup and to
     * obtain the cache store.
     */
    private final Context context;
    private final CacheDatabase dataStore;
    /**
     * Null until attachView. Every success callback checks it, and with no view it does nothing,
     * so the reply is neither shown nor cached.
     */
    private CompareContract view;

    /**
     * Starts the vacation comparison request for a submodule and date range, and the reply arrives
     * in onComparativeSaved. The four inputs travel in the request extras so the callback can
     * rebuild the cache key from them.
     */
    @Override
    public void fetchVacations(String submoduleId, String startDate, String endDate, String usersParam, String action) {
        ResponseLogin user = getLogin();

        if (user != null) {
            String url = RequestBuilder.buildVacationsUrl(user.getSessionId(), submoduleId, startDate, endDate, usersParam, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            // The loading message is shown only when action is empty. With a non-empty action the
            // request still runs, and the callback still calls finishLoading.
            if (view != null && TextUtils.isEmpty(action)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120043146473517712L)), false);
            }
            Bundle extra = new Bundle();
            extra.putString(StringDecoder.decode(-9120043180833256080L), submoduleId);
            extra.putString(StringDecoder.decode(-9120043232372863632L), startDate);
            extra.putString(StringDecoder.decode(-9120043266732602000L), endDate);
            extra.putString(StringDecoder.decode(-9120043292502405776L), usersParam);
            ComparativeSaveRequest.save(url, extra, this);
        }
    }

    /**
     * Reply to fetchVacations. The user id is part of the key, so the same period stored for two
     * users gives two separate entries.
     */
    @Override
    public void onComparativeSaved(ResponseComparative response, Bundle extras, String cache) {
        if (view != null) {
            view.onComparativeReceived(response);
            ResponseLogin user = getLogin();

            // The user id plus the four extras form the cache key; getPeriodCache reads it back with the
            // same five values in start, end, submodule, users order, so the order of the extras
            // here must match that.
            dataStore.storeValue(DiagnosticMessages.joinFive(user.getId(),
                    extras.getString(StringDecoder.decode(-9120043404171555472L)),
                    extras.getString(StringDecoder.decode(-9120043455711163024L)),
                    extras.getString(StringDecoder.decode(-9120043490070901392L)),
                    extras.getString(StringDecoder.decode(-9120043515840705168L))), cache);
            view.finishLoading();
        }
    }

    /**
     * Reply to fetchRequests. Unlike onComparativeSaved, the key is joined from three of the
     * request extras alone with joinThree.
     */
    @Override
    public void onComparativeLoaded(ResponseComparative response, Bundle extra, String cache) {
        if (view != null) {
            view.onComparativeReceived(response);
            dataStore.storeValue(DiagnosticMessages.joinThree(extra.getString(StringDecoder.decode(-9120043313977242256L)),
                    extra.getString(StringDecoder.decode(-9120043348336980624L)),
                    extra.getString(StringDecoder.decode(-9120043369811817104L))), cache);
            view.finishLoading();
        }
    }

    /**
     * Reads the entry written by onComparativeSaved for the given range. With no logged-in user,
     * the decoded default is returned and the store is not read.
     */
    @Override
    public String getPeriodCache(String startDate, String endDate, String submoduleId, String usersParam) {
        ResponseLogin user = getLogin();
        String data = StringDecoder.decode(-9120043142178550416L);
        if (user != null) {
            data = dataStore.readValue(DiagnosticMessages.joinFive(user.getId(),
                    startDate, endDate, submoduleId, usersParam));
        }
        return data;
    }

    /**
     * Reply to fetchComparative: the items go straight to the view's list and nothing is cached.
     */
    @Override
    public void onItemsLoaded(ArrayList items) {
        if (view != null) {
            view.showList(items);
            view.finishLoading();
        }
    }

    /**
     * Reply to fetchCalendars. The raw data is cached under a key that
     * DiagnosticMessages.loadProfile derives from the user id.
     */
    @Override
    public void onCalendars(ResponseActiveCalendars response, String cache) {
        if (view != null) {
            view.onCalendarsLoaded(response);
            ResponseLogin user = getLogin();
            dataStore.storeValue(DiagnosticMessages.loadProfile(user.getId()), cache);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(CompareContract view) {
        this.view = view;
    }

    /**
     * Loads the items for one company area, reported through onItemsLoaded. Unlike fetchVacations
     * and fetchRequests, the loading message here depends on nothing but an attached view.
     */
    @Override
    public void fetchComparative(String companyAreaId) {
        ResponseLogin user = getLogin();
        if (user != null) {
            String url = RequestBuilder.buildComparativeUrl(user.getSessionId(), companyAreaId, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120043107818812048L)), false);
            }
            TicketItemsLoader.loadTicketItems(url, this);
        }
    }

    /**
     * Starts no loading message itself, yet onCalendars still calls finishLoading on the view.
     */
    @Override
    public void fetchCalendars() {
        ResponseLogin user = getLogin();
        if (user != null) {
            String url = RequestBuilder.buildCalendarsUrl(user.getSessionId(), DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            CalendarApi.fetchCalendars(url, this);
        }
    }

    /**
     * After reporting the error, it asks for the logged-in user's profile; that reply lands in
     * onProfileWithUser and is cached there.
     */
    @Override
    public void onCalendarsError(HappyException e) {
        failureCall(e);
        fetchLoginProfile(getLogin().getId());
    }

    @Override
    public void onError(HappyException e) {
        failureCall(e);
    }

    /**
     * Shared error path: the view shows the error and its loading state ends. With no view, the
     * error is dropped.
     */
    @Override
    public void failureCall(HappyException e) {
        if (this.view != null) {
            this.view.errorService(e);
            this.view.finishLoading();
        }
    }

    /**
     * The cache store comes from CacheDatabase.getInstance and serves every read and write in this
     * class.
     */
    public ComparativeDataSource(Context context) {
        this.context = context;
        dataStore = CacheDatabase.getInstance(this.context);
    }

    /**
     * Reads a three-part entry keyed by the logged-in user's id, userId and calendarId. With no
     * login, the decoded default is returned.
     */
    @Override
    public String getTicketCache(String userId, String calendarId) {
        ResponseLogin user = getLogin();
        String calendarConfigData = StringDecoder.decode(-9120042978969793168L);
        if (user != null) {
            calendarConfigData = dataStore.readValue(DiagnosticMessages.joinThree(user.getId(), userId, calendarId));
        }
        return calendarConfigData;
    }

    @Override
    public void fetchRequests(String companyAreaId, String calendarId, String startDate) {
        ResponseLogin user = getLogin();
        if (user != null) {
            String url = RequestBuilder.buildRequestsUrl(user.getSessionId(), companyAreaId, calendarId, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

            // As in fetchVacations, the loading message is skipped when startDate is not empty.
            if (view != null && TextUtils.isEmpty(startDate)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120042983264760464L)), false);
            }
            // These extras are read back in onComparativeLoaded to form a three-part cache key,
            // which getTicketCache reads back as user, userId, calendarId.
            Bundle extra = new Bundle();
            extra.putString(StringDecoder.decode(-9120043017624498832L), companyAreaId);
            extra.putString(StringDecoder.decode(-9120043039099335312L), calendarId);
            extra.putString(StringDecoder.decode(-9120043073459073680L), user.getId());
            ComparativeLoader.loadComparative(url, extra, this);
        }
    }

    /**
     * Looks the login up through ResponseLogin.getInstance on each call rather than holding it in
     * a field.
     */
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Has no login check of its own, so getLogin must return a user here, because its session id
     * goes into the URL.
     */
    public void fetchLoginProfile(String userId) {
        String profileUrl = RequestBuilder.buildProfileUrl(userId, getLogin().getSessionId(), DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
        ProfileInfoRequest.fetchProfile(profileUrl, this);
    }

    /**
     * The key is taken from the id in the profile reply, not from the login. The view is only told
     * to end its loading state.
     */
    @Override
    public void onProfileWithUser(ResponseProfile response, String cache) {
        if (view != null) {
            dataStore.storeValue(DiagnosticMessages.profileKey(response.getId()), cache);
            view.finishLoading();
        }
    }
}
