/*
 * Supplies the category screen with ticket types. It first parses a cached response stored under a
 * key built from the login id. It then starts a network fetch whose listener callbacks update the
 * attached view and the cache. The presenter must register through setView before loadCategories,
 * so that the loading indicator and both callbacks reach it. With no view attached, fetch results
 * are dropped and the cache is not updated.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import app.tickets.api.TicketSummaryFetcher;

import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AppUtils;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Data source for ticket categories. Loads cached categories immediately and
 * triggers a background data refresh via {@link TicketSummaryFetcher}.
 */
class CategoriesDataSource implements CategoriesRepository, TicketSummaryFetcher.TicketSummaryListener {

    private final static String TAG = StringDecoder.decode(-9120036467799372432L);
    private final CacheDatabase preferences;
    private CategoriesPresenterContract view;
    private final Context context;

    @Override
    public void onTicketSummaryLoaded(ProfileResponse profileResponse, Bundle bundle, String result) {
        if (this.view != null) {

            String prev = bundle.getString(StringDecoder.decode(-9120036407669830288L));
            if (!result.equals(prev)) {
                this.view.onTicketsLoaded(profileResponse);
                preferences.storeValue(DiagnosticMessages.prefixIntString(-1, bundle.getString(StringDecoder.decode(-9120036433439634064L))), result);
            }

            this.view.finishLoading();
        }
    }

    public CategoriesDataSource(Context base) {
        this.context = base;
        preferences = CacheDatabase.getInstance(base);
    }

    @Override
    public ProfileResponse loadCategories() {

        ResponseLogin loginInfo = this.getLoginResponse();
        ProfileResponse response = new ProfileResponse();
        if (loginInfo != null) {

            String previousResult = preferences.readValue(DiagnosticMessages.prefixIntString(-1, loginInfo.getId()));


            // If parsing fails, the error is logged and the empty response created above is kept.
            try {

                response = ResponseParser.parseTypeProfileTickets(previousResult);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120036158561727120L), StringDecoder.decode(-9120036265935909520L), e);
            }

            String url = RequestBuilder.buildSessionUrl(loginInfo.getSessionId(), -1, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The loading indicator appears only when the cache yielded no ticket types, so a
            // cached list stays on screen while it is refreshed.
            if (this.view != null && response.getTicketTypes().isEmpty()) {
                this.view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120036313180549776L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9120036347540288144L), previousResult);
            bundle.putString(StringDecoder.decode(-9120036373310091920L), loginInfo.getId());

            TicketSummaryFetcher.fetchTicketSummary(url, bundle, this);

        }

        return response;
    }

    @Override
    public void setView(CategoriesPresenterContract view) {
        this.view = view;
    }

    public ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException cause) {
        if (this.view != null) {
            this.view.errorService(cause);
            this.view.finishLoading();
        }
    }
}
