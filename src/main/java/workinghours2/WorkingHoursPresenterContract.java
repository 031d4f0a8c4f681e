/*
 * Declares the callbacks the working-hours model uses on its presenter: progress start and end,
 * status get and set, delivery of loaded intervals with a loadMore flag, two reload triggers and
 * error reporting.
 */
package workinghours2;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface WorkingHoursPresenterContract
{
    void startLoading(final String message, boolean isInTree);
    void finishLoading();

    ResponseWorkingHoursStatus getStatus();
    void setStatusAndReload(ResponseWorkingHoursStatus status);
    void onIntervalsLoaded(final ArrayList records, boolean loadMore);
    void reloadSilently();
    void reloadCurrentStatus();
    /**
     * Reports whether the last page of records has been loaded.
     */
    boolean isEndReached();

    void errorService(HappyException info);
}
