/*
 * Connects the evaluations screen to its repository. The constructor reads the intent, fixes
 * status, ids and header title, and styles the view. loadFromCache displays a cached response
 * whose status is 1, then always requests fresh data. Repository callbacks then return through
 * onEvaluationsLoaded, errorService and finishLoading. Each evaluation becomes one header mapped
 * to its periods; the adapter is created once and updated on later loads.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.ResponseParser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations.EvaluationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsListPresenterImpl implements EvaluationsListPresenter {

    private final EvaluationsListDataSource dataSource;

    private final EvaluationsListView view;

    /**
     * Created lazily by the first non-empty display and reused afterwards, so a second load calls
     * updateData instead of replacing the view's adapter.
     */
    private EvaluationAdapter adapter;

    private ArrayList headers;

    /**
     * Maps each header object in headers to that evaluation's periods. Both collections are
     * rebuilt on every display.
     */
    private HashMap periodsByHeader;

    /**
     * Defaults to 206 and is overwritten only in the intent branch that reads extras, where a
     * missing extra yields 0.
     */
    private int status;

    /**
     * These three defaults stay in effect unless readIntent's extras branch replaces them with
     * values from the intent.
     */
    private String userId = StringDecoder.decode(-9119799497273782928L);

    private String evaluationId = StringDecoder.decode(-9119799501568750224L);

    private String headerTitle = StringDecoder.decode(-9119799505863717520L);

    private static final String TAG = StringDecoder.decode(-9119800055619531408L);

    /**
     * The data source is created and wired before readIntent runs; readIntent then calls back into
     * the view, so the view must be ready for header and navigation calls.
     */
    public EvaluationsListPresenterImpl(final EvaluationsListView view, final Intent intent) {
        this.view = view;
        this.dataSource = new EvaluationsListRepository(this.view.getContext());
        this.dataSource.setPresenter(this);
        this.status = 206;
        readIntent(intent);
    }

    /**
     * Headers are rebuilt even for an empty list. An empty result shows the empty view and leaves
     * any existing adapter untouched. For example, 3 evaluations produce 3 headers and
     * expandGroups(3).
     */
    private void displayEvaluations(final ArrayList<Evaluation> evaluationList) {
        buildHeaders(evaluationList);
        if (evaluationList.size() > 0) {
            view.showContent();
            if (adapter == null) {
                adapter = new EvaluationAdapter(view.getActivity(), headers, periodsByHeader, status);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }

            view.expandGroups(adapter.getGroupCount());
        } else {
            view.showEmpty();
        }
    }

    private void buildHeaders(final ArrayList<Evaluation> evaluationList) {
        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();
        for (final Evaluation e : evaluationList) {
            EvaluationHeader h = new EvaluationHeader(e.getTitle(), e.getHelpDocumentUrl());
            headers.add(h);
            periodsByHeader.put(h, e.getPeriods());
        }
    }

    /**
     * Handles three cases. If the first extra exists, its value is parsed as an int and opened
     * directly in the detail screen with status still 206; a non-numeric value makes
     * Integer.parseInt throw. If the second extra exists, nothing is read. Otherwise status, user
     * id, evaluation id and header title come from the intent. The header is styled in every case.
     */
    private void readIntent(final Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (null != bundle) {
            if (intent.hasExtra(StringDecoder.decode(-9119799510158684816L))) {
                final String userJson = intent.getStringExtra(StringDecoder.decode(-9119799557403325072L));

                if (!TextUtils.isEmpty(userJson)) {
                    int userId = Integer.parseInt(userJson);
                    view.openDetail(userId, status, false);
                }
            } else if (!intent.hasExtra(StringDecoder.decode(-9119799604647965328L))) {
                status = intent.getIntExtra(StringDecoder.decode(-9119799669072474768L), 0);
                userId = intent.getStringExtra(StringDecoder.decode(-9119799720612082320L));
                evaluationId = intent.getStringExtra(StringDecoder.decode(-9119799780741624464L));
                headerTitle = intent.getStringExtra(StringDecoder.decode(-9119799836576199312L));
            }
        }

        view.applyHeader(status, headerTitle);

        // A non-empty evaluation id means the screen is scoped to one evaluation, which is also
        // what hasEvaluationId reports to the activity.
        if (!TextUtils.isEmpty(evaluationId)) {
            view.collapseHeader();
        }
    }

    @Override
    public void loadEvaluations() {
        dataSource.fetchEvaluations(evaluationId, userId);
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void onEvaluationsLoaded(final ResponseUserEvaluations data) {
        displayEvaluations(data.getEvaluations());
    }

    @Override
    public boolean hasEvaluationId() {
        return !TextUtils.isEmpty(evaluationId);
    }

    /**
     * A parse failure is only logged, leaving data as a freshly constructed response that is
     * displayed only if its status is 1. The network fetch runs in every case, so cached content
     * is shown first and then replaced.
     */
    @Override
    public void loadFromCache() {
        final String cacheData = dataSource.getCachedEvaluations(evaluationId);
        if (!TextUtils.isEmpty(cacheData)) {
            ResponseUserEvaluations data = new ResponseUserEvaluations();
            try {
                data = ResponseParser.parseUserEvaluations(cacheData);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119799901000708752L), StringDecoder.decode(-9119800008374891152L), e);
            }
            if (data.getStatus() == 1) {
                displayEvaluations(data.getEvaluations());
            }
        }
        loadEvaluations();
    }

    @Override
    public void errorService(final HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(final String message, final boolean onlyText) {
        view.showLoading(message);
    }

}
