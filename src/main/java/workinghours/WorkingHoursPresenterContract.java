/*
 * Callbacks the repository uses to report a status, an error, and the start and end of loading.
 */
package workinghours;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursPresenterContract {
    void showStatus(ResponseWorkingHoursStatus status);
    void errorService(HappyException he);
    void finishLoading();
    void startLoading(String message, boolean cancellable);
}
