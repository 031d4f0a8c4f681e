/*
 * Callbacks for refreshing the pages and replacing the shared status.
 */
package workinghours;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursUpdateListener {
    void refresh();
    void setStatus(ResponseWorkingHoursStatus status);
}
