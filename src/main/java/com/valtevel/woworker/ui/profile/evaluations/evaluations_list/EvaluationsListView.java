/*
 * Defines the calls the presenter uses to drive the evaluations screen: header styling, list
 * adapter and expansion, empty versus content state, alerts, errors and navigation to a period's
 * detail.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations.EvaluationAdapter;

import app.view.BaseView;

interface EvaluationsListView extends BaseView {

    /**
     * Status 206 selects one styling, any other value the default; a non-empty headerTitle
     * overrides the title text.
     */
    void applyHeader(int status, String headerTitle);

    void collapseHeader();

    /**
     * Receives the number of groups; implementations expand indices 0 through size-1.
     */
    void expandGroups(int size);

    void setAdapter(EvaluationAdapter adapter);

    void errorService(HappyException exception);

    /**
     * Launched by the presenter directly from intent data and by the activity from row taps.
     */
    void openDetail(int evaluationId, int status, boolean hasEvaluationId);

    void showContent();
    
    void showEmpty();

    void showAlert(String title, String message);
}
