package workinghours2;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter callbacks used by the working hours model.
 */
public interface WorkingHoursView
{
    void startLoading(final String message, boolean isInTree);
    void finishLoading();

    ResponseWorkingHoursStatus getStatus();
    void setStatus(ResponseWorkingHoursStatus status);
    void showRecords(final ArrayList records, boolean loadMore);
    void reload();
    void onRequestFinished();
    /**
     * Reports whether the presenter is currently active.
     */
    boolean isActive();

    void errorService(HappyException info);
}
