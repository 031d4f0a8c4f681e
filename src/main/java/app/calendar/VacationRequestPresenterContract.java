package app.calendar;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract VacationRequestPresenterImpl fulfils for ListVacationsRequestActivity and for
 * VacationRequestInteractorImpl's callbacks: loading progress, loaded profile data or a service error.
 */
public interface VacationRequestPresenterContract {

    /**
     * Receives the exception of a failed service call.
     */
    void errorService(HappyException ex);

    void finishLoading();

    /**
     * isOnlyImage picks an image-only loading indicator over one that shows msg.
     */
    void startLoading(String msg, boolean isOnlyImage);

    void showData(ProfileResponse calendarResponse);
}
