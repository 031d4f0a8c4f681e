/*
 * Connects the period search screen to PeriodUserModel, turning screen events into model calls or
 * list updates. It keeps the last full response, the list currently shown and the selected period.
 * The model reports back through showPeriods, errorService, stopRefreshing, finishLoading and
 * startLoading. Because displayPeriods replaces periods with whatever it shows, the filter paths
 * first reset periods from response before they apply the state and text filters.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import app.periods.PeriodActions;
import app.periods.PeriodScreenView;
import app.periods.SearchPeriodPresenterContract;
import app.periods.UserPeriodAdapter;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.ResponseParser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class SearchPeriodPresenter implements SearchPeriodPresenterContract {

    private final PeriodScreenView view;
    private final PeriodActions model;
    private UserPeriodAdapter adapter;
    /**
     * Holds the list last passed to displayPeriods, not the full response, so a filter applied to
     * it narrows a list that may already be narrowed.
     */
    private ArrayList periods = new ArrayList<>();
    private ResponseUserPeriod response;
    private int userId;

    /**
     * Set from the intent extras in restoreState; loadFromCache and reload read its id, so
     * restoreState must run first.
     */
    private Period period;

    private static final String logTag = StringDecoder.decode(-9119818588403413648L);

    public SearchPeriodPresenter(PeriodScreenView context) {
        this.view = context;
        model = new PeriodUserModel(context.getContext());
        model.attachView(this);
    }

    private void openPeriod(UserPeriod p) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(-9119818369360081552L), p.getId());
        // For an entry whose id is -1, the bundle also carries the search period's id and the
        // evaluated id; userId is added in every case.
        if (p.getId() == -1) {
            args.putInt(StringDecoder.decode(-9119818433784590992L), period.getId());
            args.putInt(StringDecoder.decode(-9119818476734263952L), Integer.valueOf(p.getEvaluatedId()));
        }
        args.putInt(StringDecoder.decode(-9119818532568838800L), userId);

        view.openPeriodDetail(args);
    }

    private void displayPeriods(ArrayList<UserPeriod> periods) {
        this.periods = periods;
        if (periods.size() > 0) {
            view.showList();
            if (adapter == null) {
                // The adapter is created once and bound to the view; later calls only swap its
                // data.
                adapter = new UserPeriodAdapter(view.getActivity(), periods, this::onItemClick);
                view.setAdapter(adapter);
            } else {
                adapter.setData(periods);
            }
        } else {
            view.showEmptyView();
        }
    }

    /**
     * (EN) Filter specific period
     * (ES) Filtar un periodo específico
     */
    private ArrayList<UserPeriod> filterPeriods(String text) {
        ArrayList<UserPeriod> filtered = new ArrayList<>();
        for (UserPeriod p : (ArrayList<UserPeriod>) periods) {
            // The match is a case-insensitive substring test on the evaluated name or the state
            // name, so "ana" keeps "Ana Ruiz". Empty text keeps every entry, because every string
            // contains the empty string.
            if (p.getEvaluatedName().toLowerCase().contains(text.toLowerCase()) || p.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(p);
            }
        }
        return filtered;
    }

    private void onItemClick(View v) {
        UserPeriod p = (UserPeriod) v.getTag();
        openPeriod(p);
    }

    @Override
    public void loadFromCache() {
        // Shows the cached response first if there is one, then reload fetches fresh data from
        // the network.
        String responseString = model.getCachedPeriods(String.valueOf(period.getId()));
        if (!TextUtils.isEmpty(responseString)) {
            try {
                // A parse failure is only logged and leaves response unchanged, so no cached list
                // is shown.
                response = ResponseParser.parseUserPeriod(responseString);
            } catch (HappyException ex) {
                AppLogger.logError(StringDecoder.decode(-9119818227626160784L), StringDecoder.decode(-9119818322115441296L), ex);
            }
            // A response is used only when its status is 1.
            if (response != null && response.getStatus() == 1) {
                displayPeriods(response.getUserPeriods());
            }
        }
        // The network reload runs whether or not a cached list was shown.
        reload();
        view.setupSearch();
    }

    @Override
    public void search(String text) {
        ArrayList<UserPeriod> filtered = filterPeriods(text);
        displayPeriods(filtered);
        // When exactly one entry matches, its detail screen opens directly.
        if (filtered.size() == 1) {
            openPeriod(filtered.get(0));
        }
    }

    @Override
    public void restoreState(Bundle args) {
        if (args != null) {
            period = (Period) args.getSerializable(StringDecoder.decode(-9119818051532501648L));
            String periodName = args.getString(StringDecoder.decode(-9119818081597272720L));
            // userId falls back to 0 when the extra is missing.
            userId = args.getInt(StringDecoder.decode(-9119818154611716752L), 0);
            view.setupToolbar(period.getTitle() + StringDecoder.decode(-9119818206151324304L) + periodName + StringDecoder.decode(-9119818219036226192L));
        }
    }

    @Override
    public void clearStateFilter() {
        // Does nothing until a response has been loaded or read from the cache.
        if (response == null) {
            return;
        }
        // Restores the unfiltered list before reapplying the current search text, which removes
        // the state filter.
        periods = response.getUserPeriods();
        displayPeriods(filterPeriods(view.getSearchField().getText().toString()));
    }

    @Override
    public void reload() {
        model.loadPeriods(period.getId());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void stopRefreshing() {
        view.getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void refreshList() {
        if (response == null) {
            return;
        }
        periods = response.getUserPeriods();

        if (view.isFilterActive()) {
            // getPeriods narrows periods to states 0, 1 and 3 and also displays that list; the
            // text filter below then displays again over it.
            periods = getPeriods();
        }
        // An empty search field is replaced by a fixed decoded text before filtering.
        displayPeriods(filterPeriods(view.getSearchField().getText().toString().length() == 0 ? StringDecoder.decode(-9119818584108446352L) : view.getSearchField().getText().toString()));
    }

    @Override
    public ArrayList getPeriods() {
        ArrayList<UserPeriod> filtered = new ArrayList<>();
        for (UserPeriod user : (ArrayList<UserPeriod>) periods) {
            if (user.getState() == 0 || user.getState() == 1 || user.getState() == 3) { //Solo se añaden los que tengan status en estado 0, 1, o 3
                filtered.add(user);
            }
        }
        displayPeriods(filtered);
        return filtered;
    }


    @Override
    public void showPeriods(ResponseUserPeriod response) {
        // The response is stored first so that refreshList rebuilds from it and keeps the current
        // state filter and search text.
        this.response = response;
        refreshList();
    }

    @Override
    public void startLoading(String msg, boolean isMainSection) {
        // isMainSection is ignored, so every call shows the progress message.
        view.showProgressMessage(msg);
    }
}
