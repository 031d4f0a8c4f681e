/*
 * Declares attaching a presenter view, loading periods and reading cached periods.
 */
package app.periods;

public interface PeriodActions {

    void attachView(SearchPeriodPresenterContract v);

    void loadPeriods(int idPeriod);

    String getCachedPeriods(String id);
}
