/*
 * Abstracts the working-hours store: reading and writing the config, registering the presenter for
 * callbacks, and loading the status.
 */
package workinghours;

import com.valtevel.woworker.beans.WorkingHoursConfig;

interface WorkingHoursDataSource {
    WorkingHoursConfig getConfig();
    void setConfig(WorkingHoursConfig config);
    void attach(WorkingHoursPresenterContract view);
    void loadData();
}
