/*
 * Attach the view first, then load evaluations; also exposes search text.
 */
package app.evaluation;

public interface UserEvaluationsPresenter {

    void attachView(UserEvaluationsView view);
    String getSearchText();
    void loadEvaluations();
}
