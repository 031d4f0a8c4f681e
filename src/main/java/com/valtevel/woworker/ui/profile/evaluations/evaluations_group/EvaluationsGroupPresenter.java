/*
 * Loads the user's evaluations and turns them into grouped data for the list view. The constructor
 * first takes any cached response text held by the interactor, parses it and shows it only when
 * its status is 1. It then always asks the interactor for a fresh load, whose result arrives in
 * onEvaluationsLoaded. Each evaluation becomes one header mapped to its periods, and
 * getHeaderTitle looks up headers by group position in the order of that list.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.ResponseParser;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations.EvaluationsGroupAdapter;
import evaluations.FieldSectionView;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsGroupPresenter implements EvaluationsGroupPresenterContract {
    private static final String CONSTANT_TEXT = StringDecoder.decode(-9119814289141150352L);

    private final FieldSectionView view;
    private final EvaluationsInteractorContract interactor;

    private final int evaluationType;
    private ArrayList headers;
    private HashMap periodsByHeader;
    private EvaluationsGroupAdapter adapter;

    public EvaluationsGroupPresenter(FieldSectionView view, Intent intent) {
        this.view = view;
        this.interactor = new EvaluationsInteractor(view.getContext());
        this.interactor.attachView(this);
        // The evaluation type is fixed at 207 and is passed on to the detail and search screens.
        this.evaluationType = 207;

        // Extras are handled before any data is shown, so a numeric period id opens the detail
        // screen straight away.
        handleIntentExtras(intent);

        String json = interactor.getUserId();
        if (!TextUtils.isEmpty(json)) {
            ResponseUserEvaluations reponse = new ResponseUserEvaluations();
            // If parsing fails, the error is logged and the status of the empty response created
            // above is checked instead.
            try {
                reponse = ResponseParser.parseUserEvaluations(json);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119814035738079888L), StringDecoder.decode(-9119814147407229584L), e);
            }
            if (reponse.getStatus() == 1) {
                showEvaluations(reponse.getEvaluations());
            }
        }

        loadEvaluations();
    }

    private void showEvaluations(ArrayList evaluations) {
        // Headers are rebuilt before the size check, so an empty list also clears the previous
        // headers and map.
        buildHeaders(evaluations);
        if (evaluations.size() > 0) {
            view.showContent();

            // The adapter is created and attached once; later loads only update its data.
            if (adapter == null) {
                adapter = new EvaluationsGroupAdapter(view.getActivity(), headers, periodsByHeader);
                view.showAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }

            // Every group is expanded again after each refresh.
            view.expandGroups(adapter.getGroupCount());
        } else {
            view.showEmptyState();
        }
    }

    private void buildHeaders(ArrayList evaluations) {
        this.headers = new ArrayList<>();
        this.periodsByHeader = new HashMap<>();

        for (Object item : evaluations) {
            Evaluation evaluation = (Evaluation) item;

            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(), evaluation.getHelpDocumentUrl());
            this.headers.add(header);

            this.periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    private void handleIntentExtras(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra(StringDecoder.decode(-9119814194651869840L))
                    && intent.getStringExtra(StringDecoder.decode(-9119814241896510096L)) != null) {
                try {
                    // A value such as "42" opens period 42; a non-numeric value throws and is
                    // ignored.
                    int periodId = Integer.parseInt(intent.getStringExtra(StringDecoder.decode(-9119814241896510096L)));
                    view.openPeriodDetail(periodId, evaluationType);
                } catch (NumberFormatException e) {
                    // Not a numeric period id; nothing to open
                }
            }
        }
    }

    @Override
    public void loadEvaluations() {
        interactor.loadEvaluations();
    }

    @Override
    public int getEvaluationType() {
        return evaluationType;
    }

    @Override
    public void onEvaluationsLoaded(ResponseUserEvaluations responseUserEvaluations) {
        showEvaluations(responseUserEvaluations.getEvaluations());
    }

    @Override
    public String getHeaderTitle(int groupID) {
        // groupID is a zero-based index into the headers built by the latest showEvaluations.
        EvaluationHeader header = (EvaluationHeader) headers.get(groupID);
        return header.getTitle();
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean mustShowProgress) {
        view.showLoading(msg);
    }

}
