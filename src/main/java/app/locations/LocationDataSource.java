/*
 * Loads location events for an area and reports them to the attached presenter.
 */
package app.locations;


import app.presenter.BasePresenter;

import java.util.ArrayList;

public interface LocationDataSource extends BasePresenter {
    void attachView(LocationPresenterContract view);
    ArrayList loadLocations(String areaId);
}
