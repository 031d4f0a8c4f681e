/*
 * Receives the working-hours status once a request for it succeeds.
 */
package app.notification;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursStatusListener {

    void onStatusLoaded(ResponseWorkingHoursStatus status);
}
