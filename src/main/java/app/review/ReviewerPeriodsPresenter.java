package app.review;

/**
 * Loads reviewer periods into the view given to attachView.
 */
public interface ReviewerPeriodsPresenter {
    void loadPeriods();

    String getScreenTitle();

    void attachView(ReviewerPeriodsView view);
}
