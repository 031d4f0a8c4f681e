/*
 * Screen driven by the evaluations presenter: loading start and finish, showing a response or
 * empty state, errors, state labels and item count.
 */
package app.evaluation;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface UserEvaluationsView {

    void errorService(HappyException exception);
    int getItemCount();
    String getStateLabel(int state);
    void finishLoading();
    void showEvaluations(ResponseUserEvaluations evaluations);
    void startLoading(String message, boolean cancelable);
    void showEmptyState();
}
