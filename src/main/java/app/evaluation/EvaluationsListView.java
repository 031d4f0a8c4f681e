/*
 * Callbacks for an evaluations list screen: receives the adapter, toggles empty state, refreshes
 * one item by group and child position, shows errors.
 */
package app.evaluation;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface EvaluationsListView extends BaseView {

    void errorService(HappyException exception);
    void updateItem(int groupPosition, int childPosition);
    void hideEmptyList();
    void showEvaluationAdapter(EvaluationAdapter adapter);
    void showEmptyList();
    void showMessageResource(int messageRes);
}
