/*
 * Screen for reviewer periods: it takes the list adapter, shows messages, errors and empty state,
 * and opens a period by id.
 */
package app.review;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ReviewerPeriodsScreen extends BaseView {
    void setAdapter(ReviewerPeriodsAdapter adapter);
    void showMessage(String message);

    void openPeriodDetail(int userPeriodId);
    void errorService(HappyException e);
    void showEmptyState();
    void hideEmptyState();
}
