/*
 * Callbacks for a loaded working-hours status and for a closed dialog.
 */
package app.workhours.dialog;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursListener {
    void onStatusLoaded(ResponseWorkingHoursStatus status);
    void onDialogClosed();
}
