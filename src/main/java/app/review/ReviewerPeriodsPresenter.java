/*
 * Loads reviewer periods, exposes cached periods, and attaches a ReviewPeriodsPresenterContract
 * view.
 */
package app.review;

public interface ReviewerPeriodsPresenter {
    void loadPeriods();

    String getCachedPeriods();

    void attachView(ReviewPeriodsPresenterContract view);
}
