/*
 * Performs the data work for the settlement detail screen. It reads a cached copy of a settlement,
 * starts fetch, create and status-change requests built from the logged-in user's session id and
 * device info, and writes each response string back to the cache. Requests carry their identifiers
 * in a Bundle that the matching callback reads to rebuild the cache key. Results reach the view
 * set by attachView, and callbacks do nothing while none is set.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.settlement.SettlementRepository;
import app.settlement.SettlementDetailPresenterContract;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import expenses.requests.SettlementCreateRequest;
import expenses.requests.SettlementFetchRequest;
import expenses.requests.SettlementStatusRequest;

class SettlementDetailModel implements SettlementRepository, SettlementFetchRequest.SettlementFetchCallback, SettlementCreateRequest.SettlementCreateCallback, SettlementStatusRequest.SettlementStatusCallback {

    private final Context context;
    private final CacheDatabase session;
    private SettlementDetailPresenterContract view;

    public SettlementDetailModel(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void onSettlementFetched(ResponseSettlementItem response, Bundle args, String preferences) {
        if (this.view != null) {
            String name = args.getString(StringDecoder.decode(-9119795575968641680L));
            String userId = args.getString(StringDecoder.decode(-9119795588853543568L));
            // The key is built by DiagnosticMessages.formatPair from two values carried in the
            // args.
            session.storeValue(DiagnosticMessages.formatPair(name, userId), preferences);
            view.showSettlementDetail(response);
            view.setChangedResult();
            view.finishLoading();
        }
    }

    @Override
    public ResponseSettlementItem getSettlement(String settlementId) {
        ResponseLogin response = getLogin();
        ResponseSettlementItem settlement = new ResponseSettlementItem();
        if (response != null) {
            // The cache key pairs the settlement id with the user's id.
            String cache = this.session.readValue(DiagnosticMessages.formatPair(settlementId, response.getId()));
            if (!TextUtils.isEmpty(cache)) {
                try {
                    settlement = ResponseParser.parseSettlementListItem(cache);
                } catch (HappyException ignored) {
                }
            }
            String url = RequestBuilder.buildSettlementUrl(response.getSessionId(), settlementId, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            // The progress message appears only when the cache produced a settlement.
            if (view != null && settlement.getSettlement() != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119795232371258000L)));
            }
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9119795266730996368L), settlementId);
            // The settlement id, the cached text and the user id travel with the request for the
            // callback.
            args.putString(StringDecoder.decode(-9119795279615898256L), cache);
            args.putString(StringDecoder.decode(-9119795305385702032L), response.getId());
            SettlementFetchRequest.send(url, args, this);
        }
        return settlement;
    }

    @Override
    public void attachView(SettlementDetailPresenterContract view) {
        this.view = view;
    }

    @Override
    public void createSettlement(String currencyId, String workId, String settlementDate) {
        ResponseLogin response = getLogin();
        if (response != null) {
            if (this.view != null) {
                this.view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119795339745440400L)));
            }
            String sessionId = response.getSessionId();
            String url = RequestBuilder.buildCreateSettlementUrl(sessionId, workId, currencyId, settlementDate, DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9119795374105178768L), workId);
            args.putString(StringDecoder.decode(-9119795386990080656L), response.getId());
            SettlementCreateRequest.send(url, args, this);
        }
    }

    @Override
    public void updateStatus(String settlementId, String code) {
        ResponseLogin response = getLogin();
        if (response != null) {
            if (this.view != null) {
                this.view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119795421349819024L)));
            }
            String sessionId = response.getSessionId();
            String url = RequestBuilder.buildSettlementStatusUrl(sessionId, settlementId, code, DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9119795455709557392L), settlementId);
            args.putString(StringDecoder.decode(-9119795468594459280L), response.getId());
            SettlementStatusRequest.send(url, args, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            // Progress is closed before the error is shown.
            this.view.finishLoading();
            this.view.errorService(error);
        }
    }

    @Override
    public void onStatusUpdated(ResponseSettlementItem response, Bundle args, String preferences) {
        if (view != null) {
            // Only refresh when the response differs from the cached copy
            if (!preferences.equals(args.getString(StringDecoder.decode(-9119795502954197648L)))) {
                String name = args.getString(StringDecoder.decode(-9119795528724001424L));
                String userId = args.getString(StringDecoder.decode(-9119795541608903312L));
                session.storeValue(DiagnosticMessages.formatPair(name, userId), preferences);
                view.showSettlementDetail(response);
            }
            // Loading ends whether or not the view was refreshed.
            view.finishLoading();
        }
    }

    @Override
    public void onSettlementCreated(ResponseSettlementItem response, Bundle args, String preferences) {
        if (view != null) {
            // The response is cached under the formatPair key from the args before the view is
            // told, as in onSettlementFetched but without setChangedResult.
            String name = args.getString(StringDecoder.decode(-9119795623213281936L));
            String userId = args.getString(StringDecoder.decode(-9119795636098183824L));
            session.storeValue(DiagnosticMessages.formatPair(name, userId), preferences);
            view.showSettlement(response);
            view.finishLoading();
        }
    }
}
