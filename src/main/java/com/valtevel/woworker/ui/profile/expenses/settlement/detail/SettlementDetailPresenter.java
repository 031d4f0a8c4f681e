package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.settlement.SettlementDetailView;
import app.settlement.SettlementRepository;
import app.settlement.SettlementDetailPresenterContract;
import app.ui.timeline.TimelineAdapter;
import model.ListItem;
import strings.StringDecoder;

/**
 * Presenter of a settlement's detail: it shows the settlement (cached first, then from the server)
 * with its history, sends the state changes the user confirms with a comment, and reloads after
 * the settlement was edited.
 */
class SettlementDetailPresenter implements SettlementDetailPresenterContract, TimelineAdapter.ActionListener {
    private final SettlementDetailView view;
    private final SettlementRepository model;
    /**
     * Set only by restoreState. Without a saved bundle it stays null, and changeStatus then sends
     * nothing.
     */
    private String settlementId;
    private Settlement settlement;
    private TimelineAdapter adapter;

    public SettlementDetailPresenter(SettlementDetailView view) {
        this.view = view;
        // The model is attached here, before any call to it, so its callbacks reach this
        // presenter.
        this.model = new SettlementDetailModel(view.getContext());
        this.model.attachView(this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The key the expenses screen opens the detail with.
            settlementId = savedInstanceState.getString(StringDecoder.decode(-9120345602365469328L));
        }
    }

    @Override
    public void start() {
        view.setupList();
        // Shows a cached settlement at once, but only when the cache entry holds a settlement.
        ResponseSettlementItem cached = model.getSettlement(settlementId);
        if (cached != null && cached.getSettlement() != null) {
            showSettlementDetail(cached);
        }
    }

    @Override
    public void showSettlementDetail(ResponseSettlementItem response) {
        if (response == null || response.getSettlement() == null) {
            return;
        }
        settlement = response.getSettlement();
        // Each change log becomes one timeline row of type 0. A missing log list gives an empty
        // timeline.
        ArrayList items = new ArrayList();
        if (settlement.getChangeLogs() != null) {
            for (Object log : settlement.getChangeLogs()) {
                items.add(new ListItem(0, log, null));
            }
        }
        // The adapter is created and handed to the view only once. Later responses replace its
        // data, so the list keeps the same adapter.
        if (adapter == null) {
            adapter = new TimelineAdapter(items, this);
            view.setAdapter(adapter);
        } else {
            adapter.setData(items);
        }
    }

    /**
     * A state change confirmed in the comment dialog: the code is the action, the title the
     * comment typed.
     */
    @Override
    public void changeStatus(String title, String message) {
        // Without a settlement id there is nothing to update, so the change is dropped.
        if (settlementId != null) {
            model.updateStatus(settlementId, message);
        }
    }

    @Override
    public void showSettlement(ResponseSettlementItem response) {
        if (response != null && response.getSettlement() != null) {
            view.showSettlementInfo(response.getSettlement());
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setChangedResult() {
        view.setChangedResult();
    }

    @Override
    public void showMessage(String message) {
        view.showProgressMessage(message);
    }

    /**
     * The settlement was edited: it is loaded again.
     */
    @Override
    public void reload() {
        model.getSettlement(settlementId);
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    /**
     * Every action except the third asks for a comment first; the action goes along to the dialog.
     */
    @Override
    public void onToggleStart(String action) {
        view.showCommentDialog(action);
    }

    @Override
    public void onToggleEnd(String action) {
        view.showCommentDialog(action);
    }

    @Override
    public void onFirstButton(String action) {
        view.showCommentDialog(action);
    }

    @Override
    public void onSecondButton(String action) {
        view.showCommentDialog(action);
    }

    @Override
    public void onThirdButton() {
        // Does nothing until a settlement has been shown.
        if (settlement != null) {
            view.showSettlementInfo(settlement);
        }
    }

    @Override
    public void onFourthButton(String action) {
        view.showCommentDialog(action);
    }
}
