/*
 * Performs the network work for the settlement add screen. It builds request URLs from the
 * logged-in user's session id and device info, starts the expense-list and save requests, and
 * relays each callback to the attached presenter. The presenter registers itself through setView
 * right after constructing the model, and every callback does nothing while no view is set. No
 * request is sent when ResponseLogin.getInstance yields no user.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import app.cache.CacheDatabase;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;

import expenses.requests.ExpenseListRequest;
import expenses.requests.ExpenseSaveRequest;

import ui.settlement.ExpensesCallback;
import ui.settlement.SettlementAddPresenterContract;

class SettlementAddModel implements ExpensesCallback, ExpenseListRequest.ExpenseListCallback, ExpenseSaveRequest.ExpenseSaveCallback {

    private final Context context;
    private final CacheDatabase session;
    private SettlementAddPresenterContract view;

    public SettlementAddModel(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    /**
     * Starts an expense-list fetch for the given state and reference id. It does nothing when no
     * user is logged in.
     */
    @Override
    public void loadExpenses(int state, String referenceId) {
        ResponseLogin user = getLogin();
        if (user != null) {
            String url = RequestBuilder.buildExpensesUrl(user.getSessionId(), state, referenceId, null, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119797255300854416L)));
            }
            Bundle args = new Bundle();
            // The state travels in the args so onExpenseListLoaded can pass it back, letting the
            // presenter tell the first fetch (0) from the follow-up one.
            args.putInt(StringDecoder.decode(-9119797289660592784L), state);
            args.putString(StringDecoder.decode(-9119797311135429264L), referenceId);
            ExpenseListRequest.fetchExpenseList(url, args, this);
        }
    }

    @Override
    public void onExpensesSaved(String settlementId, String settlementName, ArrayList selectedExpenses) {
        ResponseLogin user = getLogin();
        if (user != null) {
            String url = RequestBuilder.buildSaveExpensesUrl(user.getSessionId(), settlementId, settlementName, selectedExpenses, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119797324020331152L)));
            }
            ExpenseSaveRequest.send(url, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            // The progress indicator is closed before the error is reported.
            this.view.finishLoading();
            this.view.errorService(error);
        }
    }

    @Override
    public void onExpenseListLoaded(ResponseExpensesList response, Bundle args, String preferences) {
        if (view != null) {
            // The original state is read back from the request args, and loading ends only after
            // the presenter has handled the result.
            this.view.showExpenses(response, args.getInt(StringDecoder.decode(-9119797354085102224L)));
            this.view.finishLoading();
        }
    }

    @Override
    public void setView(SettlementAddPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onSettlementSaved(ResponseSettlementItem response) {
        if (view != null) {
            // Only the settlement inside the response is passed on; the presenter forwards it to
            // the activity, which returns it and closes the screen.
            this.view.showSettlement(response.getSettlement());
            this.view.finishLoading();
        }
    }
}
