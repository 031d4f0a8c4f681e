/*
 * Defines the working-hours model the presenter drives: fetching and caching interval records,
 * sending updates, storing one boolean setting and extending the trace tag.
 */
package workinghours2;

import java.util.ArrayList;

import app.presenter.BasePresenter;

public interface WorkingHoursModel extends BasePresenter
{
    void setPresenter(WorkingHoursPresenterContract presenter);
    void requestRecords(String calculatedDate);
    void saveSetting(boolean setting);
    void appendTag(String tag);

    ArrayList getSavedRecords(int page);

    void requestUpdate(int type, int method, int interval, String startTime,
                       String endTime,boolean showLoading,boolean loadIntervals);
}
