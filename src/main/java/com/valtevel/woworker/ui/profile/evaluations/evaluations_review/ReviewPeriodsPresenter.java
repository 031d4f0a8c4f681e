/*
 * Sits between the screen and ReviewPeriodsRepository and decides which review periods are
 * displayed. The constructor attaches itself to the repository, handles the intent extras (which
 * can open a period detail at once) and shows cached periods if they parse with status 1. It then
 * always requests a fresh load. Network results arrive through showPeriods, which stores the
 * response. The completed-only filter re-renders from that stored response without making a new
 * request.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import strings.StringDecoder;

import app.review.ReviewPeriodsPresenterContract;
import app.review.ReviewerPeriodsAdapter;
import app.review.ReviewerPeriodsPresenter;
import app.review.ReviewerPeriodsScreen;

import app.util.AppLogger;
import app.util.ResponseParser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class ReviewPeriodsPresenter implements ReviewPeriodsPresenterContract {

    private static final String LOG_TAG = StringDecoder.decode(-9119817613445837456L);
    private final int requestCode;
    /**
     * Holds the latest response, from the cache or the network; while it is null,
     * setShowCompletedOnly does nothing.
     */
    private ResponseReviewerPeriods periods;
    private ReviewerPeriodsAdapter adapter;
    private final ReviewerPeriodsPresenter model;
    private final ReviewerPeriodsScreen view;

    public ReviewPeriodsPresenter(ReviewerPeriodsScreen view, Intent intent) {
        this.view = view;
        this.model = new ReviewPeriodsRepository(view.getContext());
        // The presenter attaches before any load, so repository callbacks can reach it.
        model.attachView(this);
        this.requestCode = 210;
        // Runs before the cache is read, so a detail screen can open before the list is filled.
        handleIntentExtras(intent);
        String value = model.getCachedPeriods();

        if (!TextUtils.isEmpty(value)) {
            try {
              this.periods = ResponseParser.parseReviewerPeriods(value);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119817355747799696L),
                        StringDecoder.decode(-9119817471711916688L), e);
            }
            // Only a cached response with status 1 is displayed; with any other status the list
            // waits for the network result.
            if (this.periods != null && this.periods.getStatus() == 1) {
                displayPeriods(this.periods.getPeriods());
            }
        }

        // A load is requested even when cached data was shown; the repository skips showing it
        // again if the JSON is unchanged.
        loadPeriods();
    }

    private void displayPeriods(ArrayList<ReviewerPeriod> list) {
        // The first non-empty list creates the adapter and gives it to the view; later lists reuse
        // it through setData. An empty list only shows the empty state and leaves the adapter as
        // it is.
        if (list.size() > 0) {
            view.hideEmptyState();
            if (adapter == null) {
                this.adapter = new ReviewerPeriodsAdapter(view.getContext(), list,this::onPeriodClicked);
                view.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }
        } else {
            view.showEmptyState();
        }
    }

    private void showCompletedPeriods() {
        ArrayList<ReviewerPeriod> completed = new ArrayList<>();
        for (ReviewerPeriod period : periods.getPeriods()) {
            // Keeps only periods whose state equals 7; for example, states 3, 7 and 7 display two
            // rows.
            if (period.getState() == 7) {
                completed.add(period);
            }
        }
        displayPeriods(completed);
    }

    private void onPeriodClicked(View v) {
        // This relies on the adapter tagging each row view with its ReviewerPeriod. A userPeriodId
        // that is not numeric throws NumberFormatException.
        ReviewerPeriod period = (ReviewerPeriod) v.getTag();
        view.openPeriodDetail(Integer.parseInt(period.getUserPeriodId()));
    }

    private void handleIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // When this extra is present, its string is parsed as an int and the detail screen opens
        // during construction.
        if (intent.hasExtra(StringDecoder.decode(-9119817518956556944L))) {
            String userPeriodId = intent.getStringExtra(StringDecoder.decode(-9119817566201197200L));
            view.openPeriodDetail(Integer.parseInt(userPeriodId));
        }
    }

    private void showAllPeriods() {
        displayPeriods(periods.getPeriods());
    }

    @Override
    public void loadPeriods() {
        model.loadPeriods();
    }

    @Override
    public void showPeriods(ResponseReviewerPeriods periods) {
        this.periods = periods;
        displayPeriods(periods.getPeriods());
    }

    @Override
    public void setShowCompletedOnly(boolean completedOnly) {
        if (periods != null) {
            if (completedOnly) {
                showCompletedPeriods();
            } else {
                showAllPeriods();
            }
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showMessage) {
        view.showMessage(message);
    }
}
